/*
 * Renames a downloaded file to a given name in the same directory and tells a listener whether
 * that worked. The rename result goes to a SaveCallback; save() without arguments supplies a
 * SaveFileCallback built on this task. notifySuccess and onSaveFailed pass the saved file, or the
 * error, to the listener.
 */
package com.bytedance.bdtracker;

import java.io.File;
import java.io.IOException;

/**
 * Saves a downloaded file under a target name in its directory and tells the listener.
 */
public class FileSaveTask {
    public interface Listener {
        void onSaved(File file);

        void onSaveFailed(BaseException error);
    }

    public final File source;
    public final File target;
    public final Listener listener;

    public FileSaveTask(File source, String targetName, Listener listener) {
        this.source = source;
        // The target is always in the source's own directory; only the name changes.
        this.target = new File(source.getParentFile(), targetName);
        this.listener = listener;
    }

    public static String getTag() {
        return "FileSaveTask";
    }

    public static void notifySuccess(FileSaveTask task) {
        task.listener.onSaved(task.target);
    }

    public void save() {
        // The callback receives this task, which gives it access to the target and the listener.
        save(new SaveFileCallback(this));
    }

    public void save(SaveCallback callback) {
        // renameTo only reports true or false, so on failure the message holds both paths and no
        // deeper cause. The rename can fail, for example, when the target already exists on some
        // file systems.
        if (source.renameTo(target)) {
            callback.onSuccess();
        } else {
            callback.onFailed(new BaseException(new IOException("cannot save " + source + " as " + target)));
        }
    }

    /**
     * Passes a failure on to the listener without changing it.
     */
    public void onSaveFailed(BaseException error) {
        listener.onSaveFailed(error);
    }
}
