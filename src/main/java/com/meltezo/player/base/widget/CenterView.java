/*
 * Builds a vertical, centred stack in code: an icon, then white text, then a horizontal progress
 * bar with a maximum of 100, so callers pass percents. The setters only push values into those
 * three children, and the bar can be hidden on its own while the icon and text stay.
 */
package com.meltezo.player.base.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Centred overlay of a gesture: an icon, a text and a 0-100 bar.
 */
public class CenterView extends LinearLayout {

    public ImageView icon;
    public TextView textView;
    public ProgressBar proPercent;

    public CenterView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        icon = new ImageView(context);
        addView(icon);
        textView = new TextView(context);
        textView.setTextColor(Color.WHITE);
        addView(textView);
        proPercent = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        proPercent.setMax(100);
        // The bar's width is 100 density-independent pixels converted to pixels, e.g. 300 px at
        // density 3.0.
        addView(proPercent, new LayoutParams((int) (100 * getResources().getDisplayMetrics().density), LayoutParams.WRAP_CONTENT));
    }

    public void setIcon(int icon) {
        this.icon.setImageResource(icon);
    }

    public void setTextView(CharSequence text) {
        textView.setText(text);
    }

    public void setProPercent(int percent) {
        proPercent.setProgress(percent);
    }

    public void setProVisibility(int visibility) {
        proPercent.setVisibility(visibility);
    }
}
