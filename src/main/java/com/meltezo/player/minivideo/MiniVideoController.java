/*
 * Controls a compact video player. setPlayState maps play-state codes to the visibility of the
 * thumbnail, play button, loading spinner and a bottom progress bar. It posts progressRunnable on
 * playing and removes it on completion. onClick replays after completion and toggles play
 * otherwise. updateProgress fills the bottom bar and reports a coarse percent and whole seconds to
 * an optional OnProgressChangeListener. initViews must run before setPlayState or updateProgress,
 * because both use the views it looks up.
 */
package com.meltezo.player.minivideo;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bytedance.bdtracker.MiniVideoTapListener;
import com.bytedance.bdtracker.OnProgressChangeListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bytedance.bdtracker.DebugLog;
import com.meltezo.player.R;
import com.meltezo.player.base.controller.BaseVideoController;
import com.meltezo.player.widget.CenterSideLoading;

public class MiniVideoController extends BaseVideoController {

    public ProgressBar bottomProgress;
    public View thumbView;
    public CenterSideLoading loadingView;
    /**
     * Optional; while null, updateProgress only updates the bar.
     */
    public OnProgressChangeListener progressListener;

    public MiniVideoController(@NonNull Context context) {
        super(context);
    }

    public MiniVideoController(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MiniVideoController(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_minivideo_controller;
    }

    @Override
    public void initViews() {
        super.initViews();
        this.setOnTouchListener(new MiniVideoTapListener(this));
        loadingView = controllerView.findViewById(R.id.loading);
        bottomProgress = controllerView.findViewById(R.id.bottom_progress);
        loadingView.setProgress(0);
        thumbView = controllerView.findViewById(R.id.bg_thumb);
    }

    @Override
    public void onClick(View v) {
        // 5: playback completed
        if (currentPlayState == 5) {
            mediaPlayer.replay();
        } else {
            togglePlay();
        }
    }

    public ImageView getThumb() {
        return thumb;
    }

    public void setOnProgressChangeListener(OnProgressChangeListener onProgressChangeListener) {
        this.progressListener = onProgressChangeListener;
    }

    @Override
    public void setPlayState(int playState) {
        super.setPlayState(playState);
        // Buffering (6) only logs, error (-1) only hides the bar, and codes not listed leave the
        // views as the base class set them.
        switch (playState) {
            case 0:
                DebugLog.logInfo("STATE_IDLE");
                // Idle clears both progress values and returns to the thumbnail view, so a reused
                // controller starts from an empty bar.
                bottomProgress.setProgress(0);
                bottomProgress.setSecondaryProgress(0);
                bottomProgress.setVisibility(GONE);
                thumbView.setVisibility(VISIBLE);
                thumb.setVisibility(VISIBLE);
                break;
            case 1:
                DebugLog.logInfo("STATE_PREPARING");
                loadingView.startLoading();
                break;
            case 2:
                DebugLog.logInfo("STATE_PREPARED");
                playButton.setVisibility(GONE);
                break;
            case 3:
                DebugLog.logInfo("STATE_PLAYING");
                // Playing starts the progress updates and swaps the thumbnail and play button for
                // the bar, and it stops the loading animation started in the preparing state.
                post(progressRunnable);
                thumbView.setVisibility(GONE);
                thumb.setVisibility(GONE);
                playButton.setVisibility(GONE);
                bottomProgress.setVisibility(VISIBLE);
                loadingView.stopLoading();
                break;
            case 4:
                DebugLog.logInfo("STATE_PAUSED");
                playButton.setVisibility(VISIBLE);
                break;
            case 6:
                DebugLog.logInfo("STATE_BUFFERING");
                break;
            case 5:
                DebugLog.logInfo("STATE_PLAYBACK_COMPLETED");
                // Removing the runnable stops progress updates after completion; the bar is reset
                // but stays visible with the play button for a replay.
                removeCallbacks(progressRunnable);
                bottomProgress.setProgress(0);
                bottomProgress.setSecondaryProgress(0);
                playButton.setVisibility(VISIBLE);
                break;
            case -1:
                // error
                bottomProgress.setVisibility(GONE);
                break;
        }
    }

    public void setThumb(String imgUrl) {
        // The same placeholder serves while loading, on load failure and when imgUrl is null.
        RequestOptions options = new RequestOptions()
                .placeholder(placeHolder)
                .error(placeHolder)
                .fallback(placeHolder);
        Glide.with(this)
                .load(imgUrl)
                .apply(options)
                .into(thumb);
    }

    public void bringControlsToFront() {
        // Null checks let this run before initViews has looked the views up.
        if (loadingView != null) {
            loadingView.bringToFront();
        }
        if (bottomProgress != null) {
            bottomProgress.bringToFront();
        }
    }

    @Override
    public int updateProgress() {
        // Without a player, nothing is updated and position 0 is returned.
        if (mediaPlayer == null) {
            return 0;
        }
        int position = (int) mediaPlayer.getCurrentPosition();
        int duration = (int) mediaPlayer.getDuration();
        int pos = 0;
        if (bottomProgress != null) {
            // When duration is 0 or less, the primary bar keeps its previous value. Otherwise it
            // scales to the bar max; e.g. max 1000, position 30000 of 120000 gives 250.
            if (duration > 0) {
                pos = (int) (bottomProgress.getMax() * (position * 1.0 / duration));
                bottomProgress.setProgress(pos);
            }
            int percent = mediaPlayer.getBufferedPercentage();
            if (percent >= 85) {
                //解决缓冲85%进度条不能100%问题
                bottomProgress.setSecondaryProgress(bottomProgress.getMax());
            } else {
                // Below the threshold, the buffered percent is multiplied by 10, e.g. 40% becomes
                // 400.
                bottomProgress.setSecondaryProgress(percent * 10);
            }
            if (progressListener != null) {
                // pos / 10 gives a coarse percent on a 1000-step bar; 90 or more is reported as
                // 100, e.g. pos 925 gives 92, which becomes 100.
                int progress = pos / 10;
                if (progress >= 90) {
                    progress = 100;
                }
                // Duration and position are divided by 1000 with truncation, e.g. 125400 becomes
                // 125.
                progressListener.onProgressChanged(progress, duration / 1000, position / 1000);
            }
        }
        // The raw player position is returned even when bottomProgress is missing.
        return position;
    }
}
