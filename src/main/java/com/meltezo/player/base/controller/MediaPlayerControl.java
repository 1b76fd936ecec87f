package com.meltezo.player.base.controller;

/**
 * What a controller drives: the video view (BaseIjkVideoView).
 */
public interface MediaPlayerControl {
    void start();

    void pause();

    boolean isPlaying();

    void seekTo(long pos);

    long getDuration();

    long getCurrentPosition();

    int getBufferedPercentage();

    /**
     * Plays again from the start (MiniVideoController's tap at completion).
     */
    void replay();
}
