package com.bytedance.bdtracker;

/**
 * A page that can be a tab of the home page, which calls onVisible() when its tab is selected.
 */
public abstract class HomeChildFragment extends AdHostFragment {
    /** The home page whose tab this page is. */
    public HomeFragment host;
}
