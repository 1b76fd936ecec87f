/*
 * Maps download ids to their notification items through one shared instance that is created when
 * the class loads. Both accessors are synchronized on that instance, so the map can be used from
 * several threads.
 */
package com.bytedance.bdtracker;

import android.util.SparseArray;

/**
 * The notification items of the downloads, by download id.
 */
public class DownloadTaskManager {
    public static final DownloadTaskManager instance = new DownloadTaskManager();
    public final SparseArray<DownloadTaskItem> tasks = new SparseArray<>();

    public static DownloadTaskManager getInstance() {
        return instance;
    }

    /**
     * Returns null when no item has been added for that id.
     */
    public synchronized DownloadTaskItem getTask(int id) {
        return tasks.get(id);
    }

    public synchronized void addTask(DownloadTaskItem item) {
        // The item's own id is the key, so adding a second item with the same id replaces the
        // first.
        tasks.put(item.id, item);
    }
}
