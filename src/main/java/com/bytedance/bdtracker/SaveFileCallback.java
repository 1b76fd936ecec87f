package com.bytedance.bdtracker;

/**
 * 保存到本地的回调
 */
public class SaveFileCallback implements SaveCallback {

    public final FileSaveTask owner;

    public SaveFileCallback(FileSaveTask owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess() {
        FileSaveTask.notifySuccess(this.owner);
    }

    @Override
    public void onFailed(DownloadError error) {
        // A null error logs an empty message, and the null is still passed on to onSaveFailed.
        Logger.warn(FileSaveTask.getTag(), "saveFileAsTargetName onFailed : " + (error != null ? error.getErrorMessage() : ""));
        this.owner.onSaveFailed(error);
    }

}
