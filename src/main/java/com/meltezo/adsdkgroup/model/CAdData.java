/*
 * Common interface of loaded ads from any source, so callers read the material (title,
 * description, images, style) and drive display (splash, reward, click registration, impressions)
 * without knowing which SDK produced the ad. CAdBase supplies defaults that SDK-rendered wrappers
 * keep.
 */
package com.meltezo.adsdkgroup.model;

import android.app.Activity;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.bdtracker.AdListener;

import java.util.List;

/**
 * A loaded ad, whatever its source: its material, and how it is shown and clicked.
 */
public interface CAdData {
    /**
     * UNKNOWN is the CAdBase default; CAdDataTTFeed maps SDK codes 4 and 5 to DOWNLOAD and DIAL
     * and everything else to HTML.
     */
    enum InteractionType {
        HTML, DOWNLOAD, DEEP_LINK, DIAL, UNKNOWN
    }

    String getTitle();

    String getDesc();

    String getSource();

    String getImageUrl();

    List<String> getImageUrls();

    /**
     * Numeric source and format code, such as 1011, 1007, 1008 or 28, or the request config's
     * type.
     */
    int getAdType();

    @AdStyle
    int getMaterialType();

    InteractionType getInteractionType();

    int getAdIcon();

    void registerClickView(Activity activity, ViewGroup container, List<View> creativeViewList, List<View> clickableViewList);

    void handleClick(Activity activity, View clickView, Point[] point);

    void recordImpression(View adView);

    void renderSplash(Activity activity, ViewGroup container);

    void renderReward(Activity activity);

    void setAdEventListener(AdListener listener);
}
