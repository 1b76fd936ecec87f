package com.bytedance.bdtracker;

import com.bumptech.glide.Glide;
import com.ralsavan.piggery.application.App;
import com.ralsavan.piggery.remote.model.VmAccount;

/**
 * Shows the fetched account on the Me tab: nickname, avatar, level tag, gold; the invite code entry
 * goes once the user has filled an invite code.
 */
public class AccountInfoObserver extends ApiCallback<VmAccount> {

    public final MeFragment fragment;

    public AccountInfoObserver(MeFragment fragment, CompositeDisposable disposables) {
        super(disposables);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(VmAccount vm) {
        VmAccount.UserInfo info = vm.userInfo;
        MeFragment.accessNickname(fragment).setText(info.nickName);
        Glide.with(fragment).load(info.avatar).into(MeFragment.accessAvatarImage(fragment));
        MeFragment.accessTagText(fragment).setText("Lv." + vm.level);
        if (info.hasFillInvitationCode) {
            Views.gone(MeFragment.accessInviteButton(fragment));
        }
        App.user().setGold(info.gold);
        MeFragment.accessUpdateBalanceDisplay(fragment);
    }
}
