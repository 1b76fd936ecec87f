package com.bytedance.bdtracker;

import com.ralsavan.piggery.controller.MainActivity;
import com.ralsavan.piggery.remote.model.VmConfig;

/**
 * The app config: saved, so AdConfig and the pages read it through VmConfig.load().
 */
public class ConfigCallback extends ApiCallback<VmConfig> {

    public ConfigCallback(MainActivity activity, CompositeDisposable d) {
        super(d);
    }

    @Override
    public void onSuccess(VmConfig vm) {
        vm.asRememberable();
    }
}
