package com.bytedance.bdtracker;

import com.android.base.net.BaseResponse;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

/**
 * Unwraps the backend's envelope: its data on success, an {@link ApiException} otherwise.
 */
public class ResponseTransformer<T> implements ObservableTransformer<BaseResponse<T>, T> {

    @Override
    public ObservableSource<T> apply(Observable<BaseResponse<T>> upstream) {
        return upstream.flatMap(new ResultMapper<T>());
    }
}
