/*
 * Drives the skip label of a DrawAdView: each tick shows the whole seconds left, and on finish the
 * label becomes a close mark that runs the given click listener.
 */
package com.bytedance.bdtracker;

import android.os.CountDownTimer;
import android.view.View;

/**
 * 倒计时控制的器
 */
public class SkipCountdownTimer extends CountDownTimer {
    public final DrawAdView view;
    public final View.OnClickListener clickListener;

    public SkipCountdownTimer(DrawAdView view, long millisInFuture, long countDownInterval, View.OnClickListener clickListener) {
        super(millisInFuture, countDownInterval);
        this.view = view;
        this.clickListener = clickListener;
    }

    @Override
    public void onFinish() {
        DrawAdView.getSkipCountdownView(this.view).setText("✕");
        DrawAdView.getSkipCountdownView(this.view).setOnClickListener(clickListener);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 2500 ms left shows as "2".
        DrawAdView.getSkipCountdownView(this.view).setText(String.valueOf(millisUntilFinished / 1000L));
    }
}
