package com.bytedance.bdtracker;

import com.android.base.net.BaseResponse;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

public class ResultMapper<T> implements Function<BaseResponse<T>, Observable<T>> {

    @Override
    public Observable<T> apply(final BaseResponse<T> result) throws Exception {
        // Each BaseResponse is wrapped in a fresh Observable through ApiResultSource.
        return Observable.create(new ApiResultSource(this, result));
    }
}
