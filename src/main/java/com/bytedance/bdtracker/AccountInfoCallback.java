/*
 * Handles a successful account fetch by copying the returned gold balance onto the current user,
 * then refreshing assets.
 */
package com.bytedance.bdtracker;

import com.ralsavan.piggery.application.App;
import com.ralsavan.piggery.js.JsBridgeData;
import com.ralsavan.piggery.remote.model.VmAccount;

public class AccountInfoCallback extends ApiCallback<VmAccount> {

    public final JsBridgeData bridge;

    public AccountInfoCallback(JsBridgeData bridge, CompositeDisposable d) {
        super(d);
        this.bridge = bridge;
    }

    @Override
    public void onSuccess(VmAccount t) {
        // t.userInfo must be non-null here.
        App.user().setGold(t.userInfo.gold);
        AssetRefresher.refresh();
    }
}
