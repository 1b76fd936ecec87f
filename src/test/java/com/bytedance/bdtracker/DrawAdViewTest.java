package com.bytedance.bdtracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.android.base.controller.BaseActivity;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.meltezo.adsdkgroup.model.CAdData;
import com.meltezo.adsdkgroup.model.CAdDataTTFeed;
import com.meltezo.adsdkgroup.model.VideoAdListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DrawAdViewTest {
    private BaseActivity activity;
    private int closes;

    @Before
    public void setUp() {
        AdSdkTest.initSdk();
        activity = Robolectric.setupActivity(BaseActivity.class);
    }

    private DrawAdView open(TTDrawFeedAd ad) {
        DrawAdView page = DrawAdView.newInstance("小视频", ad);
        page.closeListener = () -> closes++;
        activity.fragmentController.show(page, activity.viewId());
        idleFor(0);
        return page;
    }

    private TTDrawFeedAd ad(int interactionType) {
        TTDrawFeedAd ad = new TTDrawFeedAd(activity, new AdSlot.Builder().setCodeId("1005").build(), 0);
        ad.interactionType = interactionType;
        return ad;
    }

    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void showsTheAdAndItsActionStatusWhichChangesAfter3s() {
        DrawAdView page = open(ad(3));
        assertEquals("TT stand-in", page.titleView.getText().toString());
        assertEquals("Stand-in ad 0x0", page.descView.getText().toString());
        assertEquals(View.VISIBLE, page.infoLayout.getVisibility());
        assertEquals(page.ad.getAdView(), page.adContainer.getChildAt(0));
        assertTrue(DrawAdView.isVideoPlayed(page));
        assertEquals(8, page.actionButton.status);
        idleFor(3000);
        assertEquals(2, page.actionButton.status);
        assertEquals("exposure 1005", AdSdkTest.events.get(0).optString("event") + " " + AdSdkTest.events.get(0).optInt("adType"));

        DrawAdView download = open(ad(TTAdConstant.INTERACTION_TYPE_DOWNLOAD));
        assertEquals(1, download.actionButton.status);
        idleFor(3000);
        assertEquals(3, download.actionButton.status);
        DrawAdView dial = open(ad(TTAdConstant.INTERACTION_TYPE_DIAL));
        idleFor(3000);
        assertEquals(7, dial.actionButton.status);
    }

    @Test
    public void skipCountdownAfter10sEndsInACloseButtonThatClosesOnce() {
        DrawAdView page = open(ad(3));
        idleFor(9999);
        assertEquals(View.GONE, page.skipCountdownView.getVisibility());
        idleFor(1);
        assertEquals(View.VISIBLE, page.skipCountdownView.getVisibility());
        assertEquals("5", page.skipCountdownView.getText().toString());
        idleFor(5100);
        assertEquals("✕", page.skipCountdownView.getText().toString());

        // a click on the ad pauses the next auto close
        page.clickView.performClick();
        page.skipCountdownView.performClick();
        assertEquals(0, closes);
        page.skipCountdownView.performClick();
        assertEquals(1, closes);
        page.skipCountdownView.performClick();
        idleFor(20000);
        assertEquals(1, closes);
    }

    @Test
    public void drawVideoOfLoadVideoAdPlaysOnItsPageAndClosesToTheVideoListener() {
        List<Object> loaded = new ArrayList<>();
        AdSdk.getInstance().loadVideoAd(activity, AdSdkTest.config(1005, "1005"), "order", new AdLoadCallback<CAdData>() {
            public void onSuccess(CAdData ad) { loaded.add(ad); }
            public void onFailure(String error) { loaded.add(error); }
        });
        CAdDataTTFeed ad = (CAdDataTTFeed) loaded.get(0);
        ad.setVideoAdListener(new VideoAdListener() {
            public void onAdClose() { closes++; }
            public void onVideoComplete() { }
        });
        ad.renderReward(activity);
        idleFor(0);
        DrawAdView page = (DrawAdView) activity.fragmentController.current();
        assertEquals(ad.adEntity, page.ad);
        idleFor(20000);
        assertEquals(1, closes);
        assertNull(activity.fragmentController.current());
    }

    @Test
    public void withoutAdThe20sFallbackCloses() {
        open(null);
        idleFor(19999);
        assertEquals(0, closes);
        idleFor(1);
        assertEquals(1, closes);
    }
}
