/*
 * Adds touch gestures to a video controller. A vertical drag on the right half of the screen
 * changes window brightness, one elsewhere changes media volume, a horizontal drag picks a seek
 * target, a double tap toggles play unless locked, and a single tap shows or hides the controls.
 * initViews must run before any touch, because onTouchEvent and GestureListener use the
 * CenterView, AudioManager and GestureDetector it creates. Each press records start values in
 * onDown. onScroll fixes a direction and calls an adjust method with the total drag distance. The
 * seek itself waits until the finger lifts.
 */
package com.meltezo.player.base.controller;

import android.content.Context;
import android.graphics.Color;
import android.media.AudioManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;

import com.bytedance.bdtracker.GestureTouchListener;
import com.bytedance.bdtracker.PlayerUtils;
import com.bytedance.bdtracker.ScreenUtil;
import com.meltezo.player.R;
import com.meltezo.player.base.widget.CenterView;

/**
 * 触摸手势
 */
public abstract class GestureVideoController extends BaseVideoController {

    /**
     * Music-stream volume taken on each press; adjustVolume adds to this rather than to the live
     * volume, so the result follows total drag distance.
     */
    public int startVolume;
    /**
     * Window brightness taken on each press; it may be BRIGHTNESS_OVERRIDE_NONE, which
     * adjustBrightness replaces with 0.5.
     */
    public float startBrightness;
    public AudioManager audioManager;
    public GestureDetector gestureDetector;
    public CenterView centerView;
    /**
     * Set by adjustProgress and cleared on finger lift, so a pending seek is applied exactly once.
     */
    public boolean seeking;
    public int seekPosition;
    public SpannableString seekTimeText;
    public boolean touchActive;

