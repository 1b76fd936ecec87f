package com.bytedance.bdtracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.android.base.controller.BaseActivityTest;
import com.meltezo.player.minivideo.MiniVideoView;
import com.ralsavan.piggery.R;
import com.ralsavan.piggery.model.BaseNews;
import com.ralsavan.piggery.model.VmNews;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

@RunWith(RobolectricTestRunner.class)
public class MiniVideoDialogTest {

    public static class Opener extends AdHostFragment {
        Object got;

        @Override
        public int layoutId() {
            return R.layout.item_am_empty;
        }

        @Override
        public void onFragmentResult(AdHostFragment page, Object result) {
            got = result;
        }
    }

    TestScheduler timer = new TestScheduler();
    ActivityController<BaseActivityTest.HostActivity> controller;
    Opener opener = new Opener();
    MiniVideoDialog dialog;

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static BaseNews news(int i) {
        VmNews.NewsKH n = new VmNews.NewsKH();
        n.title = "t" + i;
        n.url = "http://127.0.0.1:9/v" + i + ".mp4";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(n.url), new ShadowMediaPlayer.MediaInfo(60000, 100));
        return n;
    }

    @Before
    public void setUp() {
        RxJavaPlugins.setComputationSchedulerHandler(s -> timer);
        NewsPreloader.instance = null;
        controller = Robolectric.buildActivity(BaseActivityTest.HostActivity.class).setup();
        controller.get().fragmentController.show(opener, R.id.fragment_container);
        idle(0);
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    void open(List<FeedItem> items, int pos, MiniVideoDialog.ItemsCallback callback) {
        dialog = MiniVideoDialog.newInstance(callback, items, pos);
        opener.open(dialog);
        idle(500);
    }

    int state(int pos) {
        MiniVideoView v = dialog.layoutManager.findViewByPosition(pos).findViewById(R.id.video_layout_frame);
        return v.videoView.currentPlayState;
    }

    /** A finger swipe of 300 px: up (to the next page) for dir 1, down for -1. */
    void swipe(int dir) {
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i <= 11; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 11 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            dialog.recyclerView.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, action, 160, 235 + dir * (150 - 30 * Math.min(i, 10)), 0));
        }
        idle(2000);
    }

    @Test
    public void playsPagesSkipsEmptyFetchesAtEndAndReturnsIndexOnBack() {
        for (int i = 0; i < 20; i++) {
            NewsPreloader.getInstance().newsList.add(news(100 + i));
        }
        List<BaseNews> cached = new ArrayList<>(NewsPreloader.getInstance().newsList);
        List<List<FeedItem>> loaded = new ArrayList<>();
        open(new ArrayList<>(Arrays.asList(new NewsItem(news(0)), new NewsItem(news(1)), new NewsItem(null),
                new NewsItem(news(3)), new NewsItem(news(4)))), 1, loaded::add);
        assertEquals(1, dialog.currentPosition);
        assertEquals(3, state(1));
        timer.advanceTimeBy(2, TimeUnit.SECONDS);
        idle(0);
        assertEquals(3, state(1));
        assertEquals(0, loaded.size());

        // onto the page without news: it goes on in the swipe direction; the page that left is released
        MiniVideoView page1 = dialog.layoutManager.findViewByPosition(1).findViewById(R.id.video_layout_frame);
        swipe(1);
        assertEquals(3, dialog.currentPosition);
        assertEquals(3, state(3));
        assertEquals(0, page1.videoView.currentPlayState);
        swipe(-1);
        assertEquals(1, dialog.currentPosition);
        assertEquals(3, state(1));

        // the last page polls 10 news and hands them to the callback
        swipe(1);
        swipe(1);
        idle(500);
        assertEquals(4, dialog.currentPosition);
        assertEquals(3, state(4));
        assertEquals(1, loaded.size());
        assertEquals(10, loaded.get(0).size());
        assertSame(cached.get(0), loaded.get(0).get(0).getNews());
        assertEquals(15, dialog.items.size());
        assertSame(cached.get(9), dialog.items.get(14).getNews());
        assertEquals(10, NewsPreloader.getInstance().getCacheSize());

        controller.get().onBackPressed();
        idle(0);
        assertEquals(4, opener.got);
        assertEquals(0, state(4));
    }

    @Test
    public void hideAndScreenOffPauseShowResumesCloseGivesZeroPastTheEnd() {
        open(new ArrayList<>(Arrays.asList(new NewsItem(news(0)), new NewsItem(news(1)))), 1, null);
        assertEquals(3, state(1));
        Opener above = new Opener();
        dialog.open(above);
        idle(0);
        assertEquals(4, state(1));
        above.close();
        assertEquals(3, state(1));

        controller.get().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle(0);
        assertEquals(4, state(1));
        controller.pause().resume();
        assertEquals(3, state(1));

        dialog.currentPosition = 2;
        dialog.findView(R.id.iv_mv_close).performClick();
        idle(0);
        assertEquals(0, opener.got);
    }
}
