package com.bytedance.bdtracker;

/**
 * Settings of the downloader.
 */
public interface DownloadSettings {
    int getRetryCount();

    int getTimeout();

    boolean isEnabled();

    boolean isActive();
}
