/*
 * Adapts an IDownloadCallback to the IDownloadListener interface. Each listener method forwards
 * its arguments unchanged to the same-named callback method. A RemoteException from the callback
 * is printed and swallowed, so whoever raises the listener events never sees it fail. Other
 * exceptions are not caught and reach the caller.
 */
package com.bytedance.bdtracker;

import android.os.RemoteException;

public final class TaskListenerWrapper implements IDownloadListener {
    /**
     * Target of every forwarded event. The constructor stores it as given without a null check, so
     * a null callback fails on the first event with NullPointerException.
     */
    public final IDownloadCallback callback;

    @Override
    public void onPrepare(DownloadTaskInfo info) {
        try {
            callback.onPrepare(info);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart(final DownloadTaskInfo info) {
        try {
            callback.onStart(info);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause(DownloadTaskInfo info) {
        try {
            callback.onPause(info);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(DownloadTaskInfo info) {
        try {
            callback.onSuccess(info);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCanceled(DownloadTaskInfo info) {
        try {
            callback.onCanceled(info);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFirstStart(DownloadTaskInfo info) {
        try {
            callback.onFirstStart(info);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFirstSuccess(DownloadTaskInfo info) {
        try {
            callback.onFirstSuccess(info);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onIntercept(DownloadTaskInfo info) {
        try {
            callback.onIntercept(info);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onProgressUpdate(DownloadTaskInfo info, BaseException error) {
        try {
            callback.onProgressUpdate(info, error);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRetry(DownloadTaskInfo info, BaseException error) {
        try {
            callback.onRetry(info, error);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRetryDelay(DownloadTaskInfo info, BaseException error) {
        try {
            callback.onRetryDelay(info, error);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * The wrapper stays bound to this one callback, because the field is final.
     */
    public TaskListenerWrapper(final IDownloadCallback callback) {
        this.callback = callback;
    }
}
