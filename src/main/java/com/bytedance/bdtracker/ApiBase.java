package com.bytedance.bdtracker;

/**
 * Base of the API clients: endpoint URLs on the backend and their Retrofit services.
 */
public class ApiBase {

    public static String buildUrl(String path) {
        return UrlProvider.getBaseUrl() + path;
    }

    public <T> T createService(Class<T> clz) {
        return ServiceLocator.getInstance().createService(clz);
    }
}
