/*
 * Carries a finished download's id, url and file name so it can be posted as a Runnable; when run,
 * it hands them to the listener held by a DownloadListenerProxy.
 */
package com.bytedance.bdtracker;

/**
 * 通知下载完成
 */
public class DownloadFinishedTask implements Runnable {

    public final DownloadListenerProxy host;

    public final long downloadId;

    public final String url;

    public final String fileName;

    public DownloadFinishedTask(DownloadListenerProxy host, long downloadId, String url, String fileName) {
        this.host = host;
        this.downloadId = downloadId;
        this.url = url;
        this.fileName = fileName;
    }

    @Override
    public void run() {
        DownloadListenerProxy.getListener(host).onDownloadFinished(downloadId, url, fileName);
    }
}
