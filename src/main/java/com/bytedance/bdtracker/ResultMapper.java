package com.bytedance.bdtracker;

public class ResultMapper<T> implements MapFunction<ApiResult<T>, ObservableTimer<T>> {

    @Override
    public ObservableTimer<T> apply(final ApiResult<T> result) throws Exception {
        // Each ApiResult is wrapped in a fresh ObservableTimer through ApiResultSource.
        return ObservableTimer.create(new ApiResultSource(this, result));
    }
}
