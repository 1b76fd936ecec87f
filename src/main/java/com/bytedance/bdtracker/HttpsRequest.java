package com.bytedance.bdtracker;

/**
 * A POST of a payload to an address, sent on its own thread; the listener gets the reply body, or
 * null if the post failed.
 */
public class HttpsRequest {
    public interface Listener {
        void onResponse(String response);
    }

    public final String address;
    public final String payload;
    public final Listener listener;

    public HttpsRequest(String address, String payload, Listener listener) {
        this.address = address;
        this.payload = payload;
        this.listener = listener;
    }

    public void send() {
        new Thread(new HttpsPostTask(this)).start();
    }

    public static String getAddress(HttpsRequest request) {
        return request.address;
    }

    public static String getPayload(HttpsRequest request) {
        return request.payload;
    }

    public static void handleResponse(HttpsRequest request, String response) {
        request.listener.onResponse(response);
    }
}
