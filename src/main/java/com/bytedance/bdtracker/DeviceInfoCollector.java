/*
 * Keeps one device id record in three storages, keyed 1, 2 and 4, and keeps them in step. query
 * reads the storages in a given order and returns the first record with a valid uid, or an empty
 * record. store takes that record, replaces its uid, fills in a missing local or hardware id and
 * stamps the time. It then writes the record back to every storage, so all three end up holding
 * the same record.
 */
package com.bytedance.bdtracker;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class DeviceInfoCollector {
    /**
     * Created lazily by getInstance, which keeps the context of the first caller.
     */
    public static DeviceInfoCollector instance;
    public Map<Integer, DeviceIdStorage> providers = null;
    public int sequence = 0;
    public Context appContext = null;

    public DeviceInfoCollector(Context context) {
        this.appContext = context.getApplicationContext();
        this.providers = new HashMap(3);
        this.providers.put(1, new PrimaryIdStorage(context));
        this.providers.put(2, new SecondaryIdStorage(context));
        this.providers.put(4, new TertiaryIdStorage(context));
    }

    /**
     * Synchronized, so concurrent first calls create only one collector. Later calls ignore their
     * context argument.
     */
    public static synchronized DeviceInfoCollector getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceInfoCollector(context);
        }
        return instance;
    }

    public final DeviceIdRecord query() {
        return query(new ArrayList(Arrays.asList(1, 2, 4)));
    }

    // 按顺序返回第一个 uid 有效的记录
    public final DeviceIdRecord query(List<Integer> list) {
        // Keys with no storage are skipped. For the order 1, 2, 4: if storage 1 has no record and
        // storage 2 holds one with a valid uid, storage 2's record is returned and storage 4 is
        // never read.
        int size = list.size();
        if (size >= 0) {
            for (Integer num : list) {
                DeviceIdStorage storage = this.providers.get(num);
                if (storage != null) {
                    DeviceIdRecord record = storage.read();
                    if (record != null && IdUtils.isValidUid(record.uid)) {
                        return record;
                    }
                }
            }
        }
        // No storage had a valid uid, so the caller gets a new empty record.
        return new DeviceIdRecord();
    }

    public final void store(String uid) {
        DeviceIdRecord record = query();
        record.uid = uid;
        // Valid ids are kept, so repeated stores change only the uid and the timestamp.
        if (!IdUtils.isValidLocalId(record.localId)) {
            record.localId = IdUtils.createLocalId(this.appContext);
        }
        if (!IdUtils.isValidHardwareId(record.hardwareId)) {
            record.hardwareId = IdUtils.createHardwareId(this.appContext);
        }
        record.timestamp = System.currentTimeMillis();
        // HashMap iteration order is not fixed, so the storages are written in no particular
        // order.
        for (Map.Entry<Integer, DeviceIdStorage> entry : this.providers.entrySet()) {
            entry.getValue().write(record);
        }
    }
}
