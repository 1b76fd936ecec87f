/*
 * User profile model: id, mobile number, nickname, photo URL and creation timestamp.
 */
package com.ralsavan.piggery.remote.model;

import com.ralsavan.piggery.model.BaseVm;

public class VmUserInfo extends BaseVm {

    public String userId;
    public String mobile;
    public String nickName;
    public String photoUrl;
    public long createTime;

}
