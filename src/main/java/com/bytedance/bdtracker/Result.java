/*
 * Carries the outcome of an operation: either a success holding data and a ResultSource.Callback,
 * or a failure holding a BaseException. isSuccess checks only that error is null, so a success
 * with null data still counts as success. The nested ResultCallback splits handling into onSuccess
 * and onFailure.
 */
package com.bytedance.bdtracker;

public class Result<T> {

    public final BaseException error;
    public final T data;
    /**
     * Mutable and never set in this class; they start at false and 0.
     */
    public boolean finished = false;
    public long startTime = 0;
    public long endTime = 0;
    public final ResultSource.Callback callback;

    public static <T> Result<T> success(T data, ResultSource.Callback callback) {
        return new Result<>(data, callback);
    }

    public static <T> Result<T> failure(BaseException error) {
        return new Result<>(error);
    }

    public boolean isSuccess() {
        return error == null;
    }

    public Result(T data, ResultSource.Callback callback) {
        this.data = data;
        this.callback = callback;
        this.error = null;
    }

    public Result(BaseException error) {
        this.data = null;
        this.callback = null;
        this.error = error;
    }

    public interface ResultCallback<T> {

        void onSuccess(Result<T> result);

        void onFailure(Result<T> error);

    }

}
