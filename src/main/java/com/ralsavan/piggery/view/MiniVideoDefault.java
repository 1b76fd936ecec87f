/*
 * FrameLayout that inflates view_minivideo_default into itself when built. Every constructor
 * funnels into the three-argument one, so each path inflates exactly once.
 */
package com.ralsavan.piggery.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.ralsavan.piggery.R;

public class MiniVideoDefault extends FrameLayout {

    public MiniVideoDefault(Context context) {
        this(context, null);
    }

    public MiniVideoDefault(Context context, AttributeSet attrs) {
        // Passes -1 as defStyleAttr to reach the full constructor.
        this(context, attrs, -1);
    }

    public MiniVideoDefault(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateView(context);
    }

    public final void inflateView(Context context) {
        // Attaches the inflated layout to this view as its parent.
        inflate(context, R.layout.view_minivideo_default, this);
    }
}
