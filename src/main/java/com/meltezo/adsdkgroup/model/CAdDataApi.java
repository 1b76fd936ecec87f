/*
 * Adapts an AdEntity.AdInfo from an API ad source to CAdBase. The text, image, style and
 * interaction getters all read adEntity.ext, so ext must be non-null before any of them is called.
 * registerClickView puts a touch listener and a click listener on each creative view. The touch
 * listener writes press and release coordinates into pointDown and pointUp, and getPoint hands
 * these out. Clicks reach eventListener only after setBaseFragment has supplied a fragment.
 */
package com.meltezo.adsdkgroup.model;

import android.app.Activity;
import android.graphics.Point;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.bdtracker.AdListener;
import com.bytedance.bdtracker.ListUtil;
import com.bytedance.bdtracker.TextUtils2;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class CAdDataApi extends CAdBase<AdEntity.AdInfo> {

    /**
     * While this is null, onClick only reports to SensorsDataAutoTrackHelper and skips
     * eventListener.onAdClick.
     */
    public Fragment baseFragment;
    public boolean autoClick = true;
    /**
     * These Points are overwritten in place on each touch. getPoint returns these same objects
     * inside a new array, so a later touch changes values a caller already holds.
     */
    public Point pointDown = new Point();
    public Point pointUp = new Point();

    @Override
    public String getDesc() {
        return adEntity.ext.content;
    }

    @Override
    public String getImageUrl() {
        // Returns the first URL, or an empty string when ListUtil reports the list empty.
        return ListUtil.isNotEmpty(adEntity.ext.imgUrl) ? adEntity.ext.imgUrl.get(0) : "";
    }

    @Override
    public List<String> getImageUrls() {
        return adEntity.ext.imgUrl;
    }

    @Override
    public int getAdType() {
        // Fixed type code for this adapter; each CAdBase subclass here returns its own constant.
        return 1009;
    }

    @AdStyle
    @Override
    public int getMaterialType() {
        // Only 101, 201 and 301 pass through. Any other style, for example a video 10001, is
        // reported as SMALL_IMG.
        if (AdStyle.SMALL_IMG == adEntity.ext.style) return AdStyle.SMALL_IMG;
        if (AdStyle.LARGE_IMG == adEntity.ext.style) return AdStyle.LARGE_IMG;
        if (AdStyle.MULTI_IMG == adEntity.ext.style) return AdStyle.MULTI_IMG;
        return AdStyle.SMALL_IMG;
    }

    @Override
    public InteractionType getInteractionType() {
        // A deep link takes priority over a download but needs a non-empty deeplinkUrl and an open
        // type of exactly "0". For example, a CPD ad with a URL and open type "1" falls through to
        // DOWNLOAD, and any other ad becomes HTML.
        if (TextUtils2.isNotEmpty(adEntity.ext.deeplinkUrl) && "0".equals(adEntity.ext.deeplinkOpenType)) {
            return InteractionType.DEEP_LINK;
        }

        if (AdInfo3rd.API_CPD == adEntity.apiType) {
            return InteractionType.DOWNLOAD;
        }
        return InteractionType.HTML;
    }

    @Override
    public int getAdIcon() {
        return 0;
    }

    @Override
    public void registerClickView(final Activity activity, ViewGroup container, List<View> creativeViewList, List<View> clickableViewList) {
        //记录按下与抬起时的坐标
        View.OnTouchListener touchListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returns false so the event is not consumed and the click listener still fires.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    pointDown.x = (int) event.getX();
                    pointDown.y = (int) event.getY();
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    pointUp.x = (int) event.getX();
                    pointUp.y = (int) event.getY();
                }
                return false;
            }
        };

        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (baseFragment == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                if (eventListener != null) {
                    eventListener.onAdClick();
                }
                // Tracking runs on both paths; here it follows the onAdClick callback.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        };

        // Only creativeViewList receives listeners; container and clickableViewList are not
        // touched.
        for (View clickView : creativeViewList) {
            clickView.setOnTouchListener(touchListener);
            clickView.setOnClickListener(clickListener);
        }
    }

    @Override
    public void handleClick(Activity activity, View clickView, Point[] point) {
        super.handleClick(activity, clickView, point);
    }

    @Override
    public String getTitle() {
        // Falls back to the content text when the title is empty.
        return TextUtils2.isNotEmpty(adEntity.ext.title) ? adEntity.ext.title : adEntity.ext.content;
    }

    @Override
    public String getSource() {
        return adEntity.ext.adSource;
    }

    @Override
    public void recordImpression(View adView) {
        super.recordImpression(adView);
        // onAdShow fires after the base impression logic, and only when a listener is set.
        if (null != eventListener) eventListener.onAdShow();
    }

    /**
     * Index 0 holds the press point and index 1 the release point.
     */
    public Point[] getPoint() {
        return new Point[]{pointDown, pointUp};
    }


    public void setBaseFragment(Fragment baseFragment) {
        this.baseFragment = baseFragment;
    }

    public void setAutoClick(boolean autoClick) {
        this.autoClick = autoClick;
    }

    @Override
    public void setAdEventListener(AdListener listener) {
        super.setAdEventListener(listener);
    }

    public CAdDataApi(AdEntity.AdInfo adEntity) {
        super(adEntity);
    }
}
