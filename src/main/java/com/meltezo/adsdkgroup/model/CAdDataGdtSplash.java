/*
 * Wraps a SplashAD. The constructor passes null to the base, and loadAd then builds the ad from
 * the config's ids. Its listener passes each event to gdtSplashAdEventListener when one is set.
 * Close, error, click and exposure are also sent to AdReport.track with config fields and the code
 * 1006, the same value getAdType returns. Display needs renderSplash, which hands the container to
 * fetchAndShowIn, so a caller should set the splash listener before rendering.
 */
package com.meltezo.adsdkgroup.model;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.bdtracker.AdReport;
import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import java.util.List;

public class CAdDataGdtSplash extends CAdBase<SplashAD> {

    /**
     * super(null) leaves adEntity empty until loadAd assigns the SplashAD. Showing waits for
     * renderSplash.
     */
    public CAdDataGdtSplash(Activity activity, final BaseAdRequestConfig config) {
        super(null);
        loadAd(activity, config);
    }

    private void loadAd(Activity activity, final BaseAdRequestConfig config) {
        //返回开屏
        adEntity = new SplashAD(activity, config.getAppId(), config.getPosId(), new SplashADListener() {
            @Override
            public void onADDismissed() {
                // On dismissal the listener is told first and the close report follows. The other
                // reporting callbacks report first and then forward.
                if (null != gdtSplashAdEventListener) {
                    gdtSplashAdEventListener.onADDismissed();
                }
                // Apart from the event name, all four reports pass identical arguments, including
                // false and 1006.
                AdReport.track("close", config.getRequestPosid(), config.getAdid(), config.getAdPage(),
                        config.getHitAdPosition(), false, config.isDefaultAd(), config.isGoldPosition(), 1006);
            }

            @Override
            public void onNoAD(AdError adError) {
                // Only the error message text is forwarded, not the AdError itself.
                AdReport.track("error", config.getRequestPosid(), config.getAdid(), config.getAdPage(),
                        config.getHitAdPosition(), false, config.isDefaultAd(), config.isGoldPosition(), 1006);
                if (null != gdtSplashAdEventListener) {
                    gdtSplashAdEventListener.onNoAD(adError.getErrorMsg());
                }

            }

            @Override
            public void onADPresent() {
                // Presentation and tick events are forwarded but not reported.
                if (null != gdtSplashAdEventListener) {
                    gdtSplashAdEventListener.onADPresent();
                }
            }

            @Override
            public void onADClicked() {
                AdReport.track("click", config.getRequestPosid(), config.getAdid(), config.getAdPage(),
                        config.getHitAdPosition(), false, config.isDefaultAd(), config.isGoldPosition(), 1006);
                if (null != gdtSplashAdEventListener) {
                    gdtSplashAdEventListener.onADClicked();
                }
            }

            @Override
            public void onADTick(long millisLeft) {
                // millisLeft is passed through unchanged.
                if (null != gdtSplashAdEventListener) {
                    gdtSplashAdEventListener.onADTick(millisLeft);
                }
            }

            @Override
            public void onADExposure() {
                AdReport.track("exposure", config.getRequestPosid(), config.getAdid(), config.getAdPage(),
                        config.getHitAdPosition(), false, config.isDefaultAd(), config.isGoldPosition(), 1006);
                if (null != gdtSplashAdEventListener) {
                    gdtSplashAdEventListener.onADExposure();
                }
            }
        });
    }

    @Override
    public String getDesc() {
        return null;
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public String getSource() {
        return null;
    }

    @Override
    public List<String> getImageUrls() {
        return null;
    }

    @Override
    public int getAdType() {
        return 1006;
    }

    @Override
    public InteractionType getInteractionType() {
        // Returns UNKNOWN, not null, unlike the two TT wrappers.
        return InteractionType.UNKNOWN;
    }

    @Override
    public int getAdIcon() {
        return 0;
    }

    @AdStyle
    @Override
    public int getMaterialType() {
        return AdStyle.SPLASH;
    }

    @Override
    public void registerClickView(Activity activity, ViewGroup container, List<View> creativeViewList, List<View> clickableViewList) {

    }

    @Override
    public void renderSplash(Activity activity, ViewGroup container) {
        // Base rendering runs first, then fetchAndShowIn puts the splash into the given container.
        super.renderSplash(activity, container);
        adEntity.fetchAndShowIn(container);
    }
}
