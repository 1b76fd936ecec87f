package com.bytedance.bdtracker;

import com.ralsavan.piggery.remote.model.VmShareConf;

/**
 * Hands the user's signed invite link to the Me tab's share action.
 */
public class InviteLinkObserver extends ApiCallback<VmShareConf> {

    public final ResultCallback<String> callback;

    public InviteLinkObserver(MeFragment fragment, CompositeDisposable disposables, ResultCallback<String> callback) {
        super(disposables);
        this.callback = callback;
    }

    @Override
    public void onSuccess(VmShareConf conf) {
        callback.onResult(conf.getSignedShareUrl());
    }
}
