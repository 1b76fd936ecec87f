/*
 * Marker interface whose RestrictTo annotation limits its use to the same library group.
 */
package com.bytedance.bdtracker;

import android.support.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public interface LibraryScope {
}
