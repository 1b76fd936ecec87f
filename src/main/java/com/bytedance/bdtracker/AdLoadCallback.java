package com.bytedance.bdtracker;

/**
 * Result of one ad load: the ad, or why there is none.
 */
public interface AdLoadCallback<T> {
    void onSuccess(T t);

    void onFailure(String error);
}
