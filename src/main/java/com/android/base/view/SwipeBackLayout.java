/*
 * Wraps one page and drives it with a ViewDragHelper that tracks only the left edge. Touches reach
 * the helper only while enableGesture is true, an edge drag captures child 0, the release settles
 * it fully right or back to 0, computeScroll animates that settle, and reaching idle at full width
 * fires onSwipedBack.
 */
package com.android.base.view;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Holds a page. With the gesture on, a drag from the left edge moves the page; let go past a third
 * of the width (or flung right) it slides out and onSwipedBack runs, else it slides back.
 */
public class SwipeBackLayout extends FrameLayout {

    public final ViewDragHelper dragHelper;
    public boolean enableGesture = true;
    public Runnable onSwipedBack;

    public SwipeBackLayout(Context context) {
        super(context);
        // Touches on the page never reach the page under it.
        setClickable(true);
        dragHelper = ViewDragHelper.create(this, new DragCallback());
        dragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
    }

    public void setEnableGesture(boolean enable) {
        enableGesture = enable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return enableGesture && dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (enableGesture) {
            dragHelper.processTouchEvent(ev);
        }
        // Always falls through to FrameLayout, which consumes the event because the layout is
        // clickable.
        return super.onTouchEvent(ev);
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    public class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // No child is captured by touching it directly; only onEdgeDragStarted captures, so a
            // drag must begin at the left edge.
            return false;
        }

        @Override
        public void onEdgeDragStarted(int edgeFlags, int pointerId) {
            dragHelper.captureChildView(getChildAt(0), pointerId);
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return getWidth();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // Keeps the page between 0 and the layout width.
            return Math.max(0, Math.min(left, getWidth()));
        }

        @Override
        public void onViewReleased(View child, float xvel, float yvel) {
            // On a 900 px layout, a release with left above 300, or a rightward fling faster than
            // the helper's minimum velocity, slides the page out; anything else settles it back to
            // 0.
            boolean out = xvel > dragHelper.getMinVelocity() || child.getLeft() > getWidth() / 3;
            dragHelper.settleCapturedViewAt(out ? getWidth() : 0, 0);
            invalidate();
        }

        @Override
        public void onViewDragStateChanged(int state) {
            View child = getChildAt(0);
            // Fires only once settling has finished with the page fully off to the right, not when
            // it settled back to 0.
            if (state == ViewDragHelper.STATE_IDLE && child.getLeft() > 0 && child.getLeft() >= getWidth()
                    && onSwipedBack != null) {
                onSwipedBack.run();
            }
        }
    }
}
