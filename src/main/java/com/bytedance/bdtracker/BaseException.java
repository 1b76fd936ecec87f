package com.bytedance.bdtracker;

/**
 * Error of a network request or a download.
 */
public class BaseException extends Exception {
    public BaseException() {
    }

    public BaseException(Throwable cause) {
        super(cause);
    }

    public String getErrorMessage() {
        return getMessage();
    }
}
