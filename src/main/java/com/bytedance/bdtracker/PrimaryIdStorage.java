/*
 * Keeps the device id record as JSON under "record" in the private "device_id" preferences. write
 * serializes it with toJson, and read parses it back with DeviceIdRecord.fromJson.
 */
package com.bytedance.bdtracker;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the device id record in the app's preferences.
 */
public class PrimaryIdStorage implements DeviceIdStorage {
    public final SharedPreferences prefs;

    public PrimaryIdStorage(Context context) {
        this.prefs = context.getSharedPreferences("device_id", Context.MODE_PRIVATE);
    }

    @Override
    public DeviceIdRecord read() {
        // Before the first write, getString yields null, which goes to fromJson unchanged.
        return DeviceIdRecord.fromJson(prefs.getString("record", null));
    }

    @Override
    public void write(DeviceIdRecord record) {
        // apply writes to disk in the background, but a read right after still sees the new value.
        prefs.edit().putString("record", record.toJson()).apply();
    }
}
