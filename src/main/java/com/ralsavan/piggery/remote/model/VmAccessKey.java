/*
 * Model holding a single access key string, read and written as JSON through BaseVm.
 */
package com.ralsavan.piggery.remote.model;

import com.ralsavan.piggery.model.BaseVm;

public class VmAccessKey extends BaseVm {

    public String accessKey;
}
