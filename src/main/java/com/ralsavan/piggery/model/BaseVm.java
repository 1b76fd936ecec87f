/*
 * Base for the data models; toString returns the object's JSON through the shared Gson instance.
 */
package com.ralsavan.piggery.model;

import com.android.base.proguard.Keep;
import com.bytedance.bdtracker.GsonHolder;

abstract public class BaseVm implements Keep {

    /**
     * 分页：0代表第一页， -1代表分页结束
     */
    public static final int PAGE_FIRST = 0;
    public static final int PAGE_END = -1;

    @Override
    public String toString() {
        // Gson serializes the runtime class, so subclass fields show up in this output.
        return GsonHolder.gson().toJson(this);
    }
}
