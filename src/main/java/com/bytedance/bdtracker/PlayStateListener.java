package com.bytedance.bdtracker;

/**
 * Listener of a video view's play state (-1 error, 0 idle, 1 preparing, 2 prepared, 3 playing,
 * 4 paused, 5 completed, 6 buffering).
 */
public interface PlayStateListener {
    void onPlayStateChanged(int playState);
}
