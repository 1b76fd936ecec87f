package com.bytedance.bdtracker;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.DisplayMetrics;
import android.view.MotionEvent;

/**
 * Screen helpers of the video player.
 */
public class PlayerUtils {

    /**
     * The Activity a (wrapped) context belongs to, or null.
     */
    public static Activity scanForActivity(Context context) {
        if (context instanceof Activity) {
            return (Activity) context;
        }
        if (context instanceof ContextWrapper) {
            return scanForActivity(((ContextWrapper) context).getBaseContext());
        }
        return null;
    }

    /**
     * True when the press is within 40 dp of a screen edge, where the system's own gestures start.
     */
    public static boolean isEdge(Context context, MotionEvent e) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        float edge = 40 * metrics.density;
        return e.getRawX() < edge || e.getRawX() > metrics.widthPixels - edge
                || e.getRawY() < edge || e.getRawY() > metrics.heightPixels - edge;
    }
}
