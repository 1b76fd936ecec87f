/*
 * Receives either a chosen position with its column, or a cancellation.
 */
package com.bytedance.bdtracker;

public interface SelectionListener {

    void onSelected(int position, String column);

    void onCancel();

}