    public GestureVideoController(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GestureVideoController(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initViews() {
        super.initViews();
        centerView = new CenterView(getContext());
        centerView.setVisibility(GONE);
        addView(centerView);
        audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        gestureDetector = new GestureDetector(getContext(), new GestureListener());
        this.setOnTouchListener(new GestureTouchListener(this));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean isActionUp = event.getAction() == MotionEvent.ACTION_UP;
        // The overlay is hidden and the stored seek is applied only when the detector did not
        // consume the up event.
        if (!gestureDetector.onTouchEvent(event) && isActionUp) {
            if (centerView.getVisibility() == VISIBLE) {
                centerView.setVisibility(GONE);
            }
            if (seeking) {
                mediaPlayer.seekTo(seekPosition);
                seeking = false;
            }
        }
        // The event still reaches the base view handling whatever the gesture outcome.
        return super.onTouchEvent(event);
    }

    public void adjustVolume(float distanceY) {
        centerView.setVisibility(VISIBLE);
        hide();
        centerView.setProVisibility(GONE);
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // A drag of half the view height spans the full range. Example: height 1000, max 15, a 250
        // px upward drag gives 250*2/1000*15 = 7.5, so start 5 becomes 12.5, shown as 83% and set
        // as volume 12.
        float deltaV = distanceY * 2 / getMeasuredHeight() * maxVolume;
        float newVolume = startVolume + deltaV;
        // Clamping to max comes first; only a value pushed below zero switches to the muted icon.
        if (newVolume > maxVolume) {
            newVolume = maxVolume;
        }
        if (newVolume < 0) {
            newVolume = 0;
            centerView.setIcon(R.mipmap.ic_action_volume_off);
        } else {
            centerView.setIcon(R.mipmap.ic_action_volume_up);
        }
        int vol = (int) (newVolume / maxVolume * 100);
        String volStr = vol + "%";
        centerView.setTextView(volStr);
        centerView.setProPercent(vol);
        // Flags of 0 change the stream volume without showing the system volume UI.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (int) newVolume, 0);
    }

    public void adjustBrightness(float distanceY) {
        centerView.setVisibility(VISIBLE);
        hide();
        Window window = PlayerUtils.scanForActivity(getContext()).getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        centerView.setIcon(R.mipmap.ic_action_brightness);
        int height = getMeasuredHeight();
        // Without an override there is no real start value, so the drag begins from the middle.
        if (startBrightness == WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE) {
            startBrightness = 0.5f;
        }
        // Example: start 0.5 and a 300 px upward drag on a 1200 px view gives 0.5 + 600/1200 =
        // 1.0, shown as 100%.
        float newBrightness = startBrightness + distanceY * 2 / height * 1.0f;
        if (newBrightness < 0) {
            newBrightness = 0;
        }
        if (newBrightness > 1) {
            newBrightness = 1;
        }
        int bright = (int) (newBrightness * 100);
        String brightStr = bright + "%";
        centerView.setTextView(brightStr);
        centerView.setProPercent(bright);
        // Only this window's brightness changes; the system setting is untouched.
        attributes.screenBrightness = newBrightness;
        window.setAttributes(attributes);
    }

    public void adjustProgress(float distanceX) {
        centerView.setVisibility(VISIBLE);
        hide();
        centerView.setProVisibility(GONE);
        int width = getMeasuredWidth();
        int duration = (int) mediaPlayer.getDuration();
        int currentPosition = (int) mediaPlayer.getCurrentPosition();
        // distanceX is pressX minus current X, so negating it makes a drag to the right move
        // forward, and a full-width drag moves 120000 units. Example: width 1080, drag 540 px
        // right from 30000 gives 90000.
        int newPositionProgress = (int) (-distanceX / width * 120000 + currentPosition);
        // The icon is chosen from the unclamped target, so a drag past the end still shows
        // fast-forward.
        if (newPositionProgress > currentPosition) {
            centerView.setIcon(R.mipmap.ic_action_fast_forward);
        } else {
            centerView.setIcon(R.mipmap.ic_action_fast_rewind);
        }
        if (newPositionProgress > duration) {
            newPositionProgress = duration;
        }
        if (newPositionProgress < 0) {
            newPositionProgress = 0;
        }
        // Only stored here; onTouchEvent performs the seek on release.
        seekPosition = newPositionProgress;

        String pos = formatTime(newPositionProgress);
        String dur = formatTime(duration);
        String centerText = pos + "/" + dur;
        seekTimeText = new SpannableString(centerText);
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#FF3300"));
        // The colour span covers only the target-time part of "target/duration".
        seekTimeText.setSpan(span, 0, pos.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        centerView.setTextView(seekTimeText);
        seeking = true;
    }

    /**
     * Per-press gesture state; onDown resets it, and the first onScroll of the press decides which
     * adjustment runs.
     */
    protected class GestureListener extends GestureDetector.SimpleOnGestureListener {
        //判断是否是水平滚动
        public boolean horizontalScroll;
        /**
         * At most one of volumeScroll and brightnessScroll is set per press, and neither is set
         * for a horizontal drag.
         */
        public boolean volumeScroll;
        public boolean brightnessScroll;
        public boolean firstScroll;

        @Override
        public boolean onDown(MotionEvent e) {
            // When PlayerUtils.isEdge accepts the press, it goes to the default listener and no start
            // values are taken.
            if (PlayerUtils.isEdge(getContext(), e)) {
                return super.onDown(e);
            }
            //每次按下的时候更新当前音量和亮度
            startVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            startBrightness = PlayerUtils.scanForActivity(getContext()).getWindow().getAttributes().screenBrightness;
            //每次滑动前重置horizontalScroll的值
            horizontalScroll = false;
            volumeScroll = false;
            brightnessScroll = false;
            firstScroll = true;
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // The edge test uses the press point, so a drag that starts at an edge is passed on
            // for its whole length.
            if (PlayerUtils.isEdge(getContext(), e1)) {
                return super.onScroll(e1, e2, distanceX, distanceY);
            }
            // x and y are totals from the press point, positive for leftward and upward movement,
            // while distanceX and distanceY are per-event deltas used only to pick the direction.
            float downX = e1.getX(), downY = e1.getY();
            float x = downX - e2.getX();
            float y = downY - e2.getY();
            // The direction is fixed on the first scroll event of each press, and a tie counts as
            // horizontal. A vertical drag to the right of half the screen width adjusts brightness;
            // otherwise it adjusts volume.
            if (firstScroll) {
                horizontalScroll = Math.abs(distanceX) >= Math.abs(distanceY);
                if (!horizontalScroll) {
                    //亮度，音量控制
                    if (e2.getX() > ScreenUtil.getScreenWidth(getContext()) / 2) {
                        brightnessScroll = true;
                    } else {
                        volumeScroll = true;
                    }
                }
                firstScroll = false;
            }
            if (horizontalScroll) {
                adjustProgress(x);
            } else if (brightnessScroll) {
                adjustBrightness(y);
            } else if (volumeScroll) {
                adjustVolume(y);
            }
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            // Double taps are ignored while locked; single taps below still toggle the controls.
            if (!locked) {
                togglePlay();
            }
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            if (showing) {
                hide();
            } else {
                show();
            }
            if (clickListener != null) {
                // clickListener is told after every confirmed single tap, whichever way the
                // controls were toggled.
                clickListener.onClick(controllerView);
            }
            return true;
        }

    }
}
