/*
 * Empty FileProvider subclass that inherits all of its behaviour unchanged.
 */
package com.ralsavan.piggery.utils;

import android.support.v4.content.FileProvider;

public class AppFileProvider extends FileProvider {
}
