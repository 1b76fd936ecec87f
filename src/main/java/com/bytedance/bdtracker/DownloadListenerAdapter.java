package com.bytedance.bdtracker;

public class DownloadListenerAdapter implements SaveCallback {

    public final FileSaveTask owner;

    public DownloadListenerAdapter(FileSaveTask saveTask) {
        this.owner = saveTask;
    }

    @Override
    public void onSaved() {
        FileSaveTask.notifySaved(this.owner);
    }

    @Override
    public void onFailed(IDownloadProgress error) {
        // A null error logs an empty message and is still passed on to the owner.
        TagLog.error(FileSaveTask.getTag(), "saveFileAsTargetName onFailed : " + (error == null ? "" : error.getMessage()));
        owner.onSaveFailed(error);
    }

}
