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
        boolean consumeBack;
        AdHostFragment resultFrom;
        Object result;

        @Override
        public int layoutId() { return R.layout.item_am_empty; }

        @Override
        public boolean onBackPressed() { return consumeBack; }

        @Override
        public void onFragmentResult(AdHostFragment page, Object result) {
            resultFrom = page;
            this.result = result;
        }
    }

    public static class OtherPage extends Page {}

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pageShowsInContainerBackGoesToItFirstAndCloseHandsResultBack() {
        HostActivity activity = Robolectric.setupActivity(HostActivity.class);
        ViewGroup container = activity.findViewById(activity.viewId());
        Page home = new Page();
        activity.fragmentController.show(home, activity.viewId());
        idle();
        assertSame(home.getView(), container.getChildAt(0));

        Page dialog = new Page();
        dialog.consumeBack = true;
        home.open(dialog);
        idle();
        assertSame(dialog.getView(), container.getChildAt(1));

        // The page takes back itself: it stays.
        activity.onBackPressed();
        idle();
        assertSame(dialog, activity.navigator().current());

        dialog.withResult(7).close();
        idle();
        assertSame(home, activity.navigator().current());
        assertEquals(1, container.getChildCount());
        assertSame(dialog, home.resultFrom);
        assertEquals(7, home.result);

        // popTo (goHome's way back) drops the pages above that class.
        home.open(new OtherPage());
        idle();
        activity.navigator().popTo("no.such.Page");
        assertEquals(2, activity.navigator().stack.size());
        activity.navigator().popTo(Page.class.getName());
        assertEquals(1, activity.navigator().stack.size());

        // A page that leaves back to the activity is popped; with none left the activity finishes.
        activity.onBackPressed();
        idle();
        assertNull(activity.navigator().current());
        assertEquals(0, container.getChildCount());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
