package com.bytedance.bdtracker;

import java.util.List;

/**
 * Keeps the last list result and tells its listener.
 */
public class ListResultHost {
    public interface Listener {
        void onList(List<String> list);
    }

    public List<String> list;
    public Listener listener;

    public static void handleList(ListResultHost host, List<String> list) {
        host.list = list;
        if (host.listener != null) {
            host.listener.onList(list);
        }
    }
}
