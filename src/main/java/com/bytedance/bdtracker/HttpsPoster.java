/*
 * Sends one POST per call over HttpURLConnection, with the body as UTF-8, and reads a 200 reply
 * through okio as a UTF-8 string. The url is fixed at construction, so one poster can post many
 * bodies to the same address.
 */
package com.bytedance.bdtracker;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import okio.BufferedSource;
import okio.Okio;

/**
 * Posts a body to a URL (https or http) and gives the reply body, or null on any failure.
 */
public class HttpsPoster {
    public final String url;

    public HttpsPoster(String url) {
        this.url = url;
    }

    public String post(String body) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            // Both the connect and the read timeout are 10000 ms, so a silent server ends the call
            // with null.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            try (OutputStream out = connection.getOutputStream()) {
                // The body must not be null, because getBytes would throw an exception that the
                // IOException catch does not handle.
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            // Any code other than 200, even another 2xx such as 204, gives null without reading
            // the reply.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            try (BufferedSource in = Okio.buffer(Okio.source(connection.getInputStream()))) {
                return in.readUtf8();
            }
        } catch (IOException e) {
            return null;
        } finally {
            // connection is still null here when openConnection was never reached, for example
            // when a malformed url throws MalformedURLException, which is an IOException and so
            // also gives null.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
