package com.bytedance.bdtracker;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A tracked event: its name and its parameters as JSON text.
 */
public class TrackerEvent implements Parcelable {
    public final String name;
    public final String json;

    public TrackerEvent(String name, String json) {
        this.name = name;
        this.json = json;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(json);
    }

    public static final Creator<TrackerEvent> CREATOR = new Creator<TrackerEvent>() {
        @Override
        public TrackerEvent createFromParcel(Parcel in) {
            return new TrackerEvent(in.readString(), in.readString());
        }

        @Override
        public TrackerEvent[] newArray(int size) {
            return new TrackerEvent[size];
        }
    };
}
