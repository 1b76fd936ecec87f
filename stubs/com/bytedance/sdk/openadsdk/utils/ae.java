package com.bytedance.sdk.openadsdk.utils;

/**
 * Stand-in for the TT ad SDK's helper that names a landing page's download link mode (its
 * obfuscated name is ae): a known mode (0 or more) gets a name, any other an empty string.
 */
public class ae {
    public static String a(int linkMode) {
        return linkMode >= 0 ? "link_mode_" + linkMode : "";
    }
}
