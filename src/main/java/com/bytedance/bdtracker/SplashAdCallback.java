package com.bytedance.bdtracker;

import com.meltezo.adsdkgroup.model.CAdBase;

/**
 * The splash ad's load and events: a loaded ad is rendered into the fragment's container; when it
 * ends (skip, time over, error) or fails to load, the fragment moves on, once.
 */
public class SplashAdCallback implements AdLoadCallback<CAdBase>, AdListener {

    public final SplashFragment fragment;
    public boolean navigated;

    public SplashAdCallback(SplashFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(CAdBase ad) {
        ad.setAdEventListener(this);
        ad.renderSplash(fragment.hostActivity(), SplashFragment.accessContainer(fragment));
    }

    @Override
    public void onFailure(String error) {
        navigate();
    }

    public void navigate() {
        if (!navigated && fragment.isAdded()) {
            navigated = true;
            SplashFragment.accessNavigate(fragment);
        }
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdError(String error) {
        navigate();
    }

    @Override
    public void onAdClick() {
    }

    @Override
    public void onAdSkip() {
        navigate();
    }

    @Override
    public void onADClosed() {
        navigate();
    }

    @Override
    public void onAdShow() {
    }
}
