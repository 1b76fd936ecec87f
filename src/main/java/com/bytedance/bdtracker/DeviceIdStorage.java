package com.bytedance.bdtracker;

/**
 * One place a DeviceIdRecord is kept; read gives null when there is none or it cannot be read.
 */
public interface DeviceIdStorage {
    DeviceIdRecord read();

    void write(DeviceIdRecord record);
}
