package com.bytedance.bdtracker;

import android.content.Context;

/**
 * Handles the user's action on an app download; the stand-in download handler asks it for none.
 */
public class AppAdActionHandler {
    public AppAdActionHandler(DownloadAdManager manager, boolean isSave, Context context, AdMaterial adModel) {
    }
}
