/*
 * Account model: a level plus a nested UserInfo with avatar, gold balance, nickname and an
 * invitation-code flag.
 */
package com.ralsavan.piggery.remote.model;

import com.ralsavan.piggery.model.BaseVm;

public class VmAccount extends BaseVm {

    public UserInfo userInfo;
    public int level;

    public static class UserInfo extends BaseVm {

        public String avatar;
        public int gold;
        public String nickName;
        public boolean hasFillInvitationCode;
    }

}
