/*
 * Declares an empty marker interface with no methods to implement.
 */
package com.bytedance.bdtracker;

public interface AdMarker {

}
