package com.bytedance.bdtracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TTAdLoaderTest {

    @Before
    public void setUp() {
        AdSdkTest.initSdk();
    }

    static class Recorder<T> implements AdLoadCallback<T> {
        final List<Object> results = new ArrayList<>();

        @Override
        public void onSuccess(T t) {
            results.add(t);
        }

        @Override
        public void onFailure(String error) {
            results.add(error);
        }
    }

    @Test
    public void emptyCodeIdOrAppIdFailsWithoutRequest() {
        TTAdLoader noPosId = new TTAdLoader(AdSdkTest.config(1004, ""));
        TTAdLoader noAppId = new TTAdLoader(new BaseAdRequestConfig.Builder().setPositionId("123").build());
        Recorder<Object> recorder = new Recorder<>();
        noPosId.loadFeedAd("", (Recorder) recorder);
        noAppId.loadDrawFeedAd("123", (Recorder) recorder);
        noAppId.loadNativeExpressAd("123", (Recorder) recorder);
        noAppId.loadExpressDrawAd("123", (Recorder) recorder);
        noPosId.loadRewardVideoAd((Recorder) recorder);
        noPosId.loadFullScreenVideoAd((Recorder) recorder);
        assertEquals(6, recorder.results.size());
        for (Object result : recorder.results) {
            assertEquals("tt adId isEmpty", result);
        }
        assertNull(noAppId.feedSlot);
    }

    @Test
    public void takeServesTheHeadAndRefillsBelowAdCount() {
        BaseAdRequestConfig config = AdSdkTest.config(1002, "777");
        config.adCount = 3;
        TTAdLoader loader = new TTAdLoader(config);
        Recorder<TTFeedAd> recorder = new Recorder<>();

        loader.takeFeedAd(recorder);                      // empty: one load of 3, the head is served
        assertEquals(2, loader.feedAds.size());
        TTFeedAd next = loader.feedAds.get(0);
        loader.takeFeedAd(recorder);                      // 1 left < 3: refilled with 3
        assertSame(next, recorder.results.get(1));
        assertEquals(4, loader.feedAds.size());
        loader.takeFeedAd(recorder);                      // 3 left: no refill
        assertEquals(3, loader.feedAds.size());
        loader.takeFeedAd(recorder);                      // 2 left < 3: refilled
        assertEquals(5, loader.feedAds.size());
        assertEquals(4, recorder.results.size());
        assertEquals("Ad 777-1", ((TTFeedAd) recorder.results.get(0)).getTitle());
    }

    @Test
    public void slotsAreBuiltOnceWithTheFirstCodeId() {
        TTAdLoader loader = new TTAdLoader(AdSdkTest.config(1002, "777"));
        AdSlot feed = loader.buildSmallFeedSlot("777");
        assertSame(feed, loader.buildSmallFeedSlot("888"));
        assertEquals("777", feed.codeId);
        // the two express loads share one slot
        AdSlot express = loader.buildExpressDrawSlot("777");
        assertSame(express, loader.buildExpressSlot("888"));
        assertEquals(300f, express.expressWidth, 0f);
    }
}
