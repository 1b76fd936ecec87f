package com.bytedance.bdtracker;

import com.android.base.application.BaseApp;
import com.android.base.net.BaseResponse;
import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;
import com.meltezo.adsdkgroup.model.CAdData;
import com.ralsavan.piggery.js.JsBridgeData;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * The gold tasks of the web pages: each sends the page's params (gold, multiple, ...) to its
 * endpoint pig/gold/&lt;func&gt;; the answer (gold gained, new total) goes back to the page as a
 * JsBridgeData of the same func, and the app's gold displays are refreshed. preloadAd loads a
 * video ad ahead of the page's playAd.
 */
public class JsGoldTasks extends ApiBase {

    private interface GoldService {
        @FormUrlEncoded
        @POST
        Observable<BaseResponse<Map<String, Object>>> gain(@Url String url, @HeaderMap Map<String, Object> header, @FieldMap Map<String, Object> params);
    }

    public void gainGold(WebFragment f, Map<String, Object> params) {
        gain(f, "gainGold", params);
    }

    public void gainMultiGold(WebFragment f, Map<String, Object> params) {
        gain(f, "gainMultiGold", params);
    }

    public void gainAutoGold(WebFragment f, Map<String, Object> params) {
        gain(f, "gainAutoGold", params);
    }

    public void gainGoldWithBtn(WebFragment f, Map<String, Object> params) {
        gain(f, "gainGoldWithBtn", params);
    }

    public void gainFortune(WebFragment f, Map<String, Object> params) {
        gain(f, "gainFortune", params);
    }

    public void gain(WebFragment f, String func, Map<String, Object> params) {
        createService(GoldService.class)
                .gain(ApiBase.buildUrl("pig/gold/" + func), CommonHeaders.get(), params)
                .compose(new ResponseTransformer<>())
                .compose(SchedulerHelper.applySchedulers())
                .subscribe(new ApiCallback<Map<String, Object>>(f.disposables) {
                    @Override
                    public void onSuccess(Map<String, Object> result) {
                        JsBridgeData answer = new JsBridgeData(func);
                        answer.params = result;
                        f.callJs(answer);
                        AssetRefresher.refresh();
                    }
                });
    }

    /** Loads the video ad of the params (adType, posId) into the AdPreloader, for playAd. */
    public void preloadAd(WebFragment f, Map<String, Object> params) {
        BaseAdRequestConfig config = adConfig(params);
        AdSdk.getInstance().loadVideoAd(f.hostActivity(), config, null, new AdLoadCallback<CAdData>() {
            @Override
            public void onSuccess(CAdData ad) {
                AdPreloader.getInstance().cache.put(config.getPosId(), ad);
            }

            @Override
            public void onFailure(String error) {
            }
        });
    }

    /** The ad request of a page's params: adType, posId (the page's numbers come as doubles). */
    public static BaseAdRequestConfig adConfig(Map<String, Object> params) {
        return new BaseAdRequestConfig.Builder()
                .setAdType(((Number) params.get("adType")).intValue())
                .setAppId(BaseApp.instance().appId())
                .setPositionId((String) params.get("posId"))
                .setAdPage("web")
                .build();
    }
}
