/*
 * Empty marker type that implements Keep and declares no members.
 */
package com.ralsavan.piggery.js;

import com.android.base.proguard.Keep;

public class JsData implements Keep {
}
