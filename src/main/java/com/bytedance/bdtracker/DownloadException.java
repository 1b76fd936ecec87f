/*
 * Download-specific exception whose constructors pass straight to BaseException, with or without a
 * cause.
 */
package com.bytedance.bdtracker;

public class DownloadException extends BaseException {
    public DownloadException() {}

    public DownloadException(Throwable th) {
        super(th);
    }
}
