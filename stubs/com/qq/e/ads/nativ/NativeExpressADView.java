package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for the GDT ad SDK's template ad view: the SDK draws the ad itself, here as a text
 * with the position id at the requested size.
 */
public class NativeExpressADView extends FrameLayout {
    public NativeExpressADView(Context context, ADSize size, String posId) {
        super(context);
        TextView text = new TextView(context);
        text.setText("Ad " + posId);
        addView(text, new LayoutParams(size.width, size.height));
    }
}
