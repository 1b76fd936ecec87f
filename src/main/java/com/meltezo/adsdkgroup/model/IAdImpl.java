/*
 * Holds one ad object of any type in a public field and marks the holder as an AdMarker.
 */
package com.meltezo.adsdkgroup.model;

public class IAdImpl<AD> implements com.bytedance.bdtracker.AdMarker {
    public AD ad;

    public IAdImpl(AD ad) {
        this.ad = ad;
    }
}
