/*
 * Rebuilds Poi objects from a Parcel by reading two strings, a double and two more strings, in
 * that order. This order must match the order in which the values were written. newArray only
 * allocates the typed array.
 */
package com.bytedance.bdtracker;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.location.Poi;

public final class PoiCreator implements Parcelable.Creator<Poi> {

    @Override
    public Poi createFromParcel(Parcel p) {
        return new Poi(p.readString(), p.readString(), p.readDouble(), p.readString(), p.readString());
    }

    @Override
    public Poi[] newArray(int size) {
        return new Poi[size];
    }
}
