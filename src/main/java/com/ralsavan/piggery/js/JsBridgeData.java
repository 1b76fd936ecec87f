package com.ralsavan.piggery.js;

import com.android.base.proguard.Keep;
import com.bytedance.bdtracker.L;
import com.bytedance.bdtracker.La;
import com.bytedance.bdtracker.RA;
import com.bytedance.bdtracker._z;
import com.bytedance.bdtracker.aa;
import com.bytedance.bdtracker.cB;
import com.bytedance.bdtracker.dz;
import com.bytedance.bdtracker.fz;
import com.bytedance.bdtracker.GsonHolder;
import com.bytedance.bdtracker.ia;
import com.bytedance.bdtracker.oA;
import com.bytedance.bdtracker.rb;
import com.bytedance.bdtracker.sa;
import com.bytedance.bdtracker.sz;
import com.bytedance.bdtracker.uz;
import com.bytedance.bdtracker.zb;
import com.ralsavan.piggery.application.App;
import com.ralsavan.piggery.remote.model.VmShareConf;

import java.util.HashMap;
import java.util.Map;

public class JsBridgeData implements Keep {

    public String func;
    public String path;
    public Map<String, Object> params;

    public JsBridgeData() {
    }

    public JsBridgeData(String func) {
        this.func = func;
    }

    /**
     * 处理分发
     */
    public <F extends L> void handle(F f, La repository, JsBridgeData data, boolean fullScreen) {
        if (zb.a(func)) {
            return;
        }

        switch (func) {
            case "share":
                share(f, (String) params.get("type"), VmShareConf.signUrl((String) params.get("text")));
                break;
            case "copyTextToClipboard":
                aa.a((String) params.get("text"));
                break;
            case "notifyGoldUpdate":
                cB.b().a().a(new oA(this, f.l()));
                break;
            case "openMe":
                f.a(sz.a((dz) null));
                break;
            case "goHome":
                f.j().navigator().b(uz.class.getName());

                String hash = (String) params.get("hash");
                if (zb.b(hash)) {
                    _z.a(hash);
                }
                break;
            case "preloadAd":
                // 预加载广告
                new RA().f(f, params);
                break;
            case "playAd":
                if (f instanceof fz) {
                    ((fz) f).a(params);
                }
                break;
            case "back":
                f.onBackPressed();
                break;
            case "gainGold":
                new RA().c(f, params);
                break;
            case "gainMultiGold":
                // 领取多份金币
                new RA().e(f, params);
                break;
            case "gainAutoGold":
                // 自动领取金币任务
                new RA().a(f, params);
                break;
            case "gainGoldWithBtn":
                new RA().d(f, params);
                break;
            case "gainFortune":
                new RA().b(f, params);
                break;
            case "invalid_accesskey":
                App.user().e("");
                _z.b("OTHER_DEVICE_LOGIN");
                break;
            case "toast":
                sa.a(params.get("msg"));
                break;
            case "pageLoaded":
                if (f instanceof uz) {
                    ((uz) f).y();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 分享接口
     */
    private <F extends L> void share(F f, String wechat, String url) {
        switch (wechat) {
            case "QQ":
                rb.a(f, url);
                break;
            case "wechat":
                rb.b(f, url);
                break;
        }
    }

    public String toJson2() {
        try {
            return GsonHolder.gson().toJson(this);
        } catch (Exception ex) {
            ia.c(ex.toString());
        }
        return "";
    }

    public static JsBridgeData fromJson2(String text) {
        try {
            return GsonHolder.gson().fromJson(text, JsBridgeData.class);
        } catch (Exception ex) {
            ia.c(ex.toString());
        }
        return new JsBridgeData();
    }

    public JsBridgeData putParam(String key, Object val) {
        if (params == null) {
            params = new HashMap<>();
        }
        params.put(key, val);
        return this;
    }
}
