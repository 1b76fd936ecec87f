package com.bytedance.bdtracker;

/**
 * Stand-in for the Baidu location SDK's LocationClientOption (kept under the name LocationHelper
 * uses): the settings LocationTracker reads. Battery_Saving locates by network, Device_Sensors by
 * GPS; the scan span is the update interval in ms. Coordinates stay as the device gives them
 * (no bd09ll conversion here).
 */
public class LocationOptions {
    public enum LocationMode {
        Battery_Saving, Device_Sensors
    }

    public LocationMode locationMode = LocationMode.Device_Sensors;
    public String coordinateType;
    public int scanSpan;
    public boolean needAddress;
    public boolean openGps;
    public boolean locationNotify;
    public boolean ignoreKillProcess;
    public int timeout;
    public boolean enableSimulateGps;

    public void setLocationMode(LocationMode mode) {
        this.locationMode = mode;
    }

    public void setCoordinateType(String type) {
        this.coordinateType = type;
    }

    public void setScanSpan(int span) {
        this.scanSpan = span;
    }

    public void setNeedAddress(boolean need) {
        this.needAddress = need;
    }

    public void setOpenGps(boolean open) {
        this.openGps = open;
    }

    public void setLocationNotify(boolean notify) {
        this.locationNotify = notify;
    }

    public void setIgnoreKillProcess(boolean ignore) {
        this.ignoreKillProcess = ignore;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public void setEnableSimulateGps(boolean enable) {
        this.enableSimulateGps = enable;
    }
}
