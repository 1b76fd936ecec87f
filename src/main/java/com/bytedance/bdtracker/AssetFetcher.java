/*
 * Provides a Glide data fetcher base that reads one asset path from an AssetManager and leaves
 * opening and closing the asset to subclasses. Glide calls loadData, which opens the asset through
 * the abstract loadData overload. The result is kept in the data field and reported through the
 * callback. cleanup later closes that same stored object through closeData.
 */
package com.bytedance.bdtracker;

import android.content.res.AssetManager;
import android.support.annotation.NonNull;
import android.util.Log;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;

import java.io.IOException;

/**
 * 从 AssetManager 中按路径读取数据
 */
public abstract class AssetFetcher<T> implements DataFetcher<T> {
    public final String assetPath;
    public final AssetManager assetManager;
    /**
     * Holds the last opened result so cleanup can close it. It stays null if opening failed.
     */
    public T data;

    public AssetFetcher(AssetManager assetManager, String assetPath) {
        this.assetManager = assetManager;
        this.assetPath = assetPath;
    }

    @Override
    public void loadData(@NonNull Priority priority, @NonNull DataFetcher.DataCallback<? super T> callback) {
        try {
            // Loading happens synchronously inside loadData, so cancel has nothing to stop.
            this.data = this.loadData(this.assetManager, this.assetPath);
        } catch (IOException e) {
            // Only IOException is caught. Any other exception from the subclass goes up to the
            // caller instead of reaching onLoadFailed.
            if (Log.isLoggable("AssetPathFetcher", Log.DEBUG)) {
                Log.d("AssetPathFetcher", "Failed to load data from asset manager", e);
            }

            callback.onLoadFailed(e);
            // Returning here stops onDataReady from also firing after a failure.
            return;
        }

        callback.onDataReady(this.data);
    }

    public abstract T loadData(AssetManager assetManager, String assetPath) throws IOException;

    public abstract void closeData(T data) throws IOException;

    @Override
    public void cleanup() {
        if (this.data != null) {
            try {
                // A failure to close is ignored, so cleanup never throws.
                this.closeData(this.data);
            } catch (IOException e) {
                ;
            }

        }
    }

    @Override
    public void cancel() {
    }

    @Override
    @NonNull
    public DataSource getDataSource() {
        // Reports the bytes as coming from local storage rather than from a remote source.
        return DataSource.LOCAL;
    }
}
