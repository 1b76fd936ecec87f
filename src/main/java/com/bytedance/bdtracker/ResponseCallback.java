package com.bytedance.bdtracker;

import java.io.IOException;

public interface ResponseCallback {

    /**
     * onResponse is allowed to throw IOException; onFailure receives one instead.
     */
    void onResponse(HttpCall call, HttpResponse response) throws IOException;

    void onFailure(HttpCall call, IOException e);
}
