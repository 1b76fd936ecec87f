/*
 * Base for news items: it keeps client-side view state (exposure, click, last comment time) and
 * prints the item as JSON.
 */
package com.ralsavan.piggery.model;

import com.android.base.proguard.Keep;
import com.bytedance.bdtracker.GsonHolder;
import com.bytedance.bdtracker.Titled;

abstract public class BaseNews implements Titled, Keep {

    public static final String ZERO = "0";
    /**
     * 是否已曝光
     */
    public transient boolean isExposure;

    /**
     * 是否已经点击
     */
    public transient boolean hasClick;

    /**
     * 最近一次评论时间戳
     */
    public transient long lastCommentTime;

    @Override
    public String toString() {
        // The transient flags above are left out of this JSON, because Gson skips transient
        // fields.
        return GsonHolder.gson().toJson(this);
    }

}
