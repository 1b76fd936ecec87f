package com.qq.e.ads.nativ;

import android.content.Context;
import android.text.TextUtils;

import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the GDT ad SDK's self-rendered ad loader: a load with an app id and a position id
 * gets the asked number of ads at once.
 */
public class NativeUnifiedAD {
    public final String appId;
    public final String posId;
    public final NativeADUnifiedListener listener;

    public NativeUnifiedAD(Context context, String appId, String posId, NativeADUnifiedListener listener) {
        this.appId = appId;
        this.posId = posId;
        this.listener = listener;
    }

    public void loadData(int count) {
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(posId) || count < 1) {
            listener.onNoAD(new AdError(4001, "no ad for this request"));
            return;
        }
        List<NativeUnifiedADData> ads = new ArrayList<>();
        for (int i = 0; i < count; i++) ads.add(new NativeUnifiedADData(posId, i));
        listener.onADLoaded(ads);
    }

    public interface NativeADUnifiedListener {
        void onADLoaded(List<NativeUnifiedADData> ads);

        void onNoAD(AdError adError);
    }
}
