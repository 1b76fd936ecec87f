package com.bytedance.bdtracker;

import com.ralsavan.piggery.model.BaseNews;

import java.util.List;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Puts a news load's results into NewsPreloader's cache, then answers its loader: onCacheReady
 * when the cache holds news, onLoadFinished when it is empty or the load failed.
 */
public class NewsLoadObserver implements Observer<List<BaseNews>> {

    public final NewsPreloader preloader;

    /** The second argument is unused. */
    public NewsLoadObserver(NewsPreloader preloader, Object unused) {
        this.preloader = preloader;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(List<BaseNews> news) {
        NewsPreloader.getNewsList(preloader).addAll(news);
    }

    @Override
    public void onError(Throwable e) {
        NewsPreloader.finishRefreshing(preloader);
    }

    @Override
    public void onComplete() {
        if (preloader.getCacheSize() > 0) {
            NewsPreloader.finishLoading(preloader);
        } else {
            NewsPreloader.finishRefreshing(preloader);
        }
    }
}
