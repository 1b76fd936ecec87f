/*
 * Fetches a channel's news from the backend. requestNews calls pig/news/getNewsList with the
 * common headers and a channelId query, then unwraps the envelope with ResponseTransformer. It
 * turns VmNews.result into a List<BaseNews> and does the work on io, with results on the main
 * thread. getInstance returns one shared instance.
 */
package com.bytedance.bdtracker;

import com.android.base.net.BaseResponse;
import com.ralsavan.piggery.model.BaseNews;
import com.ralsavan.piggery.model.VmNews;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * Client for the news endpoint: a channel's news list.
 */
public class NewsRepository extends ApiBase {

    private interface NewsService {
        @GET
        Observable<BaseResponse<VmNews>> fetchNews(@Url String url, @HeaderMap Map<String, Object> header, @QueryMap Map<String, Object> map);
    }

    public static NewsRepository getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public Observable<List<BaseNews>> requestNews(String channelId) {
        // The map step copies result into a new ArrayList typed as BaseNews, which widens the
        // element type for callers.
        return this.createService(NewsService.class)
                .fetchNews(
                        ApiBase.buildUrl("pig/news/getNewsList"),
                        CommonHeaders.get(),
                        ParamsBuilder.create()
                                .put("channelId", channelId)
                                .build())
                .compose(new ResponseTransformer<VmNews>())
                .map(vm -> (List<BaseNews>) new ArrayList<BaseNews>(vm.result))
                .compose(SchedulerHelper.applySchedulers());
    }

    /**
     * Holder class: class initialization creates INSTANCE once, the first time getInstance reads
     * it.
     */
    private static class InstanceHolder {
        public static final NewsRepository INSTANCE = new NewsRepository();
    }
}
