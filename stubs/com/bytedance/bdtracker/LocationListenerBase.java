package com.bytedance.bdtracker;

import com.baidu.location.BDLocation;

/**
 * Stand-in for the Baidu location SDK's listener base (BDAbstractLocationListener, kept under the
 * name LocationHelper uses): receives each fix of a LocationTracker.
 */
public abstract class LocationListenerBase {
    public abstract void onReceiveLocation(BDLocation location);
}
