package com.bytedance.bdtracker;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

/**
 * Holds the task listeners by key and hands each update to them on the main thread.
 */
public class TaskDispatcher {
    public final SparseArray<TaskListener> primaryListeners = new SparseArray<>();
    public final SparseArray<TaskListener> secondaryListeners = new SparseArray<>();
    public final Handler handler = new Handler(Looper.getMainLooper());

    public void dispatch(TaskInfo info) {
        handler.post(new ViewDispatchTask(this, primaryListeners, info, secondaryListeners));
    }
}
