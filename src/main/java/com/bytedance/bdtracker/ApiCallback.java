package com.bytedance.bdtracker;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer of one API call: its subscription joins the given disposables, the data goes to
 * onSuccess, an error to onFailure (which shows its message).
 */
public abstract class ApiCallback<T> implements Observer<T> {

    public final CompositeDisposable disposables;

    public ApiCallback(CompositeDisposable disposables) {
        this.disposables = disposables;
    }

    public abstract void onSuccess(T t);

    public void onFailure(Throwable e) {
        Toasts.show(e.getMessage());
    }

    @Override
    public void onSubscribe(Disposable d) {
        disposables.add(d);
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        onFailure(e);
    }

    @Override
    public void onComplete() {
    }
}
