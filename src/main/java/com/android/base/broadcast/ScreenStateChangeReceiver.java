package com.android.base.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bytedance.bdtracker.VideoManager;

/**
 * Pauses the playing video when the screen goes off (MiniVideoDialog registers it for SCREEN_OFF).
 */
public class ScreenStateChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
            VideoManager.getInstance().pause();
        }
    }
}
