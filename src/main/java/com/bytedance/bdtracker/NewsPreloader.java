/*
 * Keeps one shared cache of news items for channel "27", filled from NewsRepository and consumed
 * one item at a time by pollNews. A caller registers a Task with setLoader. If the cache already
 * holds preloadThreshold items, the task is told at once through onCacheReady; otherwise a load
 * starts unless one is already running. The static finishLoading and finishRefreshing clear the
 * loading flag and drop the task when its onCacheReady or onLoadFinished returns true.
 */
package com.bytedance.bdtracker;

import com.ralsavan.piggery.model.BaseNews;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class NewsPreloader {

    /**
     * Cache size at which isCacheFull becomes true; it is static, so it is shared by every
     * instance.
     */
    public static int preloadThreshold = 20;
    public boolean loading;
    public boolean refreshing;
    public List<BaseNews> newsList = Collections.synchronizedList(new ArrayList<BaseNews>());
    public long loadStartTime;
    public long loadEndTime;
    public int loadMode;
    public Task loader;
    public long cacheAge;
    public long expireTime;
    public long pendingTime;
    public long networkAge;
    public long lastRequestTime = -10L;
    public int pageIndex = 1;
    public String channelId = "27";

    public static NewsPreloader instance;

    /**
     * Creates the single instance on the first call, taking the class lock only while it is still
     * null.
     */
    public static NewsPreloader getInstance() {
        if (instance == null) {
            synchronized (NewsPreloader.class) {
                if (instance == null)
                    instance = new NewsPreloader();
            }
        }
        return instance;
    }

    public int getCacheSize() {
        return newsList != null ? newsList.size() : 0;
    }

    /**
     * Takes the oldest item, or null when the cache is empty; it is synchronized on this instance
     * so the size check and the removal happen together.
     */
    public synchronized BaseNews pollNews() {
        return newsList != null && newsList.size() > 0 ? newsList.remove(0) : null;
    }

    public boolean isCacheFull() {
        return getCacheSize() >= preloadThreshold;
    }

    public final void clearLoaderIfDone() {
        loading = false;
        if (loader != null && loader.onLoadFinished())
            loader = null;
    }

    public final void clearLoaderIfReady() {
        loading = false;
        if (loader != null && loader.onCacheReady())
            loader = null;
    }

    public void setLoader(Task loader, boolean isRefreshing) {
        this.loader = loader;
        this.refreshing = isRefreshing;
        if (isCacheFull()) {
            if (this.loader != null && this.loader.onCacheReady()) {
                this.loader = null;
            }
        } else {
            loadIfNeeded();
        }
    }

    public void loadIfNeeded() {
        if (!loading) {
            startLoading(0);
        }
    }

    public final void startLoading(int pageIndex) {
        loading = true;
        loadNews(pageIndex);
    }

    /**
     * Sets loadMode and the time window from the stored ages. When cacheAge is not positive, the
     * mode is 2 with a zero window; otherwise it is 0 for a refresh and 1 for a normal load.
     */
    public final void loadNews(final int pageIndex) {
        if (cacheAge > 0) {
            if (refreshing) {
                loadMode = 0;
                loadEndTime = expireTime;
                loadStartTime = pendingTime;
            } else {
                loadMode = 1;
                loadEndTime = networkAge;
                loadStartTime = cacheAge;
            }
        } else {
            loadMode = 2;
            loadEndTime = 0L;
            loadStartTime = 0L;
        }


        NewsRepository.getInstance().requestNews(channelId).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NewsLoadObserver(this, null));


    }

    public static List getNewsList(NewsPreloader newsPreloader) {
        return newsPreloader.newsList;
    }

    public static void finishLoading(NewsPreloader newsPreloader) {
        newsPreloader.clearLoaderIfReady();
    }

    public static void finishRefreshing(NewsPreloader newsPreloader) {
        newsPreloader.clearLoaderIfDone();
    }
}
