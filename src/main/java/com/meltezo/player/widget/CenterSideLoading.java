/*
 * Draws a white bar, centred horizontally, whose width is the progress percent of the view's
 * width. startLoading drives progress from 0 to 100 every 800 ms and repeats until stopLoading
 * cancels it and resets progress to 0, which draws nothing.
 */
package com.meltezo.player.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Loading line: while loading it grows from the centre to both sides, over and over.
 */
public class CenterSideLoading extends View {

    public Paint paint = new Paint();
    public int progress;
    public ValueAnimator animator;

    public CenterSideLoading(Context context) {
        this(context, null);
    }

    public CenterSideLoading(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CenterSideLoading(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.WHITE);
    }

    /**
     * Percent of the width the line covers.
     */
    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public void startLoading() {
        // The animator is made once and reused, so repeated starts don't add more update
        // listeners.
        if (animator == null) {
            animator = ValueAnimator.ofInt(0, 100);
            animator.setDuration(800);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.addUpdateListener(animation -> setProgress((int) animation.getAnimatedValue()));
        }
        animator.start();
    }

    public void stopLoading() {
        if (animator != null) {
            animator.cancel();
        }
        setProgress(0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Half-width in pixels: at width 400 and progress 50, half is 100, so the rect spans 100
        // to 300; progress 100 covers the whole width.
        float half = getWidth() * progress / 200f;
        canvas.drawRect(getWidth() / 2f - half, 0, getWidth() / 2f + half, getHeight(), paint);
    }
}
