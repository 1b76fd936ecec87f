package com.bytedance.bdtracker;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.baidu.location.BDLocation;

/**
 * Stand-in for the Baidu location SDK's LocationClient (kept under the name LocationHelper uses):
 * reads android.location.LocationManager. start() asks the provider of the option's mode for
 * updates every scan span and hands each fix to the listener on the main thread; when that
 * provider is off or not allowed, the listener gets one failed fix (4.9E-324).
 */
public class LocationTracker implements LocationListener {
    public final LocationManager manager;
    public LocationListenerBase listener;
    public LocationOptions option = new LocationOptions();

    public LocationTracker(Context context) {
        manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void registerListener(LocationListenerBase listener) {
        this.listener = listener;
    }

    public void setLocationOption(LocationOptions option) {
        this.option = option;
    }

    public void start() {
        String provider = option.locationMode == LocationOptions.LocationMode.Battery_Saving
                ? LocationManager.NETWORK_PROVIDER : LocationManager.GPS_PROVIDER;
        try {
            if (manager.isProviderEnabled(provider)) {
                manager.requestLocationUpdates(provider, option.scanSpan, 0f, this, Looper.getMainLooper());
                return;
            }
        } catch (SecurityException | IllegalArgumentException e) {
            // no permission or no such provider: a failed fix below
        }
        listener.onReceiveLocation(new BDLocation(BDLocation.FAILED, BDLocation.FAILED, BDLocation.TYPE_FAILED));
    }

    public void stop() {
        manager.removeUpdates(this);
    }

    @Override
    public void onLocationChanged(Location location) {
        int type = LocationManager.GPS_PROVIDER.equals(location.getProvider()) ? BDLocation.TYPE_GPS : BDLocation.TYPE_NETWORK;
        listener.onReceiveLocation(new BDLocation(location.getLatitude(), location.getLongitude(), type));
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
