package com.bytedance.bdtracker;

/**
 * Tells the app's screens that the user's gold changed ("ASSET_UPDATE").
 */
public class AssetRefresher {

    public static void refresh() {
        AppEvents.post("ASSET_UPDATE");
    }
}
