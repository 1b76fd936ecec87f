/*
 * Checks the CAdData wrappers for three ad sources: the TT splash, the GDT splash and the API ad.
 * The listener appends each callback's name to calls, and reported() turns the events collected by
 * AdSdkTest into "event adType" strings. Each test then compares the order of callbacks and of
 * reported events. setUp initialises the SDK and creates an activity whose content is a
 * FrameLayout holding one plain View.
 */
package com.meltezo.adsdkgroup.model;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.bdtracker.AdListener;
import com.bytedance.bdtracker.AdSdkTest;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTSplashAd;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CAdDataTest {
    private final List<String> calls = new ArrayList<>();
    private Activity activity;
    private FrameLayout container;

    /**
     * Each callback only appends a short name, so the order of delivery shows in calls.
     */
    private final AdListener listener = new AdListener() {
        public void onAdLoaded() { calls.add("loaded"); }
        public void onAdError(String error) { calls.add("error"); }
        public void onAdClick() { calls.add("click"); }
        public void onAdSkip() { calls.add("skip"); }
        public void onADClosed() { calls.add("closed"); }
        public void onAdShow() { calls.add("show"); }
    };

    @Before
    public void setUp() {
        AdSdkTest.initSdk();
        activity = Robolectric.setupActivity(Activity.class);
        container = new FrameLayout(activity);
        activity.setContentView(container);
        // This placeholder child is the API ad's click view; after a GDT splash renders, the
        // container holds exactly one child.
        container.addView(new View(activity));
    }

    private List<String> reported() {
        List<String> names = new ArrayList<>();
        // optString and optInt return "" and 0 for missing keys, so an event lacking a field still
        // yields an entry.
        for (JSONObject event : AdSdkTest.events) names.add(event.optString("ad_event") + " " + event.optInt("adType"));
        return names;
    }

    private TTSplashAd splash(String codeId) {
        // Each splash gets its own code id through an AdSlot.
        return new TTSplashAd(activity, new AdSlot.Builder().setCodeId(codeId).build());
    }

    @Test
    public void interactionAndMaterialTypesAsWritten() {
        CAdDataTTSplash ttSplash = new CAdDataTTSplash(splash("1"), null);
        StringBuilder types = new StringBuilder();
        // One entity is reused and only interactionType changes, so codes 2, 4, 5 and 9 give HTML,
        // DOWNLOAD, DIAL and HTML in turn.
        for (int code : new int[]{2, 4, 5, 9}) {
            ttSplash.adEntity.interactionType = code;
            types.append(ttSplash.getInteractionType()).append(' ');
        }
        assertEquals("HTML DOWNLOAD DIAL HTML ", types.toString());
        assertEquals(AdStyle.SPLASH, ttSplash.getMaterialType());

        AdEntity.AdInfo info = new AdEntity.AdInfo();
        info.ext = new AdEntity.AdExt();
        info.ext.style = AdStyle.VIDEO;
        CAdDataApi api = new CAdDataApi(info);
        // The ext style VIDEO is not taken as the material type: the API ad reports SMALL_IMG.
        assertEquals(AdStyle.SMALL_IMG, api.getMaterialType());
        assertEquals(CAdData.InteractionType.HTML, api.getInteractionType());
        // Setting apiType to API_CPD turns HTML into DOWNLOAD.
        info.apiType = AdInfo3rd.API_CPD;
        assertEquals(CAdData.InteractionType.DOWNLOAD, api.getInteractionType());
        info.ext.deeplinkUrl = "app://open";
        // A deep link URL with open type "0" wins over the CPD download type.
        info.ext.deeplinkOpenType = "0";
        assertEquals(CAdData.InteractionType.DEEP_LINK, api.getInteractionType());
    }

    @Test
    public void ttSplashRendersIntoTheContainerAndReportsItsEvents() {
        CAdDataTTSplash ad = new CAdDataTTSplash(splash("81"), AdSdkTest.config(1001, "81"));
        ad.setAdEventListener(listener);
        ad.renderSplash(activity, container);
        assertEquals(ad.adEntity.getSplashView(), container.getChildAt(0));
        // idleFor(0) runs pending main-looper work, so show is reported before the click.
        AdSdkTest.idleFor(0);
        container.getChildAt(0).performClick();
        // Letting SHOW_MILLIS pass ends the countdown, which gives closed and the timeover event.
        AdSdkTest.idleFor(TTSplashAd.SHOW_MILLIS);
        assertEquals(Arrays.asList("show", "click", "closed"), calls);
        assertEquals(Arrays.asList("exposure 1001", "click 1001", "timeover 1001"), reported());

        new CAdDataTTSplash(splash("82"), AdSdkTest.config(1001, "82")).renderSplash(activity, container);
        ((ViewGroup) container.getChildAt(0)).getChildAt(1).performClick();
        assertEquals("skip 1001", reported().get(3));
    }

    @Test
    public void gdtSplashRendersIntoTheContainerAndReportsItsEvents() {
        CAdDataGdtSplash ad = new CAdDataGdtSplash(activity, AdSdkTest.config(1006, "61"));
        ad.renderSplash(activity, container);
        assertEquals(1, container.getChildCount());
        container.getChildAt(0).performClick();
        // Five seconds of looper time lets the splash end, remove its view and report close.
        AdSdkTest.idleFor(5000);
        assertEquals(0, container.getChildCount());
        assertEquals(Arrays.asList("exposure 1006", "click 1006", "close 1006"), reported());

        // An empty code id makes the GDT splash report error, with the same adType.
        CAdDataGdtSplash noAd = new CAdDataGdtSplash(activity, AdSdkTest.config(1006, ""));
        noAd.renderSplash(activity, container);
        assertEquals("error 1006", reported().get(3));
    }

    @Test
    public void apiAdRecordsTouchPointsAndPassesClicksOnOnlyWithAFragment() {
        AdEntity.AdInfo info = new AdEntity.AdInfo();
        info.ext = new AdEntity.AdExt();
        CAdDataApi ad = new CAdDataApi(info);
        ad.setAdEventListener(listener);
        View view = container.getChildAt(0);
        ad.registerClickView(activity, container, Collections.singletonList(view), null);

        long now = SystemClock.uptimeMillis();
        // DOWN at (10,20) and UP at (30,40) become the ad's two touch points, which getPoint reads
        // back.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 20, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 30, 40, 0));
        AdSdkTest.idleFor(0);
        assertEquals("10,20 30,40", ad.getPoint()[0].x + "," + ad.getPoint()[0].y + " " + ad.getPoint()[1].x + "," + ad.getPoint()[1].y);
        // Without a fragment, touches are recorded but no click reaches the listener.
        assertEquals(Collections.emptyList(), calls);

        ad.setBaseFragment(new Fragment());
        // Once a fragment is set, a click reaches onAdClick.
        view.performClick();
        assertEquals(Collections.singletonList("click"), calls);
    }
}
