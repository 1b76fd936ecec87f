/*
 * Shows the splash screen. onInit sets the logo and footer images and starts loading the splash ad
 * with a SplashAdCallback bound to this fragment. navigateAfterSplash then replaces the splash
 * with the login page when the user id is empty, or with the home page otherwise. The static
 * accessors expose the views and that navigation step to other classes.
 */
package com.bytedance.bdtracker;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.ralsavan.piggery.R;
import com.ralsavan.piggery.application.App;

public class SplashFragment extends AdHostFragment {

    @Override
    public int layoutId() {
        return R.layout.fragment_splash;
    }
    public ImageView logoImage, adImage;
    public ViewGroup container;

    public static ImageView accessLogoImage(SplashFragment fragment) {
        return fragment.logoImage;
    }

    public static ImageView accessAdImage(SplashFragment fragment) {
        return fragment.adImage;
    }

    public static ViewGroup accessContainer(SplashFragment fragment) {
        return fragment.container;
    }

    public static void accessNavigate(SplashFragment fragment) {
        fragment.navigateAfterSplash();
    }

    @Override
    public void onInit() {
        container = findView(R.id.container);
        logoImage = findView(R.id.logo_image);
        logoImage.setImageResource(SplashImages.logoRes());
        adImage = findView(R.id.ad_image);
        loadAd();
        adImage.setImageResource(SplashImages.footerRes());
    }

    /**
     * Always consumes the back press, so the back key cannot leave the splash.
     */
    @Override
    public boolean onBackPressed() {
        return true;
    }

    public final void loadAd() {
        SplashAdLoader.load(hostActivity(), AdConfig.splashAdId(), false, "Splash", 0, new SplashAdCallback(this));
    }

    public final void navigateAfterSplash() {
        // An empty user id leads to login, and any other id goes straight to home.
        if (TextUtils2.isEmpty(App.userId()))
            replaceWith(LoginFragment.newInstance().prepare());
        else
            replaceWith(HomeFragment.newInstance().prepare());
    }

    public static SplashFragment newInstance() {
        return new SplashFragment();
    }
}
