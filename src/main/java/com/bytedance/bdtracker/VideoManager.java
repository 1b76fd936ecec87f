package com.bytedance.bdtracker;

import com.meltezo.player.base.player.BaseIjkVideoView;

/**
 * Holds the video view that started last (with PlayerConfig's addToPlayerManager), so a screen
 * can pause, resume or release it.
 */
public class VideoManager {
    private static final VideoManager instance = new VideoManager();

    public BaseIjkVideoView videoView;

    public static VideoManager getInstance() {
        return instance;
    }

    public void set(BaseIjkVideoView videoView) {
        this.videoView = videoView;
    }

    public void pause() {
        if (videoView != null) {
            videoView.pause();
        }
    }

    /**
     * Plays on only a paused video; a released one stays released.
     */
    public void resume() {
        if (videoView != null && videoView.currentPlayState == 4) {
            videoView.start();
        }
    }

    public void release() {
        if (videoView != null) {
            videoView.release();
            videoView = null;
        }
    }
}
