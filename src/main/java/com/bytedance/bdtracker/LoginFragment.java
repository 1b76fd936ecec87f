package com.bytedance.bdtracker;

import com.ralsavan.piggery.R;
import com.ralsavan.piggery.application.App;
import com.ralsavan.piggery.controller.MainActivity;
import com.ralsavan.piggery.remote.model.VmAccessKey;
import com.ralsavan.piggery.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * Sign-in with WeChat: the button sends a SendAuth request through WechatHelper; WeChat's answer,
 * delivered to WXEntryActivity, comes back to onResp, its code goes to bindOrLoginByWechat, and
 * the access key that returns is stored and the user info of that account fetched (as for a new
 * key at start) before HomeFragment replaces this page.
 */
public class LoginFragment extends AdHostFragment implements IWXAPIEventHandler {

    public static LoginFragment newInstance() {
        return new LoginFragment();
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_login;
    }

    @Override
    public void onInit() {
        WXEntryActivity.add(this);
        findView(R.id.wechat_login).setOnClickListener(v -> login());
    }

    public void login() {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "login";
        WechatHelper.getInstance().api().sendReq(req);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            UserApi.getInstance().bindOrLoginByWechat(((SendAuth.Resp) resp).code).subscribe(new ApiCallback<VmAccessKey>(disposables) {
                @Override
                public void onSuccess(VmAccessKey vm) {
                    App.user().setAccessKey(vm.accessKey);
                    MainActivity.loadUserInfoFor((MainActivity) hostActivity(), vm.accessKey);
                    replaceWith(HomeFragment.newInstance().prepare());
                }
            });
        }
    }

    @Override
    public boolean onBackPressed() {
        ((MainActivity) hostActivity()).tryFinish();
        return true;
    }

    @Override
    public void onDestroy() {
        WXEntryActivity.remove(this);
        super.onDestroy();
    }
}
