/*
 * Passes each download lifecycle callback, after the parent's handling, on to a per-download
 * DownloadTaskItem kept by DownloadTaskManager. This only happens for tasks whose info asks for a
 * notification. onPrepare registers or refreshes the item through ensureTask, and onProgress
 * pushes byte counts through updateProgress. The other callbacks hand a status code to
 * dispatchEvent: 2 on start, -3 on success, -2 on pause and -1 on failure. Subclasses supply new
 * items through createTask.
 */
package com.bytedance.bdtracker;

/**
 * 下载过程中的回调
 */
public abstract class BaseDownloadListener extends AbsDownloadListener {

    @Override
    public void onPrepare(DownloadTaskInfo task) {
        super.onPrepare(task);
        ensureTask(task);
        dispatchEvent(1, task, null, true);
    }

    @Override
    public void onStart(DownloadTaskInfo task) {
        super.onStart(task);
        dispatchEvent(2, task, null, false);
    }

    @Override
    public void onProgress(DownloadTaskInfo task) {
        super.onProgress(task);
        updateProgress(task);
    }

    @Override
    public void onSuccess(DownloadTaskInfo task) {
        super.onSuccess(task);
        dispatchEvent(-3, task, null, false);
    }

    @Override
    public void onPause(DownloadTaskInfo task) {
        super.onPause(task);
        dispatchEvent(-2, task, null, false);
    }


    @Override
    public void onFailed(DownloadTaskInfo task, BaseException error) {
        super.onFailed(task, error);
        dispatchEvent(-1, task, error, false);
    }

    /**
     * Called by all three helpers when DownloadTaskManager holds no item for the task's id.
     */
    public abstract DownloadTaskItem createTask();

    /**
     * Null tasks and tasks without a notification are ignored. An item already held under the id
     * is refreshed with updateInfo; otherwise a new one is added to the manager.
     */
    public final void ensureTask(DownloadTaskInfo task) {
        if (task == null) {
            return;
        }
        if (!task.isShowNotification()) {
            return;
        }

        DownloadTaskItem downloadTask = DownloadTaskManager.getInstance().getTask(task.getId());

        if (downloadTask == null) {
            downloadTask = createTask();
            DownloadTaskManager.getInstance().addTask(downloadTask);
        } else {
            downloadTask.updateInfo(task);
        }
    }


    public final void updateProgress(DownloadTaskInfo task) {
        if (task == null) {
            return;
        }
        if (!task.isShowNotification()) {
            return;
        }

        // Only status 4 changes the item's byte counts here; every other status reaches the item
        // through dispatchEvent.
        if (task.getStatus() == 4) {

            DownloadTaskItem downloadTask = DownloadTaskManager.getInstance().getTask(task.getId());
            if (downloadTask == null) {
                downloadTask = createTask();
            }

            downloadTask.updateProgress(task.getCurBytes(), task.getTotalBytes());
        }
    }


    public final void dispatchEvent(int status, DownloadTaskInfo task, BaseException error, boolean isCheckInstall) {
        if (task == null) {
            return;
        }
        if (!task.isShowNotification()) {
            return;
        }
        // Status 4 is left to updateProgress, so this path writes nothing for it.
        if (status == 4) {

            return;
        }

        DownloadTaskItem downloadTask = DownloadTaskManager.getInstance().getTask(task.getId());
        if (downloadTask == null) {
            downloadTask = createTask();
        }


        downloadTask.setTotalBytes(task.getTotalBytes());
        // On success the current bytes are forced to the total, so a last report of 900 of 1000
        // bytes becomes 1000 of 1000.
        if (status == -3) {
            downloadTask.setCurBytes(task.getTotalBytes());
        } else {
            downloadTask.setCurBytes(task.getCurBytes());
        }

        downloadTask.updateStatus(status, error, isCheckInstall);
    }
}
