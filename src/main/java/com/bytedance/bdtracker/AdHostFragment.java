package com.bytedance.bdtracker;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.android.base.controller.BaseActivity;
import com.android.base.controller.FragmentNavigator;
import com.android.base.view.SwipeBackLayout;

import io.reactivex.disposables.Disposable;

/**
 * The app's one base page: its layout sits in a SwipeBackLayout, and it is opened on, and closed
 * from, its activity's FragmentNavigator. A page closed after withResult(..) hands the result to
 * the page that opened it (onFragmentResult).
 */
public abstract class AdHostFragment extends Fragment {

    /** Subscriptions of this page, disposed in onDestroy. */
    public CompositeDisposable disposables = new CompositeDisposable();
    public FragmentNavigator navigator;
    /** The page whose open(..) opened this one. */
    public AdHostFragment opener;
    public Object result;
    public SwipeBackLayout swipeBackLayout;
    public View contentRoot;
    public ContentLoadingProgressBar loadingIndicator;

    public abstract int layoutId();

    /** Runs once the layout is inflated. */
    public void onInit() {
    }

    /** The page came into view: after onInit for a page of the activity, on tab select for a tab. */
    public void onVisible() {
    }

    /** The page is on top again (a page above it closed, or the activity resumed). */
    public void onShow() {
    }

    /** A page opened above it, or the activity paused. */
    public void onHide() {
    }

    /** The page is being closed. */
    public AdHostFragment onClose() {
        return this;
    }

    /** A page opened by this one closed with this result. */
    public void onFragmentResult(AdHostFragment page, Object result) {
    }

    /** True when the page handled back itself. */
    public boolean onBackPressed() {
        return false;
    }

    /** Called by newInstance once the page's fields are set. */
    public AdHostFragment prepare() {
        return this;
    }

    public AdHostFragment withResult(Object result) {
        this.result = result;
        return this;
    }

    public void open(AdHostFragment page) {
        BaseActivity host = hostActivity();
        page.opener = this;
        host.fragmentController.show(page, host.viewId());
    }

    /** Closes this page and shows next in its place. */
    public void replaceWith(AdHostFragment next) {
        FragmentNavigator nav = navigator;
        nav.remove(this, false);
        nav.show(next, getId());
    }

    public void close() {
        if (navigator == null) {
            return;
        }
        navigator.remove(this, true);
        if (opener != null) {
            opener.onFragmentResult(this, result);
        }
    }

    /** Swipe-to-close on or off. */
    public void setCloseEnabled(boolean enabled) {
        swipeBackLayout.setEnableGesture(enabled);
    }

    public BaseActivity hostActivity() {
        return (BaseActivity) getActivity();
    }

    public Context getHostContext() {
        return getContext();
    }

    public View getContentRoot() {
        return contentRoot;
    }

    public SwipeBackLayout swipeBackLayout() {
        return swipeBackLayout;
    }

    /** A spinner over the page, hidden until shown. */
    public ContentLoadingProgressBar getLoadingIndicator() {
        if (loadingIndicator == null) {
            loadingIndicator = new ContentLoadingProgressBar(getHostContext());
            loadingIndicator.setVisibility(View.GONE);
            swipeBackLayout.addView(loadingIndicator, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        return loadingIndicator;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int id) {
        return (T) contentRoot.findViewById(id);
    }

    public void addDisposable(Disposable d) {
        disposables.add(d);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        swipeBackLayout = new SwipeBackLayout(getHostContext());
        contentRoot = inflater.inflate(layoutId(), swipeBackLayout, false);
        // A page covers the one under it, so it gets the window's background when it has none.
        if (contentRoot.getBackground() == null) {
            TypedArray a = getHostContext().obtainStyledAttributes(new int[]{android.R.attr.windowBackground});
            contentRoot.setBackground(a.getDrawable(0));
            a.recycle();
        }
        swipeBackLayout.addView(contentRoot);
        swipeBackLayout.onSwipedBack = this::close;
        // Only a page with one under it can be swiped away.
        swipeBackLayout.setEnableGesture(navigator != null && navigator.stack.indexOf(this) > 0);
        return swipeBackLayout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onInit();
        if (getParentFragment() == null) {
            onVisible();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (navigator != null && navigator.current() == this) {
            onShow();
        }
    }

    @Override
    public void onPause() {
        if (navigator != null && navigator.current() == this) {
            onHide();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        disposables.dispose();
        super.onDestroy();
    }
}
