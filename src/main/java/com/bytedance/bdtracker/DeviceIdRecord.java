/*
 * Holds the device's ids and a timestamp, and turns them into a JSON string and back. toJson
 * writes four keys, and fromJson reads the same keys into a new record.
 */
package com.bytedance.bdtracker;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The ids of this device, stored as JSON.
 */
public class DeviceIdRecord {
    public String uid;
    public String localId;
    public String hardwareId;
    public long timestamp;

    public String toJson() {
        try {
            return new JSONObject().put("uid", uid).put("localId", localId)
                    .put("hardwareId", hardwareId).put("timestamp", timestamp).toString();
        } catch (JSONException e) {
            // If building the JSON throws, the caller gets null instead of a string.
            return null;
        }
    }

    /**
     * Null if the text is not a record.
     */
    public static DeviceIdRecord fromJson(String json) {
        try {
            JSONObject object = new JSONObject(json);
            DeviceIdRecord record = new DeviceIdRecord();
            // A key that is missing leaves its field null rather than an empty string, because
            // null is passed as the fallback.
            record.uid = object.optString("uid", null);
            record.localId = object.optString("localId", null);
            record.hardwareId = object.optString("hardwareId", null);
            // A missing or non-numeric timestamp reads as 0.
            record.timestamp = object.optLong("timestamp");
            return record;
        } catch (JSONException | NullPointerException e) {
            // Text that does not parse, or a NullPointerException while parsing, gives null
            // instead of a half-filled record.
            return null;
        }
    }
}
