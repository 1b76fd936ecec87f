/*
 * Wraps a TTSplashAd so it can be handled as CAdBase ad data for a splash slot. The getters give a
 * fixed ad type and the SPLASH material type, and they return null or 0 for title, description,
 * source, icon and images. getInteractionType translates the SDK's numeric interaction code.
 * Nothing is shown until renderSplash is called with a container; it adds the SDK's splash view
 * and installs the listener that forwards events to eventListener and AdReport.
 */
package com.meltezo.adsdkgroup.model;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.bdtracker.AdReport;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;

import java.util.List;

public class CAdDataTTSplash extends CAdBase<TTSplashAd> {
    /**
     * Request settings whose fields are copied into every AdReport.track call made by the splash
     * listener; it is not null-checked here.
     */
    public BaseAdRequestConfig config;

    public CAdDataTTSplash(TTSplashAd splashAd, BaseAdRequestConfig config) {
        super(splashAd);
        this.config = config;
    }

    @Override
    public int getAdType() {
        // Fixed code returned for every instance, whatever the wrapped ad contains.
        return 1001;
    }

    @Override
    public String getTitle() {
        // Splash ads carry no text fields here, so callers must accept null for title, description
        // and source.
        return null;
    }

    @Override
    public String getDesc() {
        return null;
    }

    @Override
    public String getSource() {
        return null;
    }

    @Override
    public int getAdIcon() {
        return 0;
    }

    @Override
    public List<String> getImageUrls() {
        return null;
    }

    @Override
    public CAdData.InteractionType getInteractionType() {
        // Codes 2 and 3 map to HTML, 4 to DOWNLOAD and 5 to DIAL; any other code, e.g. 1, also
        // falls back to HTML, so the result is never null.
        switch (adEntity.getInteractionType()) {
            case 2:
            case 3:
                return CAdData.InteractionType.HTML;
            case 4:
                return CAdData.InteractionType.DOWNLOAD;
            case 5:
                return CAdData.InteractionType.DIAL;
            default:
                return CAdData.InteractionType.HTML;
        }
    }

    @Override
    public void registerClickView(final Activity activity, ViewGroup container, final List<View> creativeViewList, final List<View> clickableViewList) {

    }

    @Override
    @AdStyle
    public int getMaterialType() {
        return AdStyle.SPLASH;
    }

    @Override
    public void renderSplash(Activity activity, ViewGroup container) {
        // The base implementation runs first, then the SDK view is attached; container must be
        // non-null or addView throws.
        super.renderSplash(activity, container);
        container.addView(adEntity.getSplashView());
        // Each callback tells eventListener first, if one is set. It then passes its event name
        // and the same config fields to AdReport.track, so config must be non-null when the callbacks fire.
        adEntity.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                if (eventListener != null) eventListener.onAdClick();
                AdReport.track("click", config.getRequestPosid(), config.getAdid(), config.getAdPage(), config.getHitAdPosition(),
                        false, config.isDefaultAd(), config.isGoldPosition(), config.getAdType());
            }

            @Override
            public void onAdShow(View view, int type) {
                if (eventListener != null) eventListener.onAdShow();
                AdReport.track("exposure", config.getRequestPosid(), config.getAdid(), config.getAdPage(), config.getHitAdPosition(),
                        false, config.isDefaultAd(), config.isGoldPosition(), config.getAdType());
            }

            @Override
            public void onAdSkip() {
                if (eventListener != null) eventListener.onAdSkip();
                AdReport.track("skip", config.getRequestPosid(), config.getAdid(), config.getAdPage(), config.getHitAdPosition(),
                        false, config.isDefaultAd(), config.isGoldPosition(), config.getAdType());
            }

            @Override
            public void onAdTimeOver() {
                // A countdown that runs out reaches eventListener as onADClosed, while a user skip
                // arrives separately through onAdSkip, so both paths end the splash for the
                // listener.
                if (eventListener != null) eventListener.onADClosed();
                AdReport.track("timeover", config.getRequestPosid(), config.getAdid(), config.getAdPage(), config.getHitAdPosition(),
                        false, config.isDefaultAd(), config.isGoldPosition(), config.getAdType());
            }
        });
    }

}
