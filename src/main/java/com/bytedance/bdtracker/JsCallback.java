package com.bytedance.bdtracker;

/**
 * The answer channel JsBridgeData.handle takes; pages get their answers through WebFragment.callJs,
 * so WebFragment hands none.
 */
public interface JsCallback {
}
