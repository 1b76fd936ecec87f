package com.bytedance.bdtracker;

import android.os.Parcel;

public class TrackerEvents {
    /**
     * The event as the other process gets it: a copy read back from a Parcel.
     */
    public static TrackerEvent toParcel(TrackerEvent event) {
        if (event == null) {
            return null;
        }
        Parcel parcel = Parcel.obtain();
        try {
            event.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            return TrackerEvent.CREATOR.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }
}
