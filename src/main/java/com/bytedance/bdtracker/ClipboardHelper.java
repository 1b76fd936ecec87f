/*
 * Copies text to the system clipboard as a plain-text clip labelled "text".
 */
package com.bytedance.bdtracker;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.android.base.application.BaseApp;

/**
 * Puts text on the system clipboard.
 */
public class ClipboardHelper {

    public static void copy(String text) {
        // Uses the app instance, so callers need no Context of their own.
        ClipboardManager manager = (ClipboardManager) BaseApp.instance().getSystemService(Context.CLIPBOARD_SERVICE);
        manager.setPrimaryClip(ClipData.newPlainText("text", text));
    }
}
