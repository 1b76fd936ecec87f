package com.bytedance.bdtracker;

import io.reactivex.schedulers.Schedulers;

/**
 * Runs work off the main thread.
 */
public class Tasks {

    public static void run(Runnable task) {
        Schedulers.io().scheduleDirect(task);
    }
}
