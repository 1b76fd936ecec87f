package com.bytedance.bdtracker;

import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;
import com.meltezo.adsdkgroup.model.CAdBase;
import com.meltezo.adsdkgroup.model.CAdData;
import com.meltezo.adsdkgroup.model.VideoAdListener;
import com.ralsavan.piggery.js.JsBridgeData;

import java.util.Map;

/**
 * A web page that can play video ads for its page (playAd): the ad preloaded for its position, or
 * one loaded now. When the ad closes, or fails to load, the page gets a "playAd" JsBridgeData with
 * the params it sent (and "error" on failure).
 */
public class AdWebFragment extends WebFragment {

    public void playAd(Map<String, Object> params) {
        BaseAdRequestConfig config = JsGoldTasks.adConfig(params);
        AdLoadCallback<CAdData> play = new AdLoadCallback<CAdData>() {
            @Override
            public void onSuccess(CAdData ad) {
                ((CAdBase<?>) ad).setVideoAdListener(new VideoAdListener() {
                    @Override
                    public void onAdClose() {
                        answer(params, null);
                    }

                    @Override
                    public void onVideoComplete() {
                    }
                });
                ad.renderReward(hostActivity());
            }

            @Override
            public void onFailure(String error) {
                answer(params, error);
            }
        };
        CAdData preloaded = AdPreloader.getInstance().cache.remove(config.getPosId());
        if (preloaded != null) {
            play.onSuccess(preloaded);
        } else {
            AdSdk.getInstance().loadVideoAd(hostActivity(), config, null, play);
        }
    }

    public void answer(Map<String, Object> params, String error) {
        JsBridgeData answer = new JsBridgeData("playAd");
        answer.params = params;
        if (error != null) {
            answer.putParam("error", error);
        }
        callJs(answer);
    }
}
