package com.meltezo.adsdkgroup.model;

/**
 * The GDT splash events that CAdDataGdtSplash hands on.
 */
public interface GdtSplashAdListener {
    void onADDismissed();

    void onNoAD(String errorMsg);

    void onADPresent();

    void onADClicked();

    void onADTick(long millisLeft);

    void onADExposure();
}
