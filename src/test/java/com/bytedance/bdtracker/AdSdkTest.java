/*
 * Drives the ad SDK's three load entry points with many ad types and checks which ad class, error
 * or nothing each returns, and that every call reports one request event. initSdk resets the SDK
 * and the event list and installs a recording listener. config builds a request for a type and
 * position id, and the load helpers read the callback result as soon as the call returns. One test
 * serves an API ad from a local backend.
 */
package com.bytedance.bdtracker;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;
import com.meltezo.adsdkgroup.model.*;
import com.meltezo.adsdkgroup.model.video.*;
import com.ralsavan.piggery.backend.BackendServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

@RunWith(RobolectricTestRunner.class)
public class AdSdkTest {
    /** Every ad event the registered listener sent, with the app identity it added. */
    public static final List<JSONObject> events = new ArrayList<>();
    private Activity activity;

    /** Initialises the SDK as the app does, with a listener that records what it sends. */
    public static void initSdk() {
        events.clear();
        AdSdk.getInstance().init(RuntimeEnvironment.getApplication(), "key", 2);
        AdSdk.getInstance().clearCaches();
        // The builder's app id 2, channel and package, plus user id 3333, are what each event
        // carries; the config's app id 5001 never shows in events.
        AdEventListener listener = new AdEventListener(new AdEventListener.Builder().setAppId(2).setChannel("default")
                .setPackageName("com.ralsavan.piggery")) {
            @Override
            public void onEvent(String event, JSONObject properties) {
                super.onEvent(event, properties);
                events.add(properties);
            }
        };
        listener.setUserId(3333L);
        AdSdk.getInstance().setCallback(listener);
    }

    public static BaseAdRequestConfig config(int type, String posId) {
        // Fixed values: request position id 11 appears in every event, and ad id 7 matches the API
        // ad's id.
        return new BaseAdRequestConfig.Builder().setAdId(7).setAdType(type).setAppId("5001").setAdPage("home")
                .setPosition(3).setRequestPosId(11).setPositionId(posId).setAdWidth(300).setAdHeight(200).build();
    }

    /** Keeps the last result of a load: the ad or the error. */
    public static class Result<T> implements AdLoadCallback<T> {
        public Object last;

        public void onSuccess(T t) { last = t; }

        public void onFailure(String error) { last = error; }
    }

    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Before
    public void setUp() {
        initSdk();
        activity = Robolectric.setupActivity(Activity.class);
    }

    @After
    public void tearDown() {
        // Drops the recording listener so this test's events don't reach the shared SDK instance's
        // next user.
        AdSdk.getInstance().setCallback(null);
    }

    private Object loadAd(int type, String posId) {
        Result<CAdData> result = new Result<>();
        AdSdk.getInstance().loadAd(activity, config(type, posId), new AdEntity.AdInfo(), result);
        // No looper idling: null means neither an ad nor an error reached the callback before
        // loadAd returned.
        return result.last;
    }

    private Object loadBaseAd(int type, AdEntity.AdInfo info) {
        Result<CAdBase> result = new Result<>();
        AdSdk.getInstance().loadBaseAd(activity, config(type, "9"), info, result);
        return result.last;
    }

    private Object loadVideoAd(BaseAdRequestConfig config) {
        Result<CAdData> result = new Result<>();
        AdSdk.getInstance().loadVideoAd(activity, config, "order", result);
        return result.last;
    }

