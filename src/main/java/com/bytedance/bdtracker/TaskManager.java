package com.bytedance.bdtracker;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Hands submitted tasks to its handler, one at a time on a background thread.
 */
public class TaskManager {
    public final TaskHandler handler;
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    public TaskManager(TaskHandler handler) {
        this.handler = handler;
    }

    public void submit(TaskInfo info, TaskCallback callback) {
        executor.execute(new HandleTask(this, info, callback));
    }
}
