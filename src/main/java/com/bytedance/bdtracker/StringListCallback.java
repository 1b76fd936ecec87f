package com.bytedance.bdtracker;

import java.util.List;

public class StringListCallback extends BaseListCallback {

    public final ListResultHost owner;

    public StringListCallback(ListResultHost hostPam) {
        this.owner = hostPam;
    }


    /**
     * Base handling runs first, then the same list goes to the owning host.
     */
    @Override
    public void onResult(List<String> cmdList) {
        super.onResult(cmdList);
        ListResultHost.handleList(this.owner, cmdList);
    }
}
