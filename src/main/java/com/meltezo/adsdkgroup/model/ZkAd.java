/*
 * Shows the app's own splash ad from the AdInfo's ext block: the texts, source and image list come
 * from there, and the type is fixed at 28 with the SPLASH style. renderSplash clears the container
 * through CAdBase, adds a full-size, center-cropped ImageView and loads the first image URL into
 * it with Glide.
 */
package com.meltezo.adsdkgroup.model;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * The own splash ad (type 28): its texts and image come from the ad info's ext.
 */
public class ZkAd extends CAdBase<AdEntity.AdInfo> {

    public ZkAd(AdEntity.AdInfo adInfo) {
        super(adInfo);
    }

    @Override
    public String getTitle() {
        return adEntity.ext.title;
    }

    @Override
    public String getDesc() {
        return adEntity.ext.content;
    }

    @Override
    public String getSource() {
        return adEntity.ext.adSource;
    }

    @Override
    public List<String> getImageUrls() {
        // Returned as stored, so it may be null or empty; getImageUrl then gives null.
        return adEntity.ext.imgUrl;
    }

    @Override
    public int getAdType() {
        return 28;
    }

    @AdStyle
    @Override
    public int getMaterialType() {
        return AdStyle.SPLASH;
    }

    @Override
    public InteractionType getInteractionType() {
        return InteractionType.HTML;
    }

    /** Shows the first image full size in the container. */
    @Override
    public void renderSplash(Activity activity, ViewGroup container) {
        // Clearing first means repeated calls leave a single image in the container.
        super.renderSplash(activity, container);
        ImageView image = new ImageView(activity);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        container.addView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Glide loads asynchronously, so the empty view is already in place before the image
        // arrives.
        Glide.with(activity).load(getImageUrl()).into(image);
    }
}
