package com.bytedance.bdtracker;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.meltezo.player.minivideo.MiniVideoController;

/**
 * Turns a tap on the mini-video controller (down and up within the touch slop) into its onClick.
 * It takes every touch, so a scrolling parent must intercept drags itself.
 */
public class MiniVideoTapListener implements View.OnTouchListener {
    public final MiniVideoController controller;
    public float downX;
    public float downY;

    public MiniVideoTapListener(MiniVideoController controller) {
        this.controller = controller;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            int slop = ViewConfiguration.get(v.getContext()).getScaledTouchSlop();
            if (Math.abs(event.getX() - downX) < slop && Math.abs(event.getY() - downY) < slop) {
                controller.onClick(v);
            }
        }
        return true;
    }
}
