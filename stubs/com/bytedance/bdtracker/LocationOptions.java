package com.bytedance.bdtracker;

/**
 * Stand-in for the Baidu location SDK's LocationClientOption (kept under the name LocationHelper
 * uses): the settings LocationTracker reads. Battery_Saving locates by network, Device_Sensors by
 * GPS; the scan span is the update interval in ms. The other settings have no counterpart in
 * android.location and are not kept: coordinates stay as the device gives them (no bd09ll
 * conversion here).
 */
public class LocationOptions {
    public enum LocationMode {
        Battery_Saving, Device_Sensors
    }

    public LocationMode locationMode = LocationMode.Device_Sensors;
    public int scanSpan;

    public void setLocationMode(LocationMode mode) {
        this.locationMode = mode;
    }

    public void setScanSpan(int span) {
        this.scanSpan = span;
    }

    public void setCoordinateType(String type) {
    }

    public void setNeedAddress(boolean need) {
    }

    public void setOpenGps(boolean open) {
    }

    public void setLocationNotify(boolean notify) {
    }

    public void setIgnoreKillProcess(boolean ignore) {
    }

    public void setTimeout(int timeout) {
    }

    public void setEnableSimulateGps(boolean enable) {
    }
}
