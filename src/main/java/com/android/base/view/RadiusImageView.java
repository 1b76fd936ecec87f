/*
 * Rounds an image view by clipping it to an outline instead of redrawing the bitmap; the outline
 * provider set in the constructor computes the shape from the view's current size.
 */
package com.android.base.view;

import android.content.Context;
import android.graphics.Outline;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

/** An image clipped to rounded corners of half its smaller side (a round avatar). */
public class RadiusImageView extends AppCompatImageView {

    public RadiusImageView(Context context) {
        this(context, null);
    }

    public RadiusImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadiusImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                int w = view.getWidth(), h = view.getHeight();
                // The radius is half the smaller side, so a 100×60 view gets radius 30: a square
                // view becomes a circle and a wider one a pill.
                outline.setRoundRect(0, 0, w, h, Math.min(w, h) / 2f);
            }
        });
        // Without this the outline would shape only the shadow, not the drawn image.
        setClipToOutline(true);
    }
}
