package com.bytedance.bdtracker;

import io.reactivex.disposables.Disposable;

/**
 * A container of disposables: remove takes an item out without disposing it, removeAndDispose
 * also disposes it.
 */
public interface DisposableContainer {

    boolean add(Disposable d);

    boolean remove(Disposable d);

    boolean removeAndDispose(Disposable d);
}