    @Test
    public void eachTypeReachesItsLoaderAndEveryCallReportsRequest() {
        assertTrue(loadAd(1014, "9") instanceof CAdDataTTFeed);
        assertTrue(loadAd(1002, "9") instanceof CAdDataTTFeed);
        assertTrue(loadAd(1005, "8") instanceof CAdDataTTExpress);
        assertTrue(loadAd(1017, "8") instanceof CAdDataTTExpress);
        assertTrue(loadAd(1007, "9") instanceof CAdDataGdtTemplate);
        assertTrue(loadAd(1011, "9") instanceof CAdDataGdtNative);
        assertNull(loadAd(11, "9"));
        assertNull(loadAd(1012, "9"));
        // Types loadAd doesn't handle fail with a message naming the type; 1001 instead loads
        // through loadBaseAd as CAdDataTTSplash.
        assertEquals("adType:1001not found in this method", loadAd(1001, "9"));

        assertTrue(loadBaseAd(1001, null) instanceof CAdDataTTSplash);
        AdEntity.AdInfo info = new AdEntity.AdInfo();
        // Type 28 returns an ad that holds the very AdInfo passed in.
        assertEquals(info, ((ZkAd) loadBaseAd(28, info)).adEntity);
        assertTrue(loadBaseAd(1006, null) instanceof CAdDataGdtSplash);
        assertEquals("adType:1014not found in this method", loadBaseAd(1014, null));

        BaseAdRequestConfig reward = config(1016, "7");
        assertTrue(loadVideoAd(reward) instanceof CAdVideoTTReward);
        // Loading the reward type rewrites the config's type in place, from 1016 to 1004; likewise
        // 1015 becomes 1003 below.
        assertEquals(1004, reward.getAdType());
        BaseAdRequestConfig full = config(1015, "6");
        assertTrue(loadVideoAd(full) instanceof CAdDataTTFull);
        assertEquals(1003, full.getAdType());
        assertTrue(loadVideoAd(config(1008, "5")) instanceof CAdVideoGdtReward);
        assertEquals(AdStyle.VIDEO, ((CAdData) loadVideoAd(config(1005, "4"))).getMaterialType());
        assertNull(loadVideoAd(config(1010, "3")));
        assertEquals("adType:1014not found in this method", loadVideoAd(config(1014, "3")));

        // One entry per load call above, 19 in all and in call order, including calls that failed
        // or returned nothing. The reward request is reported as 1016, the type before the
        // rewrite.
        int[] types = {1014, 1002, 1005, 1017, 1007, 1011, 11, 1012, 1001, 1001, 28, 1006, 1014,
                1016, 1015, 1008, 1005, 1010, 1014};
        assertEquals(types.length, events.size());
        for (int i = 0; i < types.length; i++) {
            JSONObject event = events.get(i);
            // Each event reads, e.g., request 1014 11 2 default 3333 com.ralsavan.piggery: the
            // event name, the type, the config's request position id, then the listener's
            // identity.
            assertEquals("request " + types[i] + " 11 2 default 3333 com.ralsavan.piggery", event.optString("ad_event") + " "
                    + event.optInt("adType") + " " + event.optInt("requestPosId") + " " + event.optInt("appId") + " "
                    + event.optString("channel") + " " + event.optLong("userId") + " " + event.optString("packageName"));
        }
    }

    @Test
    public void apiAdComesFromTheBackend() throws Exception {
        BackendServer backend = new BackendServer();
        // Port 0 lets the server pick a free port; start returns it, and the property points the
        // SDK's URLs at it.
        System.setProperty(UrlProvider.PROPERTY, "http://127.0.0.1:" + backend.start(0) + "/");
        // Trampoline schedulers run the network call and its delivery on the calling thread, so
        // the result is set by the time loadAd returns.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        try {
            CAdDataApi ad = (CAdDataApi) loadAd(1009, "91009");
            assertEquals("Ad 91009", ad.getTitle());
            assertEquals("7", ad.adEntity.adId);
            // An empty position id yields an error string instead of an ad.
            assertEquals("没有广告", loadAd(1009, ""));
        } finally {
            // Resetting in finally keeps the scheduler hooks and the URL property from leaking
            // into later tests even when an assertion fails.
            RxJavaPlugins.reset();
            RxAndroidPlugins.reset();
            System.clearProperty(UrlProvider.PROPERTY);
            backend.stop();
        }
    }
}
