/*
 * The base class for the notification of one download. It keeps the latest byte counts and status,
 * and each progress or status update ends in the subclass's show().
 */
package com.bytedance.bdtracker;

/**
 * The status-bar notification of one download; subclasses show it in show().
 */
public abstract class DownloadTaskItem {
    public final int id;
    public DownloadTaskInfo info;
    public long curBytes;
    public long totalBytes;
    public int status;

    public DownloadTaskItem(int id) {
        this.id = id;
    }

    public void updateInfo(DownloadTaskInfo info) {
        this.info = info;
    }

    public void setCurBytes(long curBytes) {
        this.curBytes = curBytes;
    }

    public void setTotalBytes(long totalBytes) {
        this.totalBytes = totalBytes;
    }

    /**
     * The byte counts are stored before show runs, so show can read them. The status passed is the
     * one from the last updateStatus call, or 0 if there has been none.
     */
    public void updateProgress(long curBytes, long totalBytes) {
        this.curBytes = curBytes;
        this.totalBytes = totalBytes;
        // A progress update passes no error and false for isCheckInstall.
        show(status, null, false);
    }

    public void updateStatus(int status, BaseException error, boolean isCheckInstall) {
        this.status = status;
        show(status, error, isCheckInstall);
    }

    /**
     * Subclasses draw the notification here. They are called on every progress update, so show
     * should be cheap.
     */
    public abstract void show(int status, BaseException error, boolean isCheckInstall);
}
