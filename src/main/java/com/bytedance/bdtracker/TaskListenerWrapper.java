package com.bytedance.bdtracker;

import android.os.RemoteException;

/**
 * Adapts a binder IDownloadCallback to the local IDownloadListener interface, forwarding each
 * event unchanged. A RemoteException, for example when the peer process has died, is printed and
 * swallowed. The listener therefore never throws it, and events sent after the peer is gone are
 * silently lost.
 */
public final class TaskListenerWrapper implements IDownloadListener {
    /**
     * Every forwarded call goes to this one callback, set once in the constructor.
     */
    public final IDownloadCallback task;

    @Override
    public void onPrepare(DownloadTaskInfo info) {
        try {
            task.onPrepare(info);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart(final DownloadTaskInfo info) {
        try {
            task.onStart(info);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause(DownloadTaskInfo info) {
        try {
            task.onPause(info);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(DownloadTaskInfo info) {
        try {
            task.onSuccess(info);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCanceled(DownloadTaskInfo info) {
        try {
            task.onCanceled(info);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFirstStart(DownloadTaskInfo info) {
        try {
            task.onFirstStart(info);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFirstSuccess(DownloadTaskInfo info) {
        try {
            task.onFirstSuccess(info);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onIntercept(DownloadTaskInfo info) {
        try {
            task.onIntercept(info);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onProgressUpdate(DownloadTaskInfo info, BaseException progress) {
        try {
            task.onProgressUpdate(info, progress);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRetry(DownloadTaskInfo info, BaseException progress) {
        try {
            task.onRetry(info, progress);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRetryDelay(DownloadTaskInfo info, BaseException progress) {
        try {
            task.onRetryDelay(info, progress);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public TaskListenerWrapper(final IDownloadCallback t) {
        this.task = t;
    }
}
