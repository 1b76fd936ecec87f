package com.meltezo.adsdkgroup;

import com.ralsavan.piggery.controller.AppStartMain;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Starts the ad-SDK demo under Robolectric and prints what its screen shows
 * (README: mvn -B -q test -Dtest=AdSdkDemoMain -Dsurefire.failIfNoSpecifiedTests=false).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class AdSdkDemoMain {
    @Test
    public void run() throws InterruptedException {
        AppStartMain.print(AdSdkDemoActivityTest.start().container, "");
    }
}
