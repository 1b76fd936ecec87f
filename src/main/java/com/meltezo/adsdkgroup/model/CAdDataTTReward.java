/*
 * Wraps a TTRewardVideoAd handed in by the caller and reports it as type 1003 with VIDEO style.
 * Unlike the full-screen wrapper it installs no interaction listener, and its text, image and
 * interaction getters return null.
 */
package com.meltezo.adsdkgroup.model;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import java.util.List;

public class CAdDataTTReward extends CAdBase<TTRewardVideoAd> {

    public CAdDataTTReward(TTRewardVideoAd adEntity) {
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

    /**
     * Distinct from the 1004 used by CAdDataTTFull.
     */
    @Override
    public int getAdType() {
        return 1003;
    }

    @AdStyle
    @Override
    public int getMaterialType() {
        return AdStyle.VIDEO;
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
}
