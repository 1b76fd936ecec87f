package com.meltezo.adsdkgroup.model;

/**
 * Close and completion of a video ad.
 */
public interface VideoAdListener {
    void onAdClose();

    void onVideoComplete();
}
