package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's BDLocation (the SDK is not available here): one fix as
 * LocationTracker reads it from android.location.LocationManager. A failed fix has latitude and
 * longitude {@link #FAILED} (4.9E-324) and loc type {@link #TYPE_FAILED}.
 */
public class BDLocation {
    public static final double FAILED = Double.MIN_VALUE;
    public static final int TYPE_GPS = 61;
    public static final int TYPE_FAILED = 62;
    public static final int TYPE_NETWORK = 161;

    private final double latitude;
    private final double longitude;
    private final int locType;

    public BDLocation(double latitude, double longitude, int locType) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.locType = locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public int getLocType() {
        return locType;
    }
}
