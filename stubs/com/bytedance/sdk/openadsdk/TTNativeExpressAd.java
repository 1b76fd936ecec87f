/*
 * The express size is cast straight to pixels for the layout, though the SDK reads that size in
 * dp.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Stand-in for the TT ad SDK's template ad: the SDK draws it, at the requested express size.
 */
public class TTNativeExpressAd {
    public final Context context;
    public final AdSlot slot;
    public final int index;
    public View expressView;

    public TTNativeExpressAd(Context context, AdSlot slot, int index) {
        this.context = context;
        this.slot = slot;
        this.index = index;
    }

    public View getExpressAdView() {
        if (expressView == null) {
            TextView view = new TextView(context);
            view.setText("Ad " + slot.codeId + "-" + (index + 1));
            view.setLayoutParams(new ViewGroup.LayoutParams((int) slot.expressWidth, (int) slot.expressHeight));
            expressView = view;
        }
        return expressView;
    }
}
