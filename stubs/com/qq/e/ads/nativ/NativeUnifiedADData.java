package com.qq.e.ads.nativ;

/**
 * Stand-in for the GDT ad SDK's self-rendered ad data, built from the position id.
 */
public class NativeUnifiedADData {
    public final String posId;
    public final int index;

    public NativeUnifiedADData(String posId, int index) {
        this.posId = posId;
        this.index = index;
    }

    public String getTitle() {
        return "Ad " + posId + "-" + (index + 1);
    }

    public String getDesc() {
        return "Stand-in ad " + posId;
    }
}
