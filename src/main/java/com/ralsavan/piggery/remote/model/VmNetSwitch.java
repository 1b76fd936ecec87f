/*
 * Upgrade and feature switches stored via Pref in the same way as VmConfig: load returns the saved
 * instance or a default one in which showPigInMe is true and the other flags are false.
 * toUpgradeConf copies only title, url, version and update into a new UpgradeConf; remote,
 * security and showPigInMe stay here.
 */
package com.ralsavan.piggery.remote.model;

import com.android.base.helper.Pref;
import com.android.base.helper.download.UpgradeConf;
import com.ralsavan.piggery.model.BaseVm;

public class VmNetSwitch extends BaseVm implements Pref.Rememberable {

    /**
     * 更新标题
     */
    public String title;

    /**
     * 版本号
     */
    public String version;

    /**
     * 安装包下载地址
     */
    public String url;

    /**
     * 是否更新
     */
    public boolean update;

    public boolean remote;

    public boolean security;

    /**
     * 是否在我的页面显示小猪
     */
    public boolean showPigInMe = true;

    @Override
    public String key() {
        return VmNetSwitch.class.getName();
    }

    public Pref.Rememberable asRememberable() {
        return Pref.save(this);
    }

    public static VmNetSwitch load() {
        VmNetSwitch vm = Pref.get(VmNetSwitch.class);
        // Never null; a missing stored value becomes a new default instance.
        return vm == null ? new VmNetSwitch() : vm;
    }

    public UpgradeConf toUpgradeConf() {
        // Each call builds a new UpgradeConf, so changing it leaves this object's flags untouched.
        UpgradeConf conf = new UpgradeConf();
        conf.title = title;
        conf.url = url;
        conf.version = version;
        conf.update = update;
        return conf;
    }
}
