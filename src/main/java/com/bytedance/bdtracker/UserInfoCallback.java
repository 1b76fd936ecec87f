package com.bytedance.bdtracker;

import com.ralsavan.piggery.application.App;
import com.ralsavan.piggery.application.User;
import com.ralsavan.piggery.controller.MainActivity;
import com.ralsavan.piggery.remote.model.VmUserInfo;

/**
 * The signed-in user's info: id, nickname and avatar are stored on the user, then the ad SDK is set
 * up with that id.
 */
public class UserInfoCallback extends ApiCallback<VmUserInfo> {

    public final MainActivity activity;

    public UserInfoCallback(MainActivity activity, CompositeDisposable d, String accessKey) {
        super(d);
        this.activity = activity;
    }

    @Override
    public void onSuccess(VmUserInfo vm) {
        User user = App.user();
        user.setUserId(vm.userId);
        user.setNickname(vm.nickName);
        user.setAvatar(vm.photoUrl);
        activity.initAdSdk();
    }
}
