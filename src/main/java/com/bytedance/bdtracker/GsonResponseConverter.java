package com.bytedance.bdtracker;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Converter;

/**
 * Reads a response body as JSON; a body that does not parse fails with the request's host and path.
 */
public class GsonResponseConverter<T> implements Converter<ResponseBody, T> {

    public final Gson gson;
    public final TypeAdapter<T> adapter;
    public final String hostPath;

    public GsonResponseConverter(Gson gson, TypeAdapter<T> adapter, String hostPath) {
        this.gson = gson;
        this.adapter = adapter;
        this.hostPath = hostPath;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        try {
            return adapter.read(gson.newJsonReader(value.charStream()));
        } catch (RuntimeException e) {
            throw new IOException(hostPath + ": " + e.getMessage(), e);
        } finally {
            value.close();
        }
    }
}
