package com.android.base.net;

import com.android.base.proguard.Keep;

/**
 * The backend's envelope around every answer: code 0 is success, otherwise msg tells the error.
 */
public class BaseResponse<T> implements Keep {

    public static final int CODE_SUCCESS = 0;

    public int code;
    public String msg;
    public T data;

    public boolean isSuccess() {
        return code == CODE_SUCCESS;
    }
}
