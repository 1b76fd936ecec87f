package com.meltezo.adsdkgroup;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.bdtracker.AdSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class AdSdkDemoActivityTest {

    /** Starts the demo as its host does and waits for Glide to put the image in. */
    static AdSdkDemoActivity start() throws InterruptedException {
        AdSdk.getInstance().clearCaches();
        AdSdkDemoActivity activity = Robolectric.setupActivity(AdSdkDemoActivity.class);
        ImageView image = (ImageView) activity.container.getChildAt(1);
        for (int i = 0; i < 200 && image.getDrawable() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    @Test
    public void showsTheLoadedAdTitleAndImageInTheContainer() throws InterruptedException {
        AdSdkDemoActivity activity = start();

        assertEquals(2, activity.container.getChildCount());
        assertEquals("Ad 941462506-1", ((TextView) activity.container.getChildAt(0)).getText().toString());
        ImageView image = (ImageView) activity.container.getChildAt(1);
        assertNotNull(image.getDrawable());
        // the type-1014 request is served from the 160x80 feed slot; Glide fits it to the screen
        assertEquals(2 * image.getDrawable().getIntrinsicHeight(), image.getDrawable().getIntrinsicWidth(), 1);
    }
}
