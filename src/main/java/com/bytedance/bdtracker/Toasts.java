package com.bytedance.bdtracker;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.android.base.application.BaseApp;

public class Toasts {

    /** A short toast of String.valueOf(msg), shown on the main thread from any thread. */
    public static void show(Object msg) {
        String text = String.valueOf(msg);
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> show(text));
            return;
        }
        Toast.makeText(BaseApp.instance(), text, Toast.LENGTH_SHORT).show();
    }
}
