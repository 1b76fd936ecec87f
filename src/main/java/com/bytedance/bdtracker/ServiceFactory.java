package com.bytedance.bdtracker;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * The app's one Retrofit: JSON through {@link GsonConverterFactory} (whose interceptor records each
 * request's host and path), Rx calls, HostnameChecker for TLS hosts.
 */
public class ServiceFactory {

    public final GsonConverterFactory converterFactory = GsonConverterFactory.createWithGson(GsonHolder.gson());
    public final Retrofit retrofit;

    public ServiceFactory() {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(converterFactory.getInterceptor())
                .hostnameVerifier(HostnameChecker.INSTANCE)
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(UrlProvider.getBaseUrl())
                .client(client)
                .addConverterFactory(converterFactory)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public static ServiceFactory getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public <T> T create(Class<T> clz) {
        return retrofit.create(clz);
    }

    private static class InstanceHolder {
        public static final ServiceFactory INSTANCE = new ServiceFactory();
    }
}
