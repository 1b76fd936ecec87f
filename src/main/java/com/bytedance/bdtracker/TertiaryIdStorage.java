package com.bytedance.bdtracker;

import android.content.Context;

import java.io.File;

/**
 * Keeps the device id record in a file on external storage.
 */
public class TertiaryIdStorage extends SecondaryIdStorage {
    public TertiaryIdStorage(Context context) {
        super(new File(context.getExternalFilesDir(null), ".device_id"));
    }
}
