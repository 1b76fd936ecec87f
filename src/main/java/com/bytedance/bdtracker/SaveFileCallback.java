/*
 * Relays a save result to its FileSaveTask. Success goes through the static notifySuccess, and
 * failure goes to onSaveFailed after a warning under the task's tag, using an empty message when
 * the error is null.
 */
package com.bytedance.bdtracker;

import android.util.Log;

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
    public void onFailed(BaseException error) {
        Log.w(FileSaveTask.getTag(), "saveFileAsTargetName onFailed : " + (error != null ? error.getErrorMessage() : ""));
        this.owner.onSaveFailed(error);
    }

}
