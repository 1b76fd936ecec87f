package com.bytedance.bdtracker;

/**
 * Result of saving a file.
 */
public interface SaveCallback {
    void onSuccess();

    void onFailed(BaseException error);
}
