package com.bytedance.bdtracker;

import android.content.Context;

import java.io.File;

/**
 * Keeps the device id record in a file of the app's files directory.
 */
public class SecondaryIdStorage implements DeviceIdStorage {
    public final File file;

    public SecondaryIdStorage(Context context) {
        this(new File(context.getFilesDir(), ".device_id"));
    }

    public SecondaryIdStorage(File file) {
        this.file = file;
    }

    @Override
    public DeviceIdRecord read() {
        return DeviceIdRecord.fromJson(FileUtil.readString(file.getPath()));
    }

    @Override
    public void write(DeviceIdRecord record) {
        FileUtil.writeString(record.toJson(), file.getPath());
    }
}
