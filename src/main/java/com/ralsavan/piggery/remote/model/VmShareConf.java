/*
 * Share settings holding a description and URL; signUrl appends the current user's id, URL-encoded
 * nickname and avatar as query parameters through UrlBuilder.
 */
package com.ralsavan.piggery.remote.model;

import com.bytedance.bdtracker.UrlBuilder;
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
        UrlBuilder b = UrlBuilder.from(url);
        b.addParam("userid", App.userId());
        // Only the nickname is encoded here; the one-argument URLEncoder.encode uses the platform
        // default charset.
        b.addParam("nickname", URLEncoder.encode(App.user().getNickname()));
        b.addParam("avatar", App.user().getAvatar());
        return b.build();
    }

    /**
     * 返回追加用户参数后的分享内容
     */
    public String getSignedShareUrl() {
        // desc is joined in front of url before signing, so the parameters are appended to the
        // combined string.
        return signUrl(desc + url);
    }
}
