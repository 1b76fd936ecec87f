/*
 * Tests DrawAdView, the full-screen draw-feed ad page. The page shows the ad's title, description
 * and view, and its action button status changes three seconds after showing. A five-second skip
 * countdown appears at ten seconds and ends in a close button, and without an ad the page closes
 * by itself after twenty seconds. Time is advanced with AdSdkTest.idleFor, and closes counts calls
 * to the page's close listener.
 */
package com.bytedance.bdtracker;

import static org.junit.Assert.*;

import android.view.View;

import com.android.base.controller.BaseActivity;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DrawAdViewTest {
    private BaseActivity activity;
    /**
     * Counts calls to the opened pages' close listener; JUnit creates a new test instance per
     * test, so it starts at 0.
     */
    private int closes;

    @Before
    public void setUp() {
        AdSdkTest.initSdk();
        activity = Robolectric.setupActivity(BaseActivity.class);
    }

    /**
     * A negative interaction type opens the page with a null ad. Otherwise the ad gets that type,
     * the page is shown in the activity's view, and the looper is idled once so the page is laid
     * out.
     */
    private DrawAdView open(int interactionType) {
        TTDrawFeedAd ad = interactionType < 0 ? null : new TTDrawFeedAd(activity, new AdSlot.Builder().setCodeId("1005").build(), 0);
        if (ad != null) ad.interactionType = interactionType;
        DrawAdView page = DrawAdView.newInstance("小视频", ad);
        page.closeListener = () -> closes++;
        activity.fragmentController.show(page, activity.viewId());
        AdSdkTest.idleFor(0);
        return page;
    }

    @Test
    public void showsTheAdAndItsActionStatusWhichChangesAfter3s() {
        DrawAdView page = open(3);
        assertEquals("TT stand-in", page.titleView.getText().toString());
        assertEquals("Stand-in ad 0x0", page.descView.getText().toString());
        assertEquals(page.ad.getAdView(), page.adContainer.getChildAt(0));
        assertTrue(DrawAdView.isVideoPlayed(page));
        // With type 3 the action status starts at 8 and becomes 2 after 3000 ms; with type 4 it
        // goes from 1 to 3.
        assertEquals(8, page.actionButton.status);
        AdSdkTest.idleFor(3000);
        assertEquals(2, page.actionButton.status);
        assertEquals("exposure", AdSdkTest.events.get(0).optString("ad_event"));

        DrawAdView download = open(4);
        assertEquals(1, download.actionButton.status);
        AdSdkTest.idleFor(3000);
        assertEquals(3, download.actionButton.status);
    }

    @Test
    public void skipCountdownAfter10sEndsInACloseButtonThatClosesOnce() {
        DrawAdView page = open(3);
        // At 9999 ms the countdown is still hidden; the next millisecond reaches the 10 s mark and
        // shows it at 5.
        AdSdkTest.idleFor(9999);
        assertEquals(View.GONE, page.skipCountdownView.getVisibility());
        AdSdkTest.idleFor(1);
        assertEquals(View.VISIBLE, page.skipCountdownView.getVisibility());
        assertEquals("5", page.skipCountdownView.getText().toString());
        // 5100 ms covers the five one-second ticks from 5, with margin, ending on the close mark.
        AdSdkTest.idleFor(5100);
        assertEquals("✕", page.skipCountdownView.getText().toString());

        page.clickView.performClick();              // a click on the ad pauses the next auto close
        page.skipCountdownView.performClick();
        assertEquals(0, closes);
        // Further clicks and a 20 s idle still add up to exactly one close.
        page.skipCountdownView.performClick();
        page.skipCountdownView.performClick();
        AdSdkTest.idleFor(20000);
        assertEquals(1, closes);
    }

    @Test
    public void withoutAdThe20sFallbackCloses() {
        open(-1);
        AdSdkTest.idleFor(19999);
        assertEquals(0, closes);
        AdSdkTest.idleFor(1);
        assertEquals(1, closes);
    }
}
