package com.bytedance.bdtracker;

/**
 * Playback progress of a mini video, once a second while it plays.
 */
public interface OnProgressChangeListener {
    /**
     * @param progress    percent played (90 and above are given as 100)
     * @param durationSec duration in whole seconds
     * @param positionSec position in whole seconds
     */
    void onProgressChanged(int progress, int durationSec, int positionSec);
}
