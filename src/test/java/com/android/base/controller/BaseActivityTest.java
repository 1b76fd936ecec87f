/*
 * Checks that the activity's container holds the home page first and a page opened from it on top,
 * and that back closes the top page. The activity and home are inherited from the signed-in start
 * test.
 */
package com.android.base.controller;

import static org.junit.Assert.*;

import android.view.ViewGroup;

import com.bytedance.bdtracker.WebFragment;
import com.ralsavan.piggery.controller.SignedInStartTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The app's pages (MainActivity, a BaseActivity) stacked in its container. */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest extends SignedInStartTest {

    @Test
    public void pagesStackInContainerBackGoesToTheTopOne() {
        ViewGroup container = activity.findViewById(activity.viewId());
        assertSame(home.getView(), container.getChildAt(0));
        WebFragment page = WebFragment.newInstance("about:blank");
        home.open(page);
        // Opening is posted to the main looper, so the looper must be idled before the new view
        // appears as child 1.
        ShadowLooper.idleMainLooper();
        assertSame(page.getView(), container.getChildAt(1));

        // the page takes back and closes itself
        activity.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertSame(home, activity.navigator().current());
        assertEquals(1, container.getChildCount());
    }
}
