package com.android.base.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.bdtracker.AdHostFragment;
import com.ralsavan.piggery.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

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
        int inits, visibles, shows, hides;
        AdHostFragment resultFrom;
        Object result;

        @Override
        public int layoutId() {
            return R.layout.item_am_empty;
        }

        @Override
        public void onInit() {
            inits++;
        }

        @Override
        public void onVisible() {
            visibles++;
        }

        @Override
        public void onShow() {
            shows++;
        }

        @Override
        public void onHide() {
            hides++;
        }

        @Override
        public boolean onBackPressed() {
            return consumeBack;
        }

        @Override
        public void onFragmentResult(AdHostFragment page, Object result) {
            resultFrom = page;
            this.result = result;
        }
    }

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
        assertEquals(1, home.inits);
        assertEquals(1, home.visibles);
        assertEquals(1, home.shows);
        assertFalse("the root page is not swiped away", home.swipeBackLayout().enableGesture);

        Page dialog = new Page();
        dialog.consumeBack = true;
        home.open(dialog);
        idle();
        assertSame(dialog, activity.navigator().current());
        assertSame(dialog.getView(), container.getChildAt(1));
        assertEquals(1, home.hides);
        assertTrue(dialog.swipeBackLayout().enableGesture);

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
        assertEquals(2, home.shows);
        assertTrue(dialog.disposables.isDisposed());

        // A page that leaves back to the activity is popped; with none left the activity finishes.
        activity.onBackPressed();
        idle();
        assertNull(activity.navigator().current());
        assertEquals(0, container.getChildCount());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    public static class OtherPage extends Page {
    }

    @Test
    public void replaceWithPopToAndPopAll() {
        HostActivity activity = Robolectric.setupActivity(HostActivity.class);
        FragmentNavigator navigator = activity.navigator();
        Page splash = new Page();
        navigator.show(splash, activity.viewId());
        idle();
        OtherPage home = new OtherPage();
        splash.replaceWith(home);
        idle();
        assertEquals(1, navigator.stack.size());
        assertSame(home, navigator.current());
        assertFalse(splash.isAdded());
        assertSame(home.getView(), ((ViewGroup) activity.findViewById(activity.viewId())).getChildAt(0));

        Page a = new Page(), b = new Page();
        home.open(a);
        idle();
        a.open(b);
        idle();
        // A class that no page has pops nothing.
        navigator.popTo("no.such.Page");
        assertEquals(3, navigator.stack.size());
        navigator.popTo(OtherPage.class.getName());
        idle();
        assertSame(home, navigator.current());
        assertEquals(2, home.shows);
        assertNull("pages popped on the way hand no result back", home.resultFrom);
        assertFalse(a.isAdded());
        assertFalse(b.isAdded());

        home.open(new Page());
        navigator.popAll();
        idle();
        assertNull(navigator.current());
        assertEquals(0, ((ViewGroup) activity.findViewById(activity.viewId())).getChildCount());
    }

    /** Drags from the left edge to x, holds still, lets go, then runs the frames. */
    private static void edgeDrag(View page, int x) {
        long down = SystemClock.uptimeMillis();
        page.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1, 300, 0));
        for (int i = 1; i <= 6; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            page.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, 1 + i * x / 6, 300, 0));
        }
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            page.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, 1 + x, 300, 0));
        }
        page.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1 + x, 300, 0));
        // Each frame's draw pass runs computeScroll, which moves the page on.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            page.computeScroll();
        }
        idle();
    }

    @Test
    public void dragFromLeftEdgePastAThirdClosesPageElseItSlidesBack() {
        HostActivity activity = Robolectric.setupActivity(HostActivity.class);
        Page home = new Page(), dialog = new Page();
        activity.fragmentController.show(home, activity.viewId());
        idle();
        home.open(dialog);
        idle();
        View page = dialog.swipeBackLayout();
        edgeDrag(page, page.getWidth() / 5);
        assertSame(dialog, activity.navigator().current());
        assertEquals(0, dialog.getContentRoot().getLeft());
        edgeDrag(page, page.getWidth() / 2);
        assertSame(home, activity.navigator().current());
    }
}
