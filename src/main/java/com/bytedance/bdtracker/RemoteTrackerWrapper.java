/*
 * Adapts an IRemoteTrackerMonitor to TrackerMonitor, converting each event with
 * TrackerEvents.toParcel before the remote report call.
 */
package com.bytedance.bdtracker;

import android.os.RemoteException;

public final class RemoteTrackerWrapper implements TrackerMonitor {
    public final IRemoteTrackerMonitor monitor;

    public RemoteTrackerWrapper(IRemoteTrackerMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public boolean report(long requestId, long timeout, TrackerEvent event) {
        try {
            return monitor.report(requestId, timeout, TrackerEvents.toParcel(event));
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }
}
