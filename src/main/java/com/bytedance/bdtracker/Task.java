package com.bytedance.bdtracker;

/**
 * A task with boolean hooks that its runner calls; each returns false unless a subclass overrides
 * it. ToggleTask uses dispatchFlags/dispatchDeferred, the news loaders onLoadFinished/onCacheReady.
 */
public class Task {
    public boolean dispatchFlags() {
        return false;
    }

    public boolean dispatchDeferred() {
        return false;
    }

    public boolean onLoadFinished() {
        return false;
    }

    public boolean onCacheReady() {
        return false;
    }
}
