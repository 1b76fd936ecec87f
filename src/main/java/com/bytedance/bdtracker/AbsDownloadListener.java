package com.bytedance.bdtracker;

/**
 * Download callbacks that do nothing; subclasses override the ones they need.
 */
public abstract class AbsDownloadListener {
    public void onPrepare(DownloadTaskInfo task) {
    }

    public void onStart(DownloadTaskInfo task) {
    }

    public void onProgress(DownloadTaskInfo task) {
    }

    public void onSuccess(DownloadTaskInfo task) {
    }

    public void onPause(DownloadTaskInfo task) {
    }

    public void onFailed(DownloadTaskInfo task, BaseException error) {
    }
}
