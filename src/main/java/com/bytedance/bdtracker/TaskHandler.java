package com.bytedance.bdtracker;

public interface TaskHandler {
    void handle(TaskInfo info, TaskCallback callback);
}
