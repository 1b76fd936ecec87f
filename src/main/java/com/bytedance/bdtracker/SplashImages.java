package com.bytedance.bdtracker;

import com.ralsavan.piggery.R;

/**
 * The images of SplashFragment.
 */
public class SplashImages {

    public static int logoRes() {
        return R.drawable.splash_logo;
    }

    public static int footerRes() {
        return R.drawable.splash_footer;
    }
}
