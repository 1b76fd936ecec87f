package com.bytedance.bdtracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.android.base.controller.BaseActivityTest;
import com.meltezo.player.minivideo.MiniVideoView;
import com.ralsavan.piggery.R;
import com.ralsavan.piggery.backend.BackendServer;
import com.ralsavan.piggery.controller.SignedInStartTest;
import com.ralsavan.piggery.model.BaseNews;
import com.ralsavan.piggery.model.VmNews;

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

/** MiniVideoDialog from the app's LOOK tab (MainActivity), and on an opener page of the test's own. */
@RunWith(RobolectricTestRunner.class)
public class MiniVideoDialogTest extends SignedInStartTest {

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
    ActivityController<BaseActivityTest.HostActivity> host;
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
        host = Robolectric.buildActivity(BaseActivityTest.HostActivity.class).setup();
        host.get().fragmentController.show(opener, R.id.fragment_container);
        idle(0);
    }

    /** The backend serves one news, kh1. */
    @Override
    public void prepare(BackendServer.Account account) {
        backend.news.get("27").subList(1, 8).clear();
    }

    /** Selects the LOOK tab, which opens the mini videos. */
    void look() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 100));
        home.getView().findViewById(R.id.tab_look).performClick();
        idle(500);
        dialog = (MiniVideoDialog) activity.fragmentController.current();
    }

    MiniVideoView page(int pos) {
        return dialog.layoutManager.findViewByPosition(pos).findViewById(R.id.video_layout_frame);
    }

    void open(List<FeedItem> items, int pos, MiniVideoDialog.ItemsCallback callback) {
        dialog = MiniVideoDialog.newInstance(callback, items, pos);
        opener.open(dialog);
        idle(500);
    }

    int state(int pos) {
        return page(pos).videoView.currentPlayState;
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
        NewsPreloader.instance = null;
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

        host.get().onBackPressed();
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

        host.get().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle(0);
        assertEquals(4, state(1));
        host.pause().resume();
        assertEquals(3, state(1));

        dialog.currentPosition = 2;
        dialog.findView(R.id.iv_mv_close).performClick();
        idle(0);
        assertEquals(0, opener.got);
    }

    @Test
    public void swipesOverRunsWithoutNewsPlayTheNextNewsEachWay() {
        look();
        timer.advanceTimeBy(2, TimeUnit.SECONDS); // on the last page: appends kh1 and 9 items without news
        idle(0);
        swipe(1);
        swipe(1); // onto 2..10 without news: on to the end, where a swipe appends 11 (kh1) and 9 more
        assertEquals(10, dialog.currentPosition);
        swipe(1);
        assertEquals(11, dialog.currentPosition);
        assertEquals(3, state(11));
        swipe(-1);
        assertEquals(1, dialog.currentPosition);
        assertEquals(3, state(1));
        swipe(1);
        assertEquals(11, dialog.currentPosition);
        assertEquals(3, state(11));
    }

    @Test
    public void swipeBackClosesLikeBackAndTheLookTabOpensAgain() {
        look();
        timer.advanceTimeBy(2, TimeUnit.SECONDS);
        idle(0);
        swipe(1);
        long t = SystemClock.uptimeMillis();
        int[] xs = {2, 40, 400, 400};
        for (int i = 0; i < 4; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 3 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            dialog.swipeBackLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, action, xs[i], 200, 0));
        }
        idle(0);
        assertSame(home, activity.fragmentController.current());
        look();
        assertEquals(1, dialog.currentPosition);
        assertEquals(3, state(1));
    }

    @Test
    public void lastPageKeepsPlayingWhileTenItemsAreAppended() {
        look();
        MediaPlayer mp = page(0).videoView.player.mediaPlayer.mediaPlayer;
        idle(3000);
        timer.advanceTimeBy(2, TimeUnit.SECONDS); // on the last page: 10 more items
        idle(0);
        assertEquals(11, dialog.items.size());
        assertSame(mp, page(0).videoView.player.mediaPlayer.mediaPlayer);
        assertTrue(mp.getCurrentPosition() >= 3000);
    }

    @Test
    public void barFollowsTheCacheAndASecondPlayStartsAtOneHundredFromTheFile() {
        look();
        String url = page(0).videoView.url;
        idle(1000);
        assertEquals(100, page(0).videoView.getBufferedPercentage());
        assertEquals(1000, page(0).getVideoController().bottomProgress.getSecondaryProgress());
        activity.onBackPressed();
        look();
        assertEquals(100, page(0).videoView.getBufferedPercentage());
        assertEquals(DataSource.toDataSource(ProxyDiskCache.getInstance().file(activity, url).getPath()),
                shadowOf(page(0).videoView.player.mediaPlayer.mediaPlayer).getDataSource());
    }
}
