/*
 * Restates OkHttp's Callback methods, so an implementation can be passed wherever a Callback is
 * expected. onResponse may throw IOException.
 */
package com.bytedance.bdtracker;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public interface ResponseCallback extends Callback {

    void onResponse(Call call, Response response) throws IOException;

    void onFailure(Call call, IOException e);
}
