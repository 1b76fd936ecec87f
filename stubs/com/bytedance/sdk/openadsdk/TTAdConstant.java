package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the TT ad SDK's TTAdConstant: the interaction types the app switches on.
 */
public class TTAdConstant {
    public static final int INTERACTION_TYPE_DOWNLOAD = 4;
    public static final int INTERACTION_TYPE_DIAL = 5;
}
