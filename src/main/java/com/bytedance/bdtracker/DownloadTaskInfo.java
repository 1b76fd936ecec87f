/*
 * A snapshot of one download (id, status, byte counts, notification flag) that can go into a
 * Parcel and be rebuilt from one. writeToParcel and CREATOR must read and write the fields in the
 * same order: id, status, curBytes, totalBytes, showNotification.
 */
package com.bytedance.bdtracker;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * State of one download, sent between processes as a Parcelable.
 */
public class DownloadTaskInfo implements Parcelable {
    public int id;
    public int status;
    public long curBytes;
    public long totalBytes;
    public boolean showNotification;

    public DownloadTaskInfo(int id, int status, long curBytes, long totalBytes, boolean showNotification) {
        this.id = id;
        this.status = status;
        this.curBytes = curBytes;
        this.totalBytes = totalBytes;
        this.showNotification = showNotification;
    }

    public int getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public long getCurBytes() {
        return curBytes;
    }

    public long getTotalBytes() {
        return totalBytes;
    }

    public boolean isShowNotification() {
        return showNotification;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the argument order in createFromParcel; swapping, for
        // example, the two longs would silently exchange curBytes and totalBytes.
        dest.writeInt(id);
        dest.writeInt(status);
        dest.writeLong(curBytes);
        dest.writeLong(totalBytes);
        // A Parcel has no boolean write in this code, so the flag goes as an int: 1 for true, 0
        // for false.
        dest.writeInt(showNotification ? 1 : 0);
    }

    public static final Creator<DownloadTaskInfo> CREATOR = new Creator<DownloadTaskInfo>() {
        @Override
        public DownloadTaskInfo createFromParcel(Parcel in) {
            // The reads run left to right in the same order as the writes, and any non-zero int
            // reads back as true.
            return new DownloadTaskInfo(in.readInt(), in.readInt(), in.readLong(), in.readLong(), in.readInt() != 0);
        }

        @Override
        public DownloadTaskInfo[] newArray(int size) {
            return new DownloadTaskInfo[size];
        }
    };
}
