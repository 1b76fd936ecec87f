/*
 * Turns one BaseResponse into an Observable source: a success with data emits it and completes, a
 * success without data only completes, and a failure signals ApiException.
 */
package com.bytedance.bdtracker;

import com.android.base.net.BaseResponse;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Emits one envelope's data and completes, or fails with its code and msg.
 */
public class ApiResultSource<T> implements ObservableOnSubscribe<T> {

    public final BaseResponse<T> result;

    public ApiResultSource(ResultMapper<T> mapper, BaseResponse<T> result) {
        this.result = result;
    }

    @Override
    public void subscribe(ObservableEmitter<T> emitter) {
        if (!result.isSuccess()) {
            emitter.onError(new ApiException(result.code, result.msg));
            return;
        }
        // RxJava forbids null in onNext, so a null payload gives an empty completion.
        if (result.data != null) {
            emitter.onNext(result.data);
        }
        emitter.onComplete();
    }
}
