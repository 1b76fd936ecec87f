package com.meltezo.adsdkgroup.model;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.ads.nativ.NativeUnifiedADData;

import java.util.List;

/**
 * Wraps a GDT self-rendered ad (type 1011): title and description only.
 */
public class CAdDataGdtNative extends CAdBase<NativeUnifiedADData> {

    public CAdDataGdtNative(NativeUnifiedADData ad) {
        super(ad);
    }

    @Override
    public String getTitle() {
        return adEntity.getTitle();
    }

    @Override
    public String getDesc() {
        return adEntity.getDesc();
    }

    @Override
    public String getSource() {
        return null;
    }

    @Override
    public List<String> getImageUrls() {
        return null;
    }

    @Override
    public int getAdType() {
        return 1011;
    }

    @AdStyle
    @Override
    public int getMaterialType() {
        return AdStyle.UNKNOW;
    }

    @Override
    public InteractionType getInteractionType() {
        return InteractionType.UNKNOWN;
    }

    @Override
    public int getAdIcon() {
        return 0;
    }

    @Override
    public void registerClickView(Activity activity, ViewGroup container, List<View> creativeViewList, List<View> clickableViewList) {
    }
}
