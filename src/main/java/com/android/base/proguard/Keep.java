package com.android.base.proguard;

/**
 * Marker for classes that keep their names (models read and written by Gson).
 */
public interface Keep {
}
