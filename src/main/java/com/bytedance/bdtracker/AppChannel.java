package com.bytedance.bdtracker;

/**
 * The app's distribution channel: the manifest meta-data CHANNEL, "default" when it cannot be read.
 */
public class AppChannel {

    public static String CHANNEL = read();

    public static String read() {
        try {
            return UrlProvider.metaData().getString("CHANNEL", "default");
        } catch (Exception e) {
            return "default";
        }
    }
}
