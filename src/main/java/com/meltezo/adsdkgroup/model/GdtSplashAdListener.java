package com.meltezo.adsdkgroup.model;

/**
 * The GDT splash events that CAdDataGdtSplash hands on.
 */
public interface GdtSplashAdListener {
    void onADDismissed();

    void a(String errorMsg);

    void onADPresent();

    void onADClicked();

    void a(long millisLeft);

    void onADExposure();
}
