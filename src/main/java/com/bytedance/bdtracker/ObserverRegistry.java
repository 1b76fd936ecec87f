package com.bytedance.bdtracker;

import java.lang.ref.WeakReference;

/**
 * Holds its owner weakly between attach and detach, so async callbacks can tell whether the owner
 * is still alive (get() is null once detached).
 */
public class ObserverRegistry<T> {

    public WeakReference<T> ref;

    public void attach(T owner) {
        ref = new WeakReference<>(owner);
    }

    public void detach() {
        ref = null;
    }

    public T get() {
        return ref == null ? null : ref.get();
    }
}
