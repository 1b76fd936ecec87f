package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the TT ad SDK's download listener of a download-type ad.
 */
public interface TTAppDownloadListener {
    void onDownloadActive(long totalBytes, long currentBytes);

    void onDownloadPaused(long totalBytes, long currentBytes);

    void onDownloadFailed(long totalBytes, long currentBytes);

    void onDownloadFinished(long totalBytes);

    void onInstalled();
}
