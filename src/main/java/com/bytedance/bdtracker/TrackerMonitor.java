package com.bytedance.bdtracker;

public interface TrackerMonitor {
    /**
     * True if the event was taken.
     */
    boolean report(long requestId, long timeout, TrackerEvent event);
}
