/*
 * Holds a message from a web page's script: func names the action, and path and params carry its
 * data. fromJson turns incoming JSON into an instance, and handle then dispatches on func to
 * actions on the hosting WebFragment: sharing, clipboard, account refresh, navigation, ads, gold
 * tasks, session reset and toasts. fromJson never returns null; a parse failure gives an empty
 * instance, whose null func makes handle return at once. putParam and toJson build a message going
 * the other way.
 */
package com.ralsavan.piggery.js;

import com.android.base.proguard.Keep;
import com.bytedance.bdtracker.AccountInfoCallback;
import com.bytedance.bdtracker.AdWebFragment;
import com.bytedance.bdtracker.AppEvents;
import com.bytedance.bdtracker.ClipboardHelper;
import com.bytedance.bdtracker.DebugLog;
import com.bytedance.bdtracker.GsonHolder;
import com.bytedance.bdtracker.HomeFragment;
import com.bytedance.bdtracker.HomeWebFragment;
import com.bytedance.bdtracker.JsCallback;
import com.bytedance.bdtracker.JsGoldTasks;
import com.bytedance.bdtracker.MainTab;
import com.bytedance.bdtracker.MeFragment;
import com.bytedance.bdtracker.ShareHelper;
import com.bytedance.bdtracker.TextUtils2;
import com.bytedance.bdtracker.Toasts;
import com.bytedance.bdtracker.UserApi;
import com.bytedance.bdtracker.WebFragment;
import com.ralsavan.piggery.application.App;
import com.ralsavan.piggery.remote.model.VmShareConf;

import java.util.HashMap;
import java.util.Map;

public class JsBridgeData implements Keep {

    /**
     * Matched exactly and case-sensitively against the labels in handle; unknown names reach
     * default and do nothing.
     */
    public String func;
    public String path;
    /**
     * Stays null until JSON or putParam sets it; only the goHome case checks for null before
     * reading it.
     */
    public Map<String, Object> params;

    /**
     * Used by the fromJson fallback and as the empty starting point for putParam chains.
     */
    public JsBridgeData() {
    }

    public JsBridgeData(String func) {
        this.func = func;
    }

    /**
     * 处理分发
     */
    public <F extends WebFragment> void handle(F f, JsCallback callback, JsBridgeData data, boolean fullScreen) {
        // A null or empty func, as in the fromJson fallback, ends the call with no action.
        if (TextUtils2.isEmpty(func)) {
            return;
        }

        switch (func) {
            case "share":
                // The shared text gets the user's id, nickname and avatar appended by signUrl
                // before it is passed to the chosen channel.
                share(f, (String) params.get("type"), VmShareConf.signUrl((String) params.get("text")));
                break;
            case "copyTextToClipboard":
                ClipboardHelper.copy((String) params.get("text"));
                break;
            case "notifyGoldUpdate":
                // Requests fresh account info; the result goes to AccountInfoCallback, which is
                // given this message and the fragment's disposables.
                UserApi.getInstance().getAccountInfo().subscribe(new AccountInfoCallback(this, f.disposables));
                break;
            case "openMe":
                f.open(MeFragment.newInstance(null));
                break;
            case "goHome":
                // Popping back to HomeFragment first is what makes the cast on current() below
                // hold.
                f.hostActivity().navigator().popTo(HomeFragment.class.getName());

                // If params or the hash is missing, only the pop happens.
                String hash = params == null ? null : (String) params.get("hash");
                if (TextUtils2.isNotEmpty(hash)) {
                    // the PIG tab's page takes the hash; it is made now if it was never shown
                    ((HomeFragment) f.hostActivity().navigator().current()).switchTab(MainTab.PIG);
                    AppEvents.postHomeHash(hash);
                }
                break;
            case "preloadAd":
                // 预加载广告
                new JsGoldTasks().preloadAd(f, params);
                break;
            case "playAd":
                // Only AdWebFragment hosts can play ads; other hosts ignore this message.
                if (f instanceof AdWebFragment) {
                    ((AdWebFragment) f).playAd(params);
                }
                break;
            case "back":
                f.onBackPressed();
                break;
            case "gainGold":
                // Each gold case makes a new JsGoldTasks and passes the raw params through; their
                // parsing happens there.
                new JsGoldTasks().gainGold(f, params);
                break;
            case "gainMultiGold":
                // 领取多份金币
                new JsGoldTasks().gainMultiGold(f, params);
                break;
            case "gainAutoGold":
                // 自动领取金币任务
                new JsGoldTasks().gainAutoGold(f, params);
                break;
            case "gainGoldWithBtn":
                new JsGoldTasks().gainGoldWithBtn(f, params);
                break;
            case "gainFortune":
                new JsGoldTasks().gainFortune(f, params);
                break;
            case "invalid_accesskey":
                // The stored key is cleared before the OTHER_DEVICE_LOGIN event is posted, so
                // listeners see the cleared state.
                App.user().setAccessKey("");
                AppEvents.post("OTHER_DEVICE_LOGIN");
                break;
            case "toast":
                // The value is passed as the raw Object from params, without a cast to String.
                Toasts.show(params.get("msg"));
                break;
            case "pageLoaded":
                // Only a HomeWebFragment host reacts to the page-load notice.
                if (f instanceof HomeWebFragment) {
                    ((HomeWebFragment) f).onPageLoaded();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 分享接口
     */
    private <F extends WebFragment> void share(F f, String type, String url) {
        // Only "QQ" and "wechat" are handled; any other type shares nothing.
        switch (type) {
            case "QQ":
                ShareHelper.shareToQq(f.hostActivity(), url);
                break;
            case "wechat":
                ShareHelper.shareToWechat(f.hostActivity(), url);
                break;
        }
    }

    /**
     * Writes func, path and params with the shared Gson; on an exception it logs a warning and
     * returns an empty string instead of throwing.
     */
    public String toJson() {
        try {
            return GsonHolder.gson().toJson(this);
        } catch (Exception ex) {
            DebugLog.logWarning(ex.toString());
        }
        return "";
    }

    public static JsBridgeData fromJson(String text) {
        try {
            // Gson returns null for empty input, so both null and an exception fall through to the
            // blank instance below.
            JsBridgeData data = GsonHolder.gson().fromJson(text, JsBridgeData.class);
            if (data != null) {
                return data;
            }
        } catch (Exception ex) {
            DebugLog.logWarning(ex.toString());
        }
        return new JsBridgeData();
    }

    /**
     * Creates the map on first use and returns this for chaining, e.g. new
     * JsBridgeData("toast").putParam("msg", "hi"); a repeated key replaces its earlier value.
     */
    public JsBridgeData putParam(String key, Object val) {
        if (params == null) {
            params = new HashMap<>();
        }
        params.put(key, val);
        return this;
    }
}
