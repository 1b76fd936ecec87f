/*
 * Performs one HTTPS post on the thread that runs it and logs that thread's id. It posts the
 * request's payload to the request's address through a new HttpsPoster, then hands the response
 * string back to the request.
 */
package com.bytedance.bdtracker;

/**
 * https任务
 */
public class HttpsPostTask implements Runnable{

    public final HttpsRequest request;

    public HttpsPostTask(HttpsRequest request) {
        this.request = request;
    }

    @Override
    public void run() {
        DebugLog.logInfo("postWithHttps start Thread id = "+String.valueOf(Thread.currentThread().getId()));
        String response = (new HttpsPoster(HttpsRequest.getAddress(request))).post(HttpsRequest.getPayload(request));
        HttpsRequest.handleResponse(request, response);
    }
}
