package com.bytedance.bdtracker;

/**
 * The membership (VIP) web page, signed for the user.
 */
public class VipFragment extends WebFragment {

    public static VipFragment newInstance() {
        VipFragment fragment = new VipFragment();
        fragment.url = AdUrlBuilder.buildSignedUrlWithBase("raisePig/web/vip.html");
        return fragment;
    }
}
