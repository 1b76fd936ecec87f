/*
 * Fetches one API ad for a request config from the bp/ad/apiAd endpoint and hands it to the
 * callback wrapped in CAdDataApi. The request carries the common headers plus the config's
 * position id, ad id, page and hit position. ResponseTransformer turns the BaseResponse envelope
 * into its AdInfo, and SchedulerHelper sets the threads. A lazily made singleton serves every
 * caller.
 */
package com.bytedance.bdtracker;

import com.android.base.net.BaseResponse;
import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;
import com.meltezo.adsdkgroup.model.AdEntity;
import com.meltezo.adsdkgroup.model.CAdData;
import com.meltezo.adsdkgroup.model.CAdDataApi;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * Loads the app's own (API) ads from the backend (type 1009); the callback gets them, or the
 * backend's message, on the main thread.
 */
public class AdMixedLoader extends ApiBase {
    public static AdMixedLoader instance;

    private interface AdService {
        @GET
        Observable<BaseResponse<AdEntity.AdInfo>> fetchApiAd(@Url String url, @HeaderMap Map<String, Object> header, @QueryMap Map<String, Object> params);
    }

    public static AdMixedLoader getInstance() {
        if (instance == null) {
            instance = new AdMixedLoader();
        }
        return instance;
    }

    public void loadAd(BaseAdRequestConfig config, final AdLoadCallback<CAdData> callback) {
        createService(AdService.class)
                .fetchApiAd(ApiBase.buildUrl("bp/ad/apiAd"),
                        CommonHeaders.get(),
                        ParamsBuilder.create()
                                .put("posId", config.getPosId())
                                .put("adId", config.getAdid())
                                .put("adPage", config.getAdPage())
                                .put("position", config.getHitAdPosition())
                                .build())
                .compose(new ResponseTransformer<AdEntity.AdInfo>())
                .compose(SchedulerHelper.applySchedulers())
                .subscribe(info -> {
                    // Runs once per emitted AdInfo; with a null callback the ad is dropped.
                    if (callback != null) callback.onSuccess(new CAdDataApi(info));
                }, error -> {
                    // Only the throwable's message is passed on, which can be null for an error
                    // built without one.
                    if (callback != null) callback.onFailure(error.getMessage());
                });
    }
}
