/*
 * Runs the parent's list handling first, then passes the same string list to its ListResultHost
 * through handleList.
 */
package com.bytedance.bdtracker;

import java.util.List;

public class StringListCallback extends BaseListCallback {

    public final ListResultHost owner;

    public StringListCallback(ListResultHost host) {
        this.owner = host;
    }


    @Override
    public void onResult(List<String> list) {
        super.onResult(list);
        ListResultHost.handleList(this.owner, list);
    }
}
