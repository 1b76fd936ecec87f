package com.bytedance.bdtracker;

import android.widget.TextView;

import com.ralsavan.piggery.R;
import com.ralsavan.piggery.application.App;
import com.ralsavan.piggery.remote.model.VmAccount;

/**
 * The user's account: nickname, user id and gold of the signed-in user's account as fetched (the
 * Me tab opens it with no account given, not standalone).
 */
public class AccountFragment extends AdHostFragment {

    public static AccountFragment newInstance(VmAccount account, boolean standalone) {
        return new AccountFragment();
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_account;
    }

    @Override
    public void onInit() {
        ((TextView) findView(R.id.account_id)).setText("ID：" + App.userId());
        UserApi.getInstance().getAccountInfo().subscribe(new ApiCallback<VmAccount>(disposables) {
            @Override
            public void onSuccess(VmAccount vm) {
                ((TextView) findView(R.id.account_nickname)).setText(vm.userInfo.nickName);
                ((TextView) findView(R.id.account_gold)).setText("金币：" + vm.userInfo.gold);
            }
        });
    }
}
