/*
 * Drives one mini video view through its whole life under Robolectric: a thumbnail, automatic
 * start, pausing and resuming by tap, replay after the clip ends, and release. The shadow media
 * player is told the clip lasts 60000 ms and takes 100 ms to prepare. The main looper's clock is
 * advanced by hand, so every state check follows a known amount of simulated time. A progress
 * listener keeps its last call in an array, which the assertions read after each step.
 */
package com.meltezo.player.minivideo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MiniVideoViewTest {
    static final String URL = "http://127.0.0.1:9/v.mp4";

    /**
     * Advances the paused main looper's clock by ms and runs everything posted until then,
     * including the player's preparation and the controller's progress updates.
     */
    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Sends a down and an up at the same point 50 ms apart, which the controller takes as a tap.
     */
    static void tap(View v) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 50, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 50, 50, 0));
    }

    @Test
    public void playsPausesReplaysReportsProgressAndReleases() {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(URL), new ShadowMediaPlayer.MediaInfo(60000, 100));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MiniVideoView view = new MiniVideoView(activity);
        activity.setContentView(view);
        MiniVideoController c = view.getVideoController();
        // Holds the progress percent, duration in seconds and position in seconds from the latest
        // callback.
        int[] last = new int[3];
        c.setOnProgressChangeListener((progress, durationSec, positionSec) -> {
            last[0] = progress;
            last[1] = durationSec;
            last[2] = positionSec;
        });

        view.setThumb("http://127.0.0.1:9/t.jpg");
        assertEquals(View.VISIBLE, c.thumb.getVisibility());
        assertNotNull(c.thumb.getDrawable());

        view.setUrl(URL);
        view.startAuto();
        assertEquals(1, c.currentPlayState);
        assertTrue(c.loadingView.animator.isStarted());
        assertEquals(View.GONE, c.bottomProgress.getVisibility());

        // 200 ms is past the 100 ms preparation delay, so playback has begun.
        idle(200);
        assertEquals(3, c.currentPlayState);
        assertTrue(view.videoView.isPlaying());
        assertEquals(View.GONE, c.thumb.getVisibility());
        assertEquals(View.VISIBLE, c.bottomProgress.getVisibility());

        MediaPlayer mp = view.videoView.player.mediaPlayer.mediaPlayer;
        idle(3000);
        assertEquals(60, last[1]);
        // Three seconds of simulated playback give position 3 of a 60 s clip.
        assertEquals(3, last[2]);

        tap(c);
        assertEquals(4, c.currentPlayState);
        assertFalse(view.videoView.isPlaying());
        assertEquals(View.VISIBLE, c.playButton.getVisibility());
        // The pause holds for over a second. The position is then set directly on the shadow
        // player rather than reached by playing.
        idle(1100);
        // 53999 * 100 / 60000 is 89.998, which truncates to 89, and 53999 ms gives 53 s.
        shadowOf(mp).setCurrentPosition(53999);
        c.updateProgress();
        assertArrayEquals(new int[]{89, 60, 53}, last);
        // One millisecond later, at exactly 90% of the duration, the controller reports 100.
        shadowOf(mp).setCurrentPosition(54000);
        c.updateProgress();
        assertArrayEquals(new int[]{100, 60, 54}, last);
        tap(c);
        assertEquals(3, c.currentPlayState);
        assertEquals(View.GONE, c.playButton.getVisibility());

        // Starting from 54 s, another 7 s passes the 60 s end, so the clip completes and the play
        // button returns.
        idle(7000);
        assertEquals(5, c.currentPlayState);
        assertEquals(View.VISIBLE, c.playButton.getVisibility());
        tap(c);
        assertEquals(3, c.currentPlayState);
        assertTrue(view.videoView.isPlaying());
        // A tap after completion restarts from the beginning.
        assertTrue(view.videoView.getCurrentPosition() < 1000);

        view.release();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(mp).getState());
        assertNull(view.videoView.player);
        assertEquals(0, c.currentPlayState);
    }
}
