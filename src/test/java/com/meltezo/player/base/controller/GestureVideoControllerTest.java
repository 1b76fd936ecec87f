/*
 * Drives GestureVideoController's touch handling on a 320x400 view. A fake MediaPlayerControl
 * reports a 300 s duration and a 10 s position and records each seek. Horizontal drags show a
 * preview and seek once on lift. Vertical drags set window brightness on the right and music
 * volume on the left. Taps toggle play on a double tap, or show and hide the controls on a single
 * one. touch(), tap() and drag() build the synthetic events, each 50 ms after the one before.
 */
package com.meltezo.player.base.controller;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.meltezo.player.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GestureVideoControllerTest {
    Activity activity;
    GestureVideoController controller;
    List<Long> seeks = new ArrayList<>();
    boolean playing = true;
    int clicks;
    long t;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Supplies the layout the controller inflates and an empty onClick.
        controller = new GestureVideoController(activity, null) {
            public int getLayoutId() { return R.layout.layout_minivideo_controller; }

            public void onClick(View v) {}
        };
        controller.setMediaPlayer(new MediaPlayerControl() {
            public void start() { playing = true; }
            public void pause() { playing = false; }
            public boolean isPlaying() { return playing; }
            public void seekTo(long pos) { seeks.add(pos); }
            public long getDuration() { return 300000; }
            public long getCurrentPosition() { return 10000; }
            public int getBufferedPercentage() { return 0; }
            public void replay() { }
        });
        // Counts the single-tap clicks the controller passes on.
        controller.clickListener = v -> clicks++;
        // Measuring and laying out at 320x400 gives gestures a real width and height to scale drag
        // distances against.
        controller.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        controller.layout(0, 0, 320, 400);
        // Event times start from the current clock and advance 50 ms per event.
        t = SystemClock.uptimeMillis();
    }

    void touch(int action, float x, float y) {
        // A 50 ms gap keeps two taps close enough to count as a double tap.
        t += 50;
        controller.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    void tap() {
        touch(MotionEvent.ACTION_DOWN, 100, 200);
        touch(MotionEvent.ACTION_UP, 100, 200);
    }

    /**
     * With lift false the gesture stays open, so the preview can be checked before ACTION_UP.
     */
    void drag(float x1, float y1, float x2, float y2, boolean lift) {
        touch(MotionEvent.ACTION_DOWN, x1, y1);
        touch(MotionEvent.ACTION_MOVE, x2, y2);
        if (lift) {
            touch(MotionEvent.ACTION_UP, x2, y2);
        }
    }

    @Test
    public void horizontalDragPreviewsAndSeeksOnceOnLift() {
        // One width (320) is 120 s: half a width right from 00:10 is 01:10.
        drag(100, 200, 260, 200, false);
        // 160 px is half of 320, which is 60 s; 10 s plus 60 s is 70 s, shown as mm:ss over the
        // 05:00 duration.
        assertEquals("01:10/05:00", controller.centerView.textView.getText().toString());
        assertEquals(View.VISIBLE, controller.centerView.getVisibility());
        assertTrue(seeks.isEmpty());
        touch(MotionEvent.ACTION_UP, 260, 200);
        // The seek happens only on ACTION_UP, once, at 70000 ms.
        assertEquals(List.of(70000L), seeks);
        assertEquals(View.GONE, controller.centerView.getVisibility());

        // Clamped at 0.
        drag(260, 200, 100, 200, true);
        // From the fake's fixed 10 s, half a width left would be -50 s, so both the preview and
        // the seek are 0.
        assertEquals("00:00/05:00", controller.centerView.textView.getText().toString());
        assertEquals(List.of(70000L, 0L), seeks);

        // A press at the screen edge is left alone.
        drag(10, 200, 200, 200, true);
        // A press starting at x=10 falls in the edge zone, so no third seek follows.
        assertEquals(2, seeks.size());
    }

    @Test
    public void verticalDragSetsBrightnessOnTheRightAndVolumeOnTheLeft() {
        // Half the height (200) spans the range: 50 up from 0.5 (system brightness) is 0.75.
        drag(250, 300, 250, 250, true);
        // 50 px up is a quarter of the 200 px range: 0.5 + 0.25 = 0.75, shown as 75%.
        assertEquals(0.75f, activity.getWindow().getAttributes().screenBrightness, 0.001f);
        assertEquals("75%", controller.centerView.textView.getText().toString());

        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
        // At x=60 on the left, 200 px up spans the whole range, so the volume goes from 0 to max,
        // shown as 100%.
        drag(60, 300, 60, 100, true);
        assertEquals(max, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals("100%", controller.centerView.textView.getText().toString());
        // Vertical drags never seek.
        assertTrue(seeks.isEmpty());
    }

    @Test
    public void doubleTapTogglesUnlessLockedAndSingleTapShowsOrHides() {
        // Two taps 50 ms apart are a double tap, so playback pauses from its initial playing
        // state.
        tap();
        tap();
        assertFalse(playing);

        // While locked, a double tap does not toggle play, so playing stays false, and no click is
        // passed on.
        controller.locked = true;
        tap();
        tap();
        assertFalse(playing);
        assertEquals(0, clicks);

        // Idling a second lets any pending single-tap check run out; resetting t to the clock
        // keeps the next tap from joining earlier ones.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        t = SystemClock.uptimeMillis();
        tap();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // locked is still true, yet a lone tap shows the controls and reaches clickListener; a
        // second lone tap hides them, so clicks ends at 2.
        assertEquals(View.VISIBLE, controller.controllerView.getVisibility());
        t = SystemClock.uptimeMillis();
        tap();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, controller.controllerView.getVisibility());
        assertEquals(2, clicks);
    }
}
