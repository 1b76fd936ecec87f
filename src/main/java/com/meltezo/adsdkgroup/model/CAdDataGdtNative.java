/*
 * Adapts a GDT self-rendered ad to CAdData, reading title and description from the SDK object;
 * everything else keeps the CAdBase defaults, so images and click registration do nothing.
 */
package com.meltezo.adsdkgroup.model;

import com.qq.e.ads.nativ.NativeUnifiedADData;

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
    public int getAdType() {
        return 1011;
    }
}
