package com.bytedance.sdk.openadsdk.activity;

import android.app.Activity;

/**
 * Stand-in for the TT ad SDK's video ad page. C() is called when the ad's app got installed; the
 * page then ends.
 */
public class TTBaseVideoActivity extends Activity {
    public void C() {
        finish();
    }
}
