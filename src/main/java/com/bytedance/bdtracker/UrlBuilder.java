/*
 * Chains parameter appends onto one shared buffer: each call returns this builder, and build()
 * copies out the text.
 */
package com.bytedance.bdtracker;

import java.util.Map;

/**
 * Appends query parameters to a URL as k=v, as given (values are not encoded here).
 */
public class UrlBuilder {

    public final StringBuilder url;

    public UrlBuilder(String url) {
        this.url = new StringBuilder(url);
    }

    public static UrlBuilder from(String url) {
        return new UrlBuilder(url);
    }

    public UrlBuilder addParam(String key, Object value) {
        // A '?' goes in only while the buffer has none, so base "a" with x=1 then y=2 gives
        // "a?x=1&y=2".
        url.append(url.indexOf("?") < 0 ? '?' : '&').append(key).append('=').append(value);
        return this;
    }

    public UrlBuilder addParams(Map<String, ?> params) {
        for (Map.Entry<String, ?> e : params.entrySet()) {
            addParam(e.getKey(), e.getValue());
        }
        return this;
    }

    public String build() {
        return url.toString();
    }
}
