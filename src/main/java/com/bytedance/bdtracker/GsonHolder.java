package com.bytedance.bdtracker;

import com.google.gson.Gson;

/**
 * The one Gson the app shares.
 */
public final class GsonHolder {

    private static final Gson GSON = new Gson();

    public static Gson gson() {
        return GSON;
    }
}
