package com.ralsavan.piggery.remote.model;

import com.bytedance.bdtracker.fa;
import com.ralsavan.piggery.application.App;
import com.ralsavan.piggery.model.BaseVm;

import java.net.URLEncoder;

public class VmShareConf extends BaseVm {

    public String desc;
    public String url;

    /**
     * 给url追加用户id、昵称和头像参数
     */
    public static String signUrl(String url) {
        fa b = fa.f(url);
        b.a("userid", App.userId());
        b.a("nickname", URLEncoder.encode(App.user().f()));
        b.a("avatar", App.user().g());
        return b.j();
    }

    /**
     * 返回追加用户参数后的分享内容
     */
    public String getSignedShareUrl() {
        return signUrl(desc + url);
    }
}
