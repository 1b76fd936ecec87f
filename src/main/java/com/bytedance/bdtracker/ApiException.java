package com.bytedance.bdtracker;

/**
 * An error envelope from the backend: its code, and its msg as the message.
 */
public class ApiException extends Exception {

    public final int code;

    public ApiException(int code, String msg) {
        super(msg);
        this.code = code;
    }
}
