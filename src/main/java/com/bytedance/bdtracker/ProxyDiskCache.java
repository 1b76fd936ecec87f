package com.bytedance.bdtracker;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Disk cache of the videos, in the app's cache directory: a video is fetched into it (OkHttp, off
 * the main thread) while it plays from its url, and plays from its file once whole. Its clean-up
 * jobs run on one background thread; a job asked for while one is running is dropped by
 * DiskCacheRejectHandler.
 */
public class ProxyDiskCache {
    private static final ProxyDiskCache instance = new ProxyDiskCache();

    public final OkHttpClient client = new OkHttpClient();
    public final ThreadPoolExecutor cleanupExecutor = new ThreadPoolExecutor(0, 1, 60, TimeUnit.SECONDS,
            new SynchronousQueue<Runnable>(), new DiskCacheRejectHandler(this));

    public static ProxyDiskCache getInstance() {
        return instance;
    }

    /** The cache file of a video url. */
    public File file(Context context, String url) {
        return new File(context.getCacheDir(), "video-" + Integer.toHexString(url.hashCode()));
    }

    /**
     * What the player opens for url: its cached file, and the listener gets 100; else the url
     * itself while the file is fetched, and the listener gets the percentage cached, from 0. Only
     * http(s) urls are cached.
     */
    public String open(Context context, String url, FileReadyListener listener) {
        if (HttpUrl.parse(url) == null) {
            return url;
        }
        File file = file(context, url);
        listener.onFileReady(file, url, file.exists() ? 100 : 0);
        if (file.exists()) {
            return file.getPath();
        }
        Tasks.run(() -> fetch(url, file, listener));
        return url;
    }

    /** Writes the video into a part file beside file, which becomes file once whole. */
    public void fetch(String url, File file, FileReadyListener listener) {
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful()) {
                return;
            }
            File part = File.createTempFile("video", ".part", file.getParentFile());
            long length = response.body().contentLength();
            long done = 0;
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    if (length > 0) {
                        listener.onFileReady(part, url, (int) (done * 100 / length));
                    }
                }
            }
            part.renameTo(file);
            listener.onFileReady(file, url, 100);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
