/*
 * Wraps a TTFullScreenVideoAd that the caller has already loaded. Most getters return null or
 * zero. The work is in renderReward, which attaches an interaction listener after base rendering.
 * Show and bar-click events go to eventListener, while close and completion go to videoAdListener.
 */
package com.meltezo.adsdkgroup.model;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

import java.util.List;

public class CAdDataTTFull extends CAdBase<TTFullScreenVideoAd> {

    /**
     * Only stores the ad; no loading happens here.
     */
    public CAdDataTTFull(TTFullScreenVideoAd adEntity) {
        super(adEntity);
    }

    @Override
    public String getDesc() {
        return null;
    }

    @Override
    public List<String> getImageUrls() {
        return null;
    }

    @Override
    public int getAdType() {
        return 1004;
    }

    @AdStyle
    @Override
    public int getMaterialType() {
        // Reports UNKNOW style, whereas CAdDataTTReward reports VIDEO.
        return AdStyle.UNKNOW;
    }

    @Override
    public InteractionType getInteractionType() {
        return null;
    }

    @Override
    public int getAdIcon() {
        return 0;
    }

    @Override
    public void registerClickView(Activity activity, ViewGroup container, List<View> creativeViewList, List<View> clickableViewList) {

    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public String getSource() {
        return null;
    }

    @Override
    public void renderReward(Activity activity) {
        // The listener is attached on every renderReward call, so a second call installs another
        // listener object.
        super.renderReward(activity);

        adEntity.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            @Override
            public void onAdShow() {
                // Show and click use eventListener; close and completion use the separate
                // videoAdListener slot.
                if (null != eventListener) {
                    eventListener.onAdShow();
                }
            }

            @Override
            public void onAdVideoBarClick() {
                // Without a listener the click is dropped.
                if (null == eventListener) return;
                eventListener.onAdClick();
            }

            @Override
            public void onAdClose() {
                if (null != videoAdListener) {
                    videoAdListener.onAdClose();
                }
            }

            @Override
            public void onVideoComplete() {
                if (null != videoAdListener) {
                    videoAdListener.onVideoComplete();
                }
            }

            // Skips are not passed to either listener.
            @Override
            public void onSkippedVideo() {

            }
        });

    }
}
