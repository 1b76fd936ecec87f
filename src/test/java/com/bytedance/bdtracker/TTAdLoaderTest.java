/*
 * Checks TTAdLoader against the ad SDK that AdSdkTest.initSdk sets up. Loads with an empty code id
 * or app id report "tt adId isEmpty" to the callback and build no slot. takeFeedAd serves the head
 * of a cached list and refills with adCount more whenever fewer than adCount remain. The trace
 * shows a single slot built once and reused for every load.
 */
package com.bytedance.bdtracker;

import static org.junit.Assert.*;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TTAdLoaderTest {

    @Before
    public void setUp() {
        AdSdkTest.initSdk();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void emptyCodeIdOrAppIdFailsWithoutRequest() {
        TTAdLoader noPosId = new TTAdLoader(AdSdkTest.config(1004, ""));
        // Built with only a position id, so no app id is set.
        TTAdLoader noAppId = new TTAdLoader(new BaseAdRequestConfig.Builder().setPositionId("123").build());
        AdSdkTest.Result result = new AdSdkTest.Result();
        noPosId.loadFeedAd("", result);
        assertEquals("tt adId isEmpty", result.last);
        // Cleared between calls so each assertion sees only the latest callback.
        result.last = null;
        noAppId.loadDrawFeedAd("123", result);
        assertEquals("tt adId isEmpty", result.last);
        result.last = null;
        noPosId.loadRewardVideoAd(result);
        assertEquals("tt adId isEmpty", result.last);
        // Failing early leaves the feed slot unbuilt.
        assertNull(noAppId.feedSlot);
    }

    @Test
    public void takeServesTheHeadAndRefillsBelowAdCountFromOneSlot() {
        BaseAdRequestConfig config = AdSdkTest.config(1002, "777");
        // In this trace, adCount 3 is both the batch size and the refill threshold.
        config.adCount = 3;
        TTAdLoader loader = new TTAdLoader(config);
        AdSdkTest.Result<TTFeedAd> result = new AdSdkTest.Result<>();

        loader.takeFeedAd(result);                      // empty: one load of 3, the head is served
        assertEquals("Ad 777-1", ((TTFeedAd) result.last).getTitle());
        // After one batch of 3, serving the head leaves 2.
        assertEquals(2, loader.feedAds.size());
        TTFeedAd next = loader.feedAds.get(0);
        loader.takeFeedAd(result);                      // 1 left < 3: refilled with 3
        assertSame(next, result.last);
        assertEquals(4, loader.feedAds.size());
        loader.takeFeedAd(result);                      // 3 left: no refill
        // Four minus the served head leaves 3, which is not below adCount, so nothing is loaded.
        assertEquals(3, loader.feedAds.size());
        // the slot was built once, and keeps the first code id
        assertSame(loader.smallFeedSlot, loader.feedAds.get(2).slot);
        assertSame(loader.smallFeedSlot, loader.buildSmallFeedSlot("888"));
    }
}
