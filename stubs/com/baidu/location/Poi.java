package com.baidu.location;

import android.os.Parcel;
import android.os.Parcelable;

import com.bytedance.bdtracker.PoiCreator;

/**
 * Stand-in for the Baidu location SDK's Poi (the SDK is not available here): a point of interest,
 * parcelled in the order PoiCreator reads it back.
 */
public class Poi implements Parcelable {
    public static final Parcelable.Creator<Poi> CREATOR = new PoiCreator();

    public final String id;
    public final String name;
    public final double rank;
    public final String tags;
    public final String addr;

    public Poi(String id, String name, double rank, String tags, String addr) {
        this.id = id;
        this.name = name;
        this.rank = rank;
        this.tags = tags;
        this.addr = addr;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(id);
        out.writeString(name);
        out.writeDouble(rank);
        out.writeString(tags);
        out.writeString(addr);
    }
}
