/*
 * Tests MiniVideoDialog opened from the LOOK tab. Playback pauses when another page covers it or
 * the screen turns off, and resumes afterward. Swipes move between pages and skip runs of items
 * without news, and a swipe from the left edge closes the dialog. A page keeps its player while
 * more items are appended. The computation scheduler is replaced by timer, so the timed append
 * fires only when the test advances it, while idle advances the main looper's clock.
 */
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

import com.meltezo.player.minivideo.MiniVideoView;
import com.ralsavan.piggery.R;
import com.ralsavan.piggery.backend.BackendServer;
import com.ralsavan.piggery.controller.SignedInStartTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

/** MiniVideoDialog from the app's LOOK tab (MainActivity). */
@RunWith(RobolectricTestRunner.class)
public class MiniVideoDialogTest extends SignedInStartTest {

    /**
     * Installed as the computation scheduler in setUp; work scheduled there runs only on
     * advanceTimeBy.
     */
    TestScheduler timer = new TestScheduler();
    MiniVideoDialog dialog;

    static void idle(long ms) {
        // idle runs all main-looper work due within the given virtual milliseconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Before
    public void setUp() {
        // The handler is installed before each test, so the dialog's timed work lands on timer.
        RxJavaPlugins.setComputationSchedulerHandler(s -> timer);
    }

    /** The backend serves one news, kh1. */
    @Override
    public void prepare(BackendServer.Account account) {
        backend.news.get("27").subList(1, 8).clear();
    }

    /** Selects the LOOK tab, which opens the mini videos. */
    void look() {
        // Every data source reports a 60 s duration, so each page's player can prepare.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 100));
        home.getView().findViewById(R.id.tab_look).performClick();
        idle(500);
        dialog = (MiniVideoDialog) activity.fragmentController.current();
    }

    MiniVideoView page(int pos) {
        // findViewByPosition returns only laid-out pages, so page is used just for the current
        // page and its neighbours.
        return dialog.layoutManager.findViewByPosition(pos).findViewById(R.id.video_layout_frame);
    }

    int state(int pos) {
        return page(pos).videoView.currentPlayState;
    }

    /** A finger swipe of 300 px: up (to the next page) for dir 1, down for -1. */
    void swipe(int dir) {
        // y starts at 235 + 150 * dir and moves 30 px per step for ten steps, ending at 235 - 150
        // * dir. For dir 1 that is 385 down to 85, with events 20 ms apart; the 2000 ms idle lets
        // the snap settle.
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i <= 11; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 11 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            dialog.recyclerView.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, action, 160, 235 + dir * (150 - 30 * Math.min(i, 10)), 0));
        }
        idle(2000);
    }

    @Test
    public void hideAndScreenOffPauseShowResumesCloseGivesZeroPastTheEnd() {
        look();
        assertEquals(3, state(0));
        WebFragment above = WebFragment.newInstance("about:blank");
        // Opening a page above the dialog changes the first page's state from 3 to 4; closing it
        // brings back 3.
        dialog.open(above);
        idle(0);
        assertEquals(4, state(0));
        above.close();
        assertEquals(3, state(0));

        // The screen-off broadcast gives 4 as well, and an activity pause and resume restore 3.
        activity.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle(0);
        assertEquals(4, state(0));
        controller.pause().resume();
        assertEquals(3, state(0));

        LookFragment look = (LookFragment) home.tabs.get(MainTab.LOOK);
        look.position = 5;
        // currentPosition is set to items.size(), one past the last item, so closing is expected
        // to reset the LOOK tab's position from 5 to 0.
        dialog.currentPosition = dialog.items.size();
        dialog.findView(R.id.iv_mv_close).performClick();
        idle(0);
        assertEquals(0, look.position);
    }

    @Test
    public void swipesOverRunsWithoutNewsPlayTheNextNewsEachWay() {
        look();
        timer.advanceTimeBy(2, TimeUnit.SECONDS); // on the last page: appends kh1 and 9 items without news
        idle(0);
        MiniVideoView first = page(0);
        swipe(1);
        assertEquals(0, first.videoView.currentPlayState); // the page that left is released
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
        // The touch starts at x 2, at the left edge, and drags to 400, which the swipe-back layout
        // treats as a close.
        int[] xs = {2, 40, 400, 400};
        for (int i = 0; i < 4; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 3 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            dialog.swipeBackLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, action, xs[i], 200, 0));
        }
        idle(0);
        assertSame(home, activity.fragmentController.current());
        look();
        // Reopening LOOK returns to position 1, where the dialog was closed, and plays it.
        assertEquals(1, dialog.currentPosition);
        assertEquals(3, state(1));
    }

    @Test
    public void lastPageKeepsPlayingWhileTenItemsAreAppended() {
        look();
        // The underlying MediaPlayer is kept so its identity can be compared after the append.
        MediaPlayer mp = page(0).videoView.player.mediaPlayer.mediaPlayer;
        idle(3000);
        timer.advanceTimeBy(2, TimeUnit.SECONDS); // on the last page: 10 more items
        idle(0);
        assertEquals(11, dialog.items.size());
        assertSame(mp, page(0).videoView.player.mediaPlayer.mediaPlayer);
        // A position of at least 3000 ms shows the same player went on playing through the append
        // instead of restarting.
        assertTrue(mp.getCurrentPosition() >= 3000);
    }

    @Test
    public void barFollowsTheCacheAndASecondPlayStartsAtOneHundredFromTheFile() {
        look();
        String url = page(0).videoView.url;
        idle(1000);
        // After 1 s the page reports full buffering, and the bar's secondary progress reads 1000.
        assertEquals(100, page(0).videoView.getBufferedPercentage());
        assertEquals(1000, page(0).getVideoController().bottomProgress.getSecondaryProgress());
        activity.onBackPressed();
        look();
        assertEquals(100, page(0).videoView.getBufferedPercentage());
        // On the second open the player's data source is the disk-cache file for the same url.
        assertEquals(DataSource.toDataSource(ProxyDiskCache.getInstance().file(activity, url).getPath()),
                shadowOf(page(0).videoView.player.mediaPlayer.mediaPlayer).getDataSource());
    }
}
