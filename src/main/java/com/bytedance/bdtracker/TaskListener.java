package com.bytedance.bdtracker;

public interface TaskListener {
    void onUpdate(TaskInfo info);
}
