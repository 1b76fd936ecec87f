package com.bytedance.bdtracker;

import com.ralsavan.piggery.application.App;
import com.ralsavan.piggery.controller.MainActivity;
import com.ralsavan.piggery.remote.model.VmAccessKey;

public class AccessKeyCallback extends ApiCallback<VmAccessKey> {

    public final MainActivity activity;

    public AccessKeyCallback(MainActivity activity, CompositeDisposable d) {
        super(d);
        this.activity = activity;
    }

    @Override
    public void onSuccess(VmAccessKey vm) {
        // The key is stored on the user before the user info is loaded with it. The launch page
        // opens before the config is fetched.
        App.user().setAccessKey(vm.accessKey);

        MainActivity.loadUserInfoFor(activity, vm.accessKey);

        MainActivity.openLaunchPageFor(activity);
        MainActivity.fetchConfigFor(activity);
    }
}
