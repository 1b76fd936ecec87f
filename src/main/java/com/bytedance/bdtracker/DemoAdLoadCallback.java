/*
 * Shows a loaded ad in the demo activity's container and logs failed loads. On success it adds a
 * title text and places an image under it, loads the ad's image into that view, and registers both
 * views with the ad. On failure it only writes the error to the log.
 */
package com.bytedance.bdtracker;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.meltezo.adsdkgroup.AdSdkDemoActivity;
import com.meltezo.adsdkgroup.model.CAdData;

import java.util.Arrays;
import java.util.List;

/**
 * The demo's load callback: shows the ad's title and image in the demo's container.
 */
public class DemoAdLoadCallback implements AdLoadCallback<CAdData> {
    public final AdSdkDemoActivity activity;

    public DemoAdLoadCallback(AdSdkDemoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(CAdData ad) {
        RelativeLayout container = AdSdkDemoActivity.getContainer(activity);
        TextView title = new TextView(activity);
        // The title needs an id so that the image's BELOW rule can refer to it; without one the
        // image would not be placed under the title.
        title.setId(View.generateViewId());
        title.setText(ad.getTitle());
        container.addView(title);
        ImageView image = new ImageView(activity);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The image is laid out directly under the title inside the container, at its own content
        // size.
        params.addRule(RelativeLayout.BELOW, title.getId());
        container.addView(image, params);
        // Glide loads the image from the ad's URL in the background and fills the view when it
        // arrives, so the image can appear after the title.
        Glide.with(activity).load(ad.getImageUrl()).into(image);
        List<View> views = Arrays.asList(title, image);
        // The same list of the title and the image is passed for both view arguments, so each of
        // the two views takes part in both roles.
        ad.registerClickView(activity, container, views, views);
    }

    @Override
    public void onFailure(String error) {
        // A failed load is only logged under the "AdSdkDemo" tag; nothing is shown on screen.
        Log.e("AdSdkDemo", error);
    }
}
