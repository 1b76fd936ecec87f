/*
 * Gives Retrofit converters that map JSON bodies to and from Java types through one Gson instance.
 * It also offers an OkHttp interceptor that records the host and path of each request it sees in
 * the factory's lastHostPath field. A response converter gets whatever lastHostPath holds when
 * Retrofit asks for it. The interceptor from getInterceptor must be on the client for that value
 * to be set.
 */
package com.bytedance.bdtracker;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.net.URL;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * 通过  Gson 库实现 Json 和实体之间的转换
 */
public final class GsonConverterFactory extends Converter.Factory {

    /**
     * Create an instance using a default {@link Gson} instance for conversion.
     */
    public static GsonConverterFactory create() {
        return createWithGson(new Gson());
    }

    /**
     * Create an instance using {@code gson} for conversion.
     */
    public static GsonConverterFactory createWithGson(Gson gson) {
        // Fails here, so a missing Gson is reported before any conversion.
        if (gson == null) throw new NullPointerException("gson == null");
        return new GsonConverterFactory(gson);
    }

    public final Gson gson;
    /**
     * Written by the interceptor on each request and null until the first one. It is shared by all
     * calls made through this factory.
     */
    public String lastHostPath;
    public HostTrackingInterceptor interceptor = new HostTrackingInterceptor();

    public GsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    public HostTrackingInterceptor getInterceptor() {
        return interceptor;
    }

    /**
     * An inner class rather than a static one, so each interceptor writes to the lastHostPath of
     * the factory that created it.
     */
    public class HostTrackingInterceptor implements Interceptor {
        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {

            Request request = chain.request();

            URL url = new URL(request.url().toString());

            lastHostPath = url.getHost() + url.getPath();

            //转发请求
            return chain.proceed(request);
        }
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {

        TypeAdapter adapter = gson.getAdapter(TypeToken.get(type));// 获取对象的 Gson 类型适配器

        // The current lastHostPath is copied into the converter when it is created.
        return new GsonResponseConverter<>(gson, adapter, lastHostPath);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {

        TypeAdapter adapter = gson.getAdapter(TypeToken.get(type));


        return new GsonRequestConverter<>(gson, adapter);
    }
}
