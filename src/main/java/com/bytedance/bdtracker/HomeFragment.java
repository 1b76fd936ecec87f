package com.bytedance.bdtracker;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.ralsavan.piggery.R;
import com.ralsavan.piggery.controller.MainActivity;

import java.util.EnumMap;
import java.util.Map;

/**
 * The home page: a tab bar (NEWS, LOOK, PIG, ME) under the page of the selected tab. Each tab's
 * page is made on its first selection and kept; it is told onVisible() on each selection.
 */
public class HomeFragment extends AdHostFragment {

    public final Map<MainTab, HomeChildFragment> tabs = new EnumMap<>(MainTab.class);
    public View[] tabViews;
    public MainTab currentTab;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void onInit() {
        tabViews = new View[]{findView(R.id.tab_news), findView(R.id.tab_look), findView(R.id.tab_pig), findView(R.id.tab_me)};
        for (MainTab tab : MainTab.values()) {
            tabViews[tab.ordinal()].setOnClickListener(v -> switchTab(tab));
        }
        // the LOOK tab's mini videos open on preloaded news
        NewsPreloader.getInstance().loadIfNeeded();
        switchTab(MainTab.NEWS);
    }

    public void switchTab(MainTab tab) {
        HomeChildFragment page = tabs.get(tab);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (page == null) {
            page = createTab(tab);
            page.host = this;
            tabs.put(tab, page);
            transaction.add(R.id.tab_content, page, tab.name());
        }
        for (HomeChildFragment other : tabs.values()) {
            if (other != page) {
                transaction.hide(other);
            }
        }
        transaction.show(page).commitNowAllowingStateLoss();
        for (MainTab t : MainTab.values()) {
            tabViews[t.ordinal()].setSelected(t == tab);
        }
        currentTab = tab;
        // A page added now gets its view once this page is on screen, so it is told after that.
        if (page.getView() != null) {
            page.onVisible();
        } else {
            getContentRoot().post(page::onVisible);
        }
    }

    /** The page of a tab. */
    public HomeChildFragment createTab(MainTab tab) {
        switch (ChannelTypeMapping.MAIN_TAB_CASES[tab.ordinal()]) {
            case 1:
                return new NewsFragment();
            case 2:
                return new LookFragment();
            case 3:
                return HomeWebFragment.newInstance();
            default:
                return MeFragment.newInstance(this);
        }
    }

    /** The home page is the root: back exits after a second press. */
    @Override
    public boolean onBackPressed() {
        ((MainActivity) hostActivity()).tryFinish();
        return true;
    }
}
