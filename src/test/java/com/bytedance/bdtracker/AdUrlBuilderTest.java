/*
 * Checks that signed URLs append the user's access key and id, app id 2, a spam flag and the app
 * name, both to a full URL with its own query and to a path under the base URL.
 */
package com.bytedance.bdtracker;

import static org.junit.Assert.assertEquals;

import com.android.base.application.BaseApp;
import com.ralsavan.piggery.R;
import com.ralsavan.piggery.application.App;
import com.ralsavan.piggery.remote.model.VmNetSwitch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdUrlBuilderTest {

    @Test
    public void signedUrlsCarryUserAppAndSpamFlag() {
        App.user().setAccessKey("key1");
        // Each App.user() reloads the saved user, so the key set just before is still present when
        // this setter saves again.
        App.user().setUserId("10001");
        String name = BaseApp.instance().getString(R.string.app_name);

        assertEquals("http://h/p.html?a=1&accessKey=key1&userid=10001&appId=2&spam=1&appName=" + name,
                AdUrlBuilder.buildSignedUrl("http://h/p.html?a=1"));

        VmNetSwitch netSwitch = new VmNetSwitch();
        // With a switch whose security flag is set, the expected spam flag changes from 1 to 0.
        netSwitch.security = true;
        netSwitch.asRememberable();
        // base URL from the manifest's BASE_URL
        assertEquals("http://127.0.0.1:8080/raisePig/web/invite.html?accessKey=key1&userid=10001&appId=2&spam=0&appName=" + name,
                AdUrlBuilder.buildSignedUrlWithBase("raisePig/web/invite.html"));
    }
}
