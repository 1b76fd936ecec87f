/*
 * Declares the eleven download task callbacks for use within one process. IDownloadCallback
 * carries the same events, in the same order and with the same parameters, as binder codes 1 to 11
 * and adds RemoteException.
 */
package com.bytedance.bdtracker;

/**
 * Events of one download task.
 */
public interface IDownloadListener {
    void onPrepare(DownloadTaskInfo info);

    void onStart(DownloadTaskInfo info);

    void onPause(DownloadTaskInfo info);

    void onSuccess(DownloadTaskInfo info);

    void onCanceled(DownloadTaskInfo info);

    void onFirstStart(DownloadTaskInfo info);

    void onFirstSuccess(DownloadTaskInfo info);

    void onIntercept(DownloadTaskInfo info);

    void onProgressUpdate(DownloadTaskInfo info, BaseException error);

    void onRetry(DownloadTaskInfo info, BaseException error);

    void onRetryDelay(DownloadTaskInfo info, BaseException error);
}
