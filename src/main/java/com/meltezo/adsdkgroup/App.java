/*
 * Empty Application subclass that adds nothing to the platform default.
 */
package com.meltezo.adsdkgroup;

import android.app.Application;

public class App extends Application {
}
