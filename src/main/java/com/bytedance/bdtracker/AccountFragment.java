package com.bytedance.bdtracker;

import android.widget.TextView;

import com.ralsavan.piggery.R;
import com.ralsavan.piggery.application.App;
import com.ralsavan.piggery.remote.model.VmAccount;

/**
 * The user's account: nickname, user id and gold, of the account given or, with none, of the
 * signed-in user's account as fetched. A standalone page cannot be swiped away (as MeFragment).
 */
public class AccountFragment extends AdHostFragment {

    public VmAccount account;
    public boolean standalone;

    public static AccountFragment newInstance(VmAccount account, boolean standalone) {
        AccountFragment fragment = new AccountFragment();
        fragment.account = account;
        fragment.standalone = standalone;
        return fragment;
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_account;
    }

    @Override
    public void onInit() {
        if (standalone)
            swipeBackLayout().setEnableGesture(false);
        ((TextView) findView(R.id.account_id)).setText("ID：" + App.userId());
        if (account != null) {
            show(account);
            return;
        }
        UserApi.getInstance().getAccountInfo().subscribe(new ApiCallback<VmAccount>(disposables) {
            @Override
            public void onSuccess(VmAccount vm) {
                show(vm);
            }
        });
    }

    public void show(VmAccount vm) {
        account = vm;
        ((TextView) findView(R.id.account_nickname)).setText(vm.userInfo.nickName);
        ((TextView) findView(R.id.account_gold)).setText("金币：" + vm.userInfo.gold);
    }
}
