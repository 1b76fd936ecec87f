/*
 * Callback that hands its success flag, together with the list given to the constructor, to the
 * static b.a; the other constructor argument is only stored.
 */
package com.bytedance.bdtracker;

import com.tencent.bugly.crashreport.crash.b;
import com.tencent.bugly.proguard.t;

import java.util.List;

public final class CrashSaveCallback implements t {
    public b crashInfo;
    public List crashList;

    public CrashSaveCallback(b crashInfo, List list) {
        this.crashList = list;
        this.crashInfo = crashInfo;
    }

    @Override
    public final void a(boolean isSuccess) {
        b.a(isSuccess, crashList);
    }
}
