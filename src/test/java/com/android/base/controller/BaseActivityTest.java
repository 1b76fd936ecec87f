package com.android.base.controller;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;

import com.bytedance.bdtracker.AdHostFragment;
import com.ralsavan.piggery.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    public static class HostActivity extends BaseActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(R.style.SplashTheme);
            super.onCreate(savedInstanceState);
        }
    }

    public static class Page extends AdHostFragment {
        @Override
        public int layoutId() { return R.layout.item_am_empty; }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pagesStackInContainerBackClosesTheTopOneThenLeaves() {
        HostActivity activity = Robolectric.setupActivity(HostActivity.class);
        ViewGroup container = activity.findViewById(activity.viewId());
        Page home = new Page();
        activity.fragmentController.show(home, activity.viewId());
        idle();
        assertSame(home.getView(), container.getChildAt(0));
        Page page = new Page();
        home.open(page);
        idle();
        assertSame(page.getView(), container.getChildAt(1));

        // back closes the top page, then the last one; with none left the activity finishes
        activity.onBackPressed();
        idle();
        assertSame(home, activity.navigator().current());
        assertEquals(1, container.getChildCount());
        activity.onBackPressed();
        idle();
        assertNull(activity.navigator().current());
        assertEquals(0, container.getChildCount());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
