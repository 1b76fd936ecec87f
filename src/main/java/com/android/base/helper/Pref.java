package com.android.base.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.base.application.BaseApp;
import com.bytedance.bdtracker.GsonHolder;

/**
 * Objects kept as JSON in the app's SharedPreferences, one entry per key.
 */
public class Pref {

    public static final String NAME = "pref";

    public interface Rememberable {
        /** The entry's key; {@link #get(Class)} reads the entry named after the class. */
        String key();
    }

    public static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static <T extends Rememberable> T save(T obj) {
        prefs(BaseApp.instance()).edit().putString(obj.key(), GsonHolder.gson().toJson(obj)).apply();
        return obj;
    }

    /** The saved object of this class, or null when none is saved. */
    public static <T> T get(Class<T> clazz) {
        String json = prefs(BaseApp.instance()).getString(clazz.getName(), null);
        return json == null ? null : GsonHolder.gson().fromJson(json, clazz);
    }

    /** Removes every saved object; commit writes at once, otherwise in the background. */
    public static void clear(Context context, boolean commit) {
        SharedPreferences.Editor editor = prefs(context).edit().clear();
        if (commit) {
            editor.commit();
        } else {
            editor.apply();
        }
    }
}
