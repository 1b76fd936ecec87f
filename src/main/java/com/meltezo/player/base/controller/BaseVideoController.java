/*
 * Base of the overlay controls drawn on top of a video view. Each constructor inflates the
 * subclass layout and finds the thumb and play button, so getLayoutId runs during
 * super-construction, before subclass fields are initialized. The owning view calls setMediaPlayer
 * and pushes play states through setPlayState, and the controller drives playback back through
 * MediaPlayerControl. progressRunnable refreshes progress once a second while the player plays,
 * and formatTime renders positions as minutes and seconds.
 */
package com.meltezo.player.base.controller;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.meltezo.player.R;

import java.util.Locale;

/**
 * The controls a video view shows over its video. Each constructor calls initViews, which inflates
 * getLayoutId() (with R.id.thumb and R.id.iv_play). Play states: -1 error, 0 idle, 1 preparing,
 * 2 prepared, 3 playing, 4 paused, 5 completed, 6 buffering.
 */
public abstract class BaseVideoController extends FrameLayout implements View.OnClickListener {

    public MediaPlayerControl mediaPlayer;
    public View controllerView;
    public int currentPlayState;
    public boolean showing;
    public boolean locked;
    public boolean orientationEnabled;
    public View.OnClickListener clickListener;
    public ImageView playButton;
    public ImageView thumb;
    public int placeHolder;
    /**
     * Calls updateProgress now and then every second while the video plays.
     */
    public Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            removeCallbacks(this);
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                postDelayed(this, 1000);
            }
        }
    };

    public BaseVideoController(@NonNull Context context) {
        super(context);
        initViews();
    }

    public BaseVideoController(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public BaseVideoController(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public abstract int getLayoutId();

    public void initViews() {
        // Inflated unattached and then added, so the layout root's params are generated for this
        // FrameLayout.
        controllerView = LayoutInflater.from(getContext()).inflate(getLayoutId(), this, false);
        addView(controllerView);
        thumb = controllerView.findViewById(R.id.thumb);
        playButton = controllerView.findViewById(R.id.iv_play);
    }

    public void show() {
        showing = true;
        controllerView.setVisibility(VISIBLE);
    }

    public void hide() {
        showing = false;
        controllerView.setVisibility(GONE);
    }

    public void togglePlay() {
        // Requires setMediaPlayer to have been called; with a null player this throws.
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        } else {
            mediaPlayer.start();
        }
    }

    /**
     * mm:ss, e.g. 70000 gives "01:10".
     */
    public String formatTime(int ms) {
        // Integer division drops the sub-second part, and minutes are not folded into hours, so
        // 3700000 ms gives 3700 seconds and "61:40".
        int seconds = ms / 1000;
        return String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * Shows the player's progress; returns the position in ms.
     */
    public int updateProgress() {
        // The default shows nothing; subclasses override it, and progressRunnable calls it on each
        // tick.
        return 0;
    }

    public void setPlayState(int playState) {
        currentPlayState = playState;
    }

    public void setPlaceHolder(int placeHolder) {
        this.placeHolder = placeHolder;
    }

    public void setPlayRes(int playRes) {
        playButton.setImageResource(playRes);
    }

    public void setMediaPlayer(MediaPlayerControl mediaPlayer) {
        this.mediaPlayer = mediaPlayer;
    }
}
