/*
 * Response model whose single field reports whether a call succeeded.
 */
package com.ralsavan.piggery.remote.model;

import com.ralsavan.piggery.model.BaseVm;

public class VmResultBoolean extends BaseVm {

    public boolean success;

}
