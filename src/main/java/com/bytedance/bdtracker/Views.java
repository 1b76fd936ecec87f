/*
 * Applies one visibility constant to any number of views. The visible, invisible and gone methods
 * each pass their constant to setVisibility.
 */
package com.bytedance.bdtracker;

import android.view.View;

/** Visibility of several views at once; null views are skipped. */
public class Views {

    public static void visible(View... views) {
        setVisibility(View.VISIBLE, views);
    }

    public static void invisible(View... views) {
        setVisibility(View.INVISIBLE, views);
    }

    public static void gone(View... views) {
        setVisibility(View.GONE, views);
    }

    public static void setVisibility(int visibility, View... views) {
        // Guards the whole array, for example an explicit (View[]) null, which then changes
        // nothing.
        if (views == null) {
            return;
        }
        for (View view : views) {
            if (view != null) {
                view.setVisibility(visibility);
            }
        }
    }
}
