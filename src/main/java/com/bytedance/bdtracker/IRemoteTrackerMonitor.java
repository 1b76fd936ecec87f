/*
 * Declares one binder call, report, which takes a request id, a timeout and an event, returns a
 * boolean and can throw RemoteException.
 */
package com.bytedance.bdtracker;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * A TrackerMonitor in another process.
 */
public interface IRemoteTrackerMonitor extends IInterface {
    boolean report(long requestId, long timeout, TrackerEvent event) throws RemoteException;
}
