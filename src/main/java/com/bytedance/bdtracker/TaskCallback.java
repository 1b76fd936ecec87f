package com.bytedance.bdtracker;

/**
 * The caller's callback that a TaskHandler gets together with the task.
 */
public interface TaskCallback {
}
