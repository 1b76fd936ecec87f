package com.bytedance.bdtracker;

/**
 * An update of a task; notifiesSecondary says whether secondary listeners get it too.
 */
public interface TaskInfo {
    boolean notifiesSecondary();
}
