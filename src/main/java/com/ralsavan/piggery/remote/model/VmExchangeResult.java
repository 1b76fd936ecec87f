/*
 * Exchange result model with credit and gold counts and a boolean outcome flag.
 */
package com.ralsavan.piggery.remote.model;

import com.ralsavan.piggery.model.BaseVm;

public class VmExchangeResult extends BaseVm {

    /**
     * 积分
     */
    public int credit;
    /**
     * 兑换结果
     */
    public boolean result;
    /**
     * 金币数
     */
    public int gold;

}
