package com.android.base.controller;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.FrameLayout;

import com.bytedance.bdtracker.AdHostFragment;
import com.bytedance.bdtracker.CompositeDisposable;
import com.ralsavan.piggery.R;

/**
 * An activity whose screens are AdHostFragment pages stacked in one FrameLayout (id viewId()).
 * Back goes to the top page first, then closes it, and with no page left to the activity.
 */
public class BaseActivity extends AppCompatActivity {

    public FragmentNavigator fragmentController;
    /** Subscriptions of this activity, disposed in onDestroy. */
    public CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(viewId());
        setContentView(container);
        fragmentController = new FragmentNavigator(getSupportFragmentManager());
        onInit();
    }

    /** Called once the container is set. */
    public void onInit() {
    }

    public int viewId() {
        return R.id.fragment_container;
    }

    public FragmentNavigator navigator() {
        return fragmentController;
    }

    @Override
    public void onBackPressed() {
        AdHostFragment current = fragmentController.current();
        if (current != null && current.onBackPressed()) {
            return;
        }
        if (!fragmentController.pop()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        disposables.dispose();
        super.onDestroy();
    }
}
