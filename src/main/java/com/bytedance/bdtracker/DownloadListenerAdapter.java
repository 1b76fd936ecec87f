/*
 * Forwards save results to the owning FileSaveTask. Success goes to its static notifySuccess; a
 * failure is logged under the task's tag and then passed to onSaveFailed.
 */
package com.bytedance.bdtracker;

import android.util.Log;

public class DownloadListenerAdapter implements SaveCallback {

    public final FileSaveTask owner;

    public DownloadListenerAdapter(FileSaveTask saveTask) {
        this.owner = saveTask;
    }

    @Override
    public void onSuccess() {
        FileSaveTask.notifySuccess(this.owner);
    }

    @Override
    public void onFailed(BaseException error) {
        // A null error logs an empty message and is still passed on as null.
        Log.e(FileSaveTask.getTag(), "saveFileAsTargetName onFailed : " + (error == null ? "" : error.getMessage()));
        owner.onSaveFailed(error);
    }

}
