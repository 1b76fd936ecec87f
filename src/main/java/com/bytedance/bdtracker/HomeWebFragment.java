package com.bytedance.bdtracker;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The PIG tab's web page (the pig raising home). A goHome hash (AppEvents.postHomeHash, sent once
 * goHome has brought the PIG tab to the front) sets the page's location.hash; a hash that comes
 * before the page told pageLoaded waits for it.
 */
public class HomeWebFragment extends AdWebFragment {

    public boolean loaded;
    public String pendingHash;

    public static HomeWebFragment newInstance() {
        HomeWebFragment fragment = new HomeWebFragment();
        fragment.url = AdUrlBuilder.buildSignedUrlWithBase("raisePig/web/index.html");
        return fragment;
    }

    @Override
    public void onInit() {
        super.onInit();
        AppEvents.register(this);
    }

    @Subscribe
    public void onHomeHash(AppEvents.HomeHash event) {
        pendingHash = event.hash;
        if (loaded) {
            runHash();
        }
    }

    /** The page told pageLoaded: a waiting hash runs now. */
    public void onPageLoaded() {
        loaded = true;
        if (pendingHash != null) {
            runHash();
        }
    }

    public void runHash() {
        webView.evaluateJavascript("location.hash='" + pendingHash.replace("\\", "\\\\").replace("'", "\\'") + "'", null);
        pendingHash = null;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
