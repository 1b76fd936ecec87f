/*
 * Gets a one-off device location through a LocationTracker and shares it across the app. start
 * builds the tracker, registers the inner listener, applies the options and starts it. On the
 * first fix with a real latitude, the listener stores latitude and longitude in static fields,
 * stops the tracker and calls every registered callback. A failed fix is only logged, and the
 * tracker keeps running. One instance is shared through a lazy holder.
 */
package com.bytedance.bdtracker;

import com.android.base.application.BaseApp;
import com.baidu.location.BDLocation;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LocationHelper {

    public interface LocationCallback {
        void onGetLocation(double latitude, double longitude);
    }

    public LocationTracker locationClient = null;
    public LocationHelper.LocationListener listener = new LocationHelper.LocationListener();
    /**
     * Static and shared by all users. The value is 0.0 until the first successful fix.
     */
    public static double latitude;
    public static double longitude;
    /**
     * Callbacks stay registered after delivery until clearCallbacks is called. Adding the same
     * callback twice makes it run twice.
     */
    public List<LocationHelper.LocationCallback> callbacks = new ArrayList();

    public LocationHelper() {
    }

    public static double getLatitude() {
        return latitude;
    }

    public static double getLongitude() {
        return longitude;
    }

    public static LocationHelper getInstance() {
        return LocationHelper.InstanceHolder.INSTANCE;
    }

    /**
     * Returns its argument, so the call can be used inline.
     */
    public static double setLatitude(double latitude) {
        LocationHelper.latitude = latitude;
        return latitude;
    }

    public static double setLongitude(double longitude) {
        LocationHelper.longitude = longitude;
        return longitude;
    }

    public static double getCachedLatitude() {
        return latitude;
    }

    public static double getCachedLongitude() {
        return longitude;
    }

    public void addCallback(LocationHelper.LocationCallback call) {
        this.callbacks.add(call);
    }

    /**
     * Must run after start assigns locationClient, because the options are written to that client.
     */
    public final void configureOptions() {
        LocationOptions option = new LocationOptions();

        option.setLocationMode(LocationOptions.LocationMode.Battery_Saving);
        option.setCoordinateType("bd09ll");
        // Asks for a new fix every 5000 ms (5 s), although the listener stops the tracker after
        // the first good one.
        option.setScanSpan(5000);
        option.setNeedAddress(true);
        option.setOpenGps(true);
        option.setLocationNotify(false);
        option.setIgnoreKillProcess(true);
        // 300000 ms is five minutes.
        option.setTimeout(300000);
        option.setEnableSimulateGps(false);
        this.locationClient.setLocationOption(option);
    }

    public void start() {
        // Any failure while creating or starting the tracker is printed and swallowed. No fix
        // arrives and no callbacks run.
        try {
            this.locationClient = new LocationTracker(BaseApp.instance());
            this.locationClient.registerListener(this.listener);
            this.configureOptions();
            this.locationClient.start();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void clearCallbacks() {
        try {
            if(this.callbacks != null) {
                this.callbacks.clear();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void stop() {
        // Setting the client to null makes a second stop do nothing and lets start create a new
        // tracker.
        if(this.locationClient != null) {
            this.locationClient.stop();
            this.locationClient = null;
        }

    }

    private static class InstanceHolder {
        public static LocationHelper INSTANCE = new LocationHelper();
    }

    public class LocationListener extends LocationListenerBase {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            double lat = bdLocation.getLatitude();
            double lng = bdLocation.getLongitude();
            int errorCode = bdLocation.getLocType();
            //将获取的结果保存
            if(lat == Double.MIN_VALUE) {
                // A latitude of exactly Double.MIN_VALUE counts as a failed fix. The error code is
                // only logged.
                DebugLog.logWarning("定位失败, 错误码:" + errorCode);
            } else {
                setLatitude(lat);
                setLongitude(lng);
                // Stopping here makes the first good fix the only one delivered, even though the
                // tracker was set to scan again.
                stop();
                Iterator iterator = LocationHelper.this.callbacks.iterator();

                while(iterator.hasNext()) {
                    LocationHelper.LocationCallback call = (LocationHelper.LocationCallback)iterator.next();
                    // Each callback reads the static fields just set, so all callbacks receive the
                    // same coordinates.
                    call.onGetLocation(LocationHelper.getLatitude(), LocationHelper.getLongitude());
                }

                DebugLog.logInfo("##== lbs baidu " + LocationHelper.getLatitude() + " " + LocationHelper.getLongitude() + " " + errorCode);
            }

        }
    }
}
