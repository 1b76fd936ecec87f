package com.bytedance.bdtracker;

import android.view.MotionEvent;
import android.view.View;

import com.meltezo.player.base.controller.GestureVideoController;

/**
 * Feeds the controller's touches to its gesture detector. When the detector does not take an
 * event, the controller's onTouchEvent gets it (that is where a drag seeks on lift).
 */
public class GestureTouchListener implements View.OnTouchListener {
    public final GestureVideoController controller;

    public GestureTouchListener(GestureVideoController controller) {
        this.controller = controller;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return controller.gestureDetector.onTouchEvent(event);
    }
}
