package com.bytedance.bdtracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;
import com.meltezo.adsdkgroup.model.AdEntity;
import com.meltezo.adsdkgroup.model.CAdDataApi;
import com.meltezo.adsdkgroup.model.CAdDataGdtNative;
import com.meltezo.adsdkgroup.model.CAdDataGdtReward;
import com.meltezo.adsdkgroup.model.CAdDataGdtSplash;
import com.meltezo.adsdkgroup.model.CAdDataGdtTemplate;
import com.meltezo.adsdkgroup.model.CAdDataTTExpress;
import com.meltezo.adsdkgroup.model.CAdDataTTFeed;
import com.meltezo.adsdkgroup.model.CAdDataTTFull;
import com.meltezo.adsdkgroup.model.CAdDataTTReward;
import com.meltezo.adsdkgroup.model.CAdDataTTSplash;
import com.meltezo.adsdkgroup.model.ZkAd;
import com.ralsavan.piggery.backend.BackendServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

@RunWith(RobolectricTestRunner.class)
public class AdSdkTest {
    /** Every ad event the registered listener got, with the app identity it added. */
    public static final List<JSONObject> events = new ArrayList<>();
    private Activity activity;

    /** Initialises the SDK as the app does, with a listener that records what it sends. */
    public static void initSdk() {
        events.clear();
        AdSdk.getInstance().init(RuntimeEnvironment.getApplication(), "key", 2);
        AdSdk.getInstance().clearCaches();
        AdEventListener.Builder builder = new AdEventListener.Builder().setAppId(2).setChannel("default")
                .setPackageName("com.ralsavan.piggery");
        AdEventListener listener = new AdEventListener(builder) {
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
        return new BaseAdRequestConfig.Builder().setAdId(7).setAdType(type).setAppId("5001").setAdPage("home")
                .setPosition(3).setRequestPosId(11).setPositionId(posId).setAdWidth(300).setAdHeight(200).build();
    }

    @Before
    public void setUp() {
        initSdk();
        activity = Robolectric.setupActivity(Activity.class);
    }

    @After
    public void tearDown() {
        AdSdk.getInstance().setCallback(null);
    }

    static class Result<T> implements AdLoadCallback<T> {
        Object ad;
        String error;

        @Override
        public void onSuccess(T t) {
            ad = t;
        }

        @Override
        public void onFailure(String error) {
            this.error = error;
        }
    }

    private Object loadAd(int type) {
        return loadAdWithPosId(type, "9" + type);
    }

    private Object loadAdWithPosId(int type, String posId) {
        Result<com.meltezo.adsdkgroup.model.CAdData> result = new Result<>();
        AdSdk.getInstance().loadAd(activity, config(type, posId), new AdEntity.AdInfo(), result);
        return result.error != null ? result.error : result.ad;
    }

    private Object loadBaseAd(int type, AdEntity.AdInfo info) {
        Result<com.meltezo.adsdkgroup.model.CAdBase> result = new Result<>();
        AdSdk.getInstance().loadBaseAd(activity, config(type, "9" + type), info, result);
        return result.error != null ? result.error : result.ad;
    }

    private Object loadVideoAd(BaseAdRequestConfig config) {
        Result<com.meltezo.adsdkgroup.model.CAdData> result = new Result<>();
        AdSdk.getInstance().loadVideoAd(activity, config, "order", result);
        return result.error != null ? result.error : result.ad;
    }

    @Test
    public void eachTypeReachesItsLoaderAndEveryCallReportsRequest() {
        assertTrue(loadAd(1014) instanceof CAdDataTTFeed);
        assertTrue(loadAd(1002) instanceof CAdDataTTFeed);
        assertTrue(loadAd(1005) instanceof CAdDataTTExpress);
        assertTrue(loadAd(1017) instanceof CAdDataTTExpress);
        assertTrue(loadAd(1007) instanceof CAdDataGdtTemplate);
        assertTrue(loadAd(1011) instanceof CAdDataGdtNative);
        assertNull(loadAd(11));
        assertNull(loadAd(1012));
        assertEquals("adType:1001not found in this method", loadAd(1001));

        assertTrue(loadBaseAd(1001, null) instanceof CAdDataTTSplash);
        AdEntity.AdInfo info = new AdEntity.AdInfo();
        ZkAd zkAd = (ZkAd) loadBaseAd(28, info);
        assertEquals(info, zkAd.adEntity);
        assertTrue(loadBaseAd(1006, null) instanceof CAdDataGdtSplash);
        assertEquals("adType:1014not found in this method", loadBaseAd(1014, null));

        BaseAdRequestConfig reward = config(1016, "91016");
        assertTrue(loadVideoAd(reward) instanceof CAdDataTTReward);
        assertEquals(1004, reward.getAdType());
        BaseAdRequestConfig full = config(1015, "91015");
        assertTrue(loadVideoAd(full) instanceof CAdDataTTFull);
        assertEquals(1003, full.getAdType());
        assertTrue(loadVideoAd(config(1008, "91008")) instanceof CAdDataGdtReward);
        CAdDataTTFeed draw = (CAdDataTTFeed) loadVideoAd(config(1005, "91005"));
        assertEquals(com.meltezo.adsdkgroup.model.AdStyle.VIDEO, draw.getMaterialType());
        assertNull(loadVideoAd(config(1010, "91010")));
        assertEquals("adType:1014not found in this method", loadVideoAd(config(1014, "91014")));

        int[] types = {1014, 1002, 1005, 1017, 1007, 1011, 11, 1012, 1001, 1001, 28, 1006, 1014,
                1016, 1015, 1008, 1005, 1010, 1014};
        assertEquals(types.length, events.size());
        for (int i = 0; i < types.length; i++) {
            JSONObject event = events.get(i);
            assertEquals("request", event.optString("event"));
            assertEquals(types[i], event.optInt("adType"));
            assertEquals(11, event.optInt("requestPosId"));
            assertEquals(7, event.optInt("adId"));
            assertEquals(2, event.optInt("appId"));
            assertEquals("default", event.optString("channel"));
            assertEquals(3333L, event.optLong("userId"));
            assertEquals("com.ralsavan.piggery", event.optString("packageName"));
        }
    }

    @Test
    public void apiAdComesFromTheBackend() throws Exception {
        BackendServer backend = new BackendServer();
        System.setProperty(UrlProvider.PROPERTY, "http://127.0.0.1:" + backend.start(0) + "/");
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        try {
            CAdDataApi ad = (CAdDataApi) loadAd(1009);
            assertEquals("Ad 91009", ad.getTitle());
            assertEquals("7", ad.adEntity.adId);
            assertEquals(1009, ad.getAdType());
            assertEquals("没有广告", loadAdWithPosId(1009, ""));
        } finally {
            RxJavaPlugins.reset();
            RxAndroidPlugins.reset();
            System.clearProperty(UrlProvider.PROPERTY);
            backend.stop();
        }
    }

    @Test
    public void withoutCallbackNothingIsReported() {
        AdSdk.getInstance().setCallback(null);
        assertTrue(loadAd(1014) instanceof CAdDataTTFeed);
        assertTrue(events.isEmpty());
    }
}
