/*
 * Switches a video view between portrait, landscape and reverse landscape as the device rotates.
 * It acts only while the view has a controller, that controller has orientationEnabled set, and an
 * Activity can be found from the controller's context.
 */
package com.bytedance.bdtracker;

import android.app.Activity;
import android.content.Context;
import android.view.OrientationEventListener;

import com.meltezo.player.base.controller.BaseVideoController;
import com.meltezo.player.base.player.BaseIjkVideoView;

public class VideoOrientationListener extends OrientationEventListener {
    public final BaseIjkVideoView videoView;

    public VideoOrientationListener(BaseIjkVideoView videoView, Context context) {
        super(context);
        this.videoView = videoView;
    }

    @Override
    public void onOrientationChanged(int orientation) {
        BaseVideoController controller = this.videoView.videoController;
        if (controller != null && controller.orientationEnabled) {
            Activity activity = PlayerUtils.scanForActivity(controller.getContext());
            if (activity != null) {
                // Angles arrive in degrees from 0 to 359, or as -1 when unknown. Only 340 to 359
                // selects portrait, 260 to 280 landscape, and 70 to 90 reverse landscape. Any
                // other angle, such as 300, 45 or -1, leaves the screen as it is.
                if (orientation >= 340) {
                    this.videoView.switchToPortrait(activity);
                } else if (orientation >= 260 && orientation <= 280) {
                    this.videoView.switchToLandscape(activity);
                } else if (orientation >= 70 && orientation <= 90) {
                    this.videoView.switchToReverseLandscape(activity);
                }

            }
        }
    }
}
