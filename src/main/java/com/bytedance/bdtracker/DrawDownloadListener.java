/*
 * Shows the download of a draw ad on the DrawAdView's action button. Progress updates set a
 * percentage and mark the download as started; pause, failure, finish and install each set a fixed
 * status code on the button.
 */
package com.bytedance.bdtracker;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;

/**
 * Download of a download-type draw ad: its progress and states on the page's action button.
 */
public class DrawDownloadListener implements TTAppDownloadListener {
    public final DrawAdView view;

    public DrawDownloadListener(DrawAdView view) {
        this.view = view;
    }

    @Override
    public void onDownloadActive(long totalBytes, long currentBytes) {
        // The started flag is set on every progress callback, not only the first.
        DrawAdView.setDownloadStarted(view, true);
        // This check skips the percentage while the total size is still unknown (0), which also
        // avoids a division by zero.
        if (totalBytes > 0) {
            // Multiplying before dividing keeps the whole-number result exact, for example 500 of
            // 2000 bytes gives 500*100/2000 = 25. The long math avoids overflow before the cast to
            // int.
            DrawAdView.getActionButton(view).setProgress((int) (currentBytes * 100 / totalBytes));
        }
    }

    @Override
    public void onDownloadPaused(long totalBytes, long currentBytes) {
        DrawAdView.getActionButton(view).setStatus(4);
    }

    @Override
    public void onDownloadFailed(long totalBytes, long currentBytes) {
        DrawAdView.getActionButton(view).setStatus(3);
    }

    @Override
    public void onDownloadFinished(long totalBytes) {
        DrawAdView.getActionButton(view).setStatus(5);
    }

    @Override
    public void onInstalled() {
        DrawAdView.getActionButton(view).setStatus(6);
    }
}
