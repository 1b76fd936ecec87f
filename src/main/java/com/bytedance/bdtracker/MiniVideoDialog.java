/*
 * Shows feed items as a vertically paged video list in a closable, swipe-back fragment.
 * newInstance stores the items, start position and callback before prepare. onInit builds the list
 * with its paging layout manager, adapter and listeners, scrolls to the start, schedules a
 * one-shot 2-second timer and registers a screen-off receiver. onDestroy unregisters that
 * receiver, detaches the lifecycle registry and releases the shared video player. currentPosition
 * is the shared cursor: playback, scrolling and the close result all read it, and the static
 * accessors let outside objects read and set it. Every close path ends in closeCurrentItem, which
 * returns a position as the result.
 */
package com.bytedance.bdtracker;

import android.content.IntentFilter;
import android.os.Handler;
import android.view.View;

import com.android.base.broadcast.ScreenStateChangeReceiver;
import com.android.base.view.RecyclerView;
import com.ralsavan.piggery.model.BaseNews;
import com.ralsavan.piggery.view.ViewPagerLayoutManager;
import com.meltezo.player.minivideo.MiniVideoView;
import com.ralsavan.piggery.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class MiniVideoDialog extends AdHostFragment implements View.OnClickListener {

    /**
     * Attached to this dialog in onInit and detached in onDestroy.
     */
    public ObserverRegistry<MiniVideoDialog> lifecycleHelper = new ObserverRegistry<>();
    public RecyclerView recyclerView;
    public ViewPagerLayoutManager layoutManager;
    public RecyclerView.Adapter adapter;
    public List<FeedItem> items;
    public boolean scrolling;
    /**
     * Index into items of the page being shown. It is also the result handed back on close.
     */
    public int currentPosition;
    /**
     * Number of news entries polled from the preloader on each buildItems call.
     */
    public int pageSize = 10;
    public boolean paused;
    /**
     * Picks the fallback direction in playItemAt: true moves to the next item, false to the
     * previous one.
     */
    public boolean autoScroll = true;
    public ItemsCallback callback;
    public ScreenStateChangeReceiver screenReceiver;

    /**
     * Returning true consumes the back press, so the dialog closes only through closeCurrentItem
     * and its position result.
     */
    public boolean onBackPressed() {
        closeCurrentItem();
        return true;
    }

    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId() == R.id.iv_mv_close) {
            closeCurrentItem();
        }
        // The click is reported to the analytics helper for every view, after the close handling.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public AdHostFragment onClose() {
        super.onClose();
        return this;
    }

    public void onDestroy() {
        super.onDestroy();
        unregisterScreenReceiver();
        // Pairs with attach in onInit. The shared player is released after this dialog's own
        // cleanup.
        lifecycleHelper.detach();
        VideoManager.getInstance().release();
    }

    public void onInit() {
        lifecycleHelper.attach(this);
        // A completed swipe-back gesture closes through the same path as the close button and the
        // back key.
        swipeBackLayout().setEnableGesture(true);
        swipeBackLayout().onSwipedBack = this::closeCurrentItem;
        findView(R.id.iv_mv_close).setOnClickListener(this);
        this.recyclerView = findView(R.id.dlg_mv_list);
        this.recyclerView.setItemViewCacheSize(3);
        layoutManager = new ViewPagerLayoutManager(getActivity(), 1);
        this.recyclerView.setLayoutManager(layoutManager);
        //内容显示
        this.adapter = new AdRecyclerAdapter(this, items, new ItemClickListener(this));
        this.recyclerView.setAdapter(adapter);
        this.recyclerView.addOnScrollListener(new ScrollListener(this));
        this.layoutManager.setPageChangeListener(new PageSelectedListener(this));
        // Runs after the layout manager and adapter are set, since scrollToPosition queries the
        // layout manager for the visible range.
        scrollToPosition(currentPosition);
        // One-shot delayed emission observed on the main thread. It goes through addDisposable
        // along with the dialog's other subscriptions.
        addDisposable(Observable.just(1).delay(2L, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TimerSubscriber(this)));
        // Must be paired with unregisterScreenReceiver in onDestroy. Context.unregisterReceiver
        // throws IllegalArgumentException for a receiver that is not registered.
        registerScreenReceiver();
    }

    /**
     * Result rule: with a non-empty list and a position past the end, the result is 0. Otherwise
     * it is currentPosition. For example, with 5 items, position 7 gives 0 and position 3 gives 3.
     * An empty or null list also returns currentPosition.
     */
    public final void closeCurrentItem() {
        if (ListUtil.isNotEmpty(items) && currentPosition >= items.size()) {
            withResult(Integer.valueOf(0)).close();
        } else {
            withResult(Integer.valueOf(currentPosition)).close();
        }
    }

    /**
     * When the current entry has news and the child holds a video view, playback starts there.
     * When the current entry or its news is missing, the dialog moves one step and retries after a
     * delay. In any other case nothing happens.
     */
    public final void playItemAt(int pos, View childView) {
        if (childView == null) return;
        MiniVideoView videoView = childView.findViewById(R.id.video_layout_frame);
        if (getCurrentNews() != null && videoView != null) {
            videoView.startAuto();
            return;
        }
        FeedItem item = null;
        if (ListUtil.isNotEmpty(items) && currentPosition < ListUtil.size(items)) {
            item = items.get(currentPosition);
        }
        //item或news为空时跳到相邻的一条
        if (item == null || item.getNews() == null) {
            // Example: autoScroll true, position 4, 5 items. next is 5, which is not below the
            // size, so next falls back to 4 and the list stays put.
            int next = autoScroll ? (currentPosition + 1) : (currentPosition - 1);
            if (next < 0 || ListUtil.size(items) <= next) next = currentPosition;

            scrollToPosition(currentPosition = next);
            // The follow-up runs one second later on the thread that created this Handler, giving
            // the scroll time to settle.
            new Handler().postDelayed(new PostScrollRunnable(this), 1000L);
        }
    }

    public void scrollToPosition(int pos) {
        try {
            int firstVisible = layoutManager.findFirstVisibleItemPosition();
            int lastVisible = layoutManager.findLastVisibleItemPosition();
            // Targets at or before the first visible item, and targets beyond the last visible
            // one, use a plain scrollToPosition. Only targets already on screen are scrolled by
            // pixels.
            if (pos <= firstVisible) {
                recyclerView.scrollToPosition(pos);
            } else if (pos <= lastVisible) {
                // Child indexes are relative to the first visible item. For example, firstVisible 3
                // and pos 4 gives child 1.
                View child = recyclerView.getChildAt(pos - firstVisible);
                int top = child.getTop();
                // Scrolling by the child's top offset moves that child to the top edge of the
                // list.
                recyclerView.scrollBy(0, top);
            } else {
                recyclerView.scrollToPosition(pos);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void fetchItems(boolean reload) {
        // Installs a new FetchCallback carrying the reload flag as the preloader's loader.
        NewsPreloader.getInstance().setLoader(new FetchCallback(this, reload), reload);
    }

    public final void stopVideoView(View child) {
        if (child == null) return;
        MiniVideoView videoView = child.findViewById(R.id.video_layout_frame);
        if (videoView != null) videoView.release();
    }

    public int layoutId() {
        return R.layout.dlg_mini_video;
    }

    public void onHide() {
        VideoManager.getInstance().pause();
        super.onHide();
    }

    public BaseNews getCurrentNews() {
        FeedItem item = null;
        if (ListUtil.isNotEmpty(items) && currentPosition < ListUtil.size(items)) {
            item = items.get(currentPosition);
        }
        // Only NewsItem entries give news. Other FeedItem types, an empty list or a position past
        // the end give null.
        return item instanceof NewsItem ? ((NewsItem) item).getNews() : null;
    }

    public final void registerScreenReceiver() {
        // A fresh receiver replaces the field on each call, and unregisterScreenReceiver only
        // removes the one stored last.
        this.screenReceiver = new ScreenStateChangeReceiver();
        getHostContext().registerReceiver(this.screenReceiver, new IntentFilter("android.intent.action.SCREEN_OFF"));
    }

    public final void unregisterScreenReceiver() {
        getHostContext().unregisterReceiver(this.screenReceiver);
    }

    public void onShow() {
        // Paired with the pause in onHide, so the shared player only runs while the dialog is
        // shown.
        VideoManager.getInstance().resume();
        super.onShow();
    }


    /**
     * The fields are set before prepare() so that they are in place when it runs.
     */
    public static MiniVideoDialog newInstance(ItemsCallback callback, List<FeedItem> items, int position) {
        MiniVideoDialog dialog = new MiniVideoDialog();
        dialog.items = items;
        dialog.currentPosition = position;
        dialog.callback = callback;
        dialog.prepare();
        return dialog;
    }

    public interface ItemsCallback {
        void onItemsLoaded(List<FeedItem> items);
    }

    public static ObserverRegistry getLifecycleHelper(MiniVideoDialog miniVideoDialog) {
        return miniVideoDialog.lifecycleHelper;
    }

    public static int getCurrentPosition(MiniVideoDialog dialog) {
        return dialog.currentPosition;
    }

    public static List getItems(MiniVideoDialog dialog) {
        return dialog.items;
    }

    public static ViewPagerLayoutManager getLayoutManager(MiniVideoDialog dialog) {
        return dialog.layoutManager;
    }

    public static ItemsCallback getCallback(MiniVideoDialog dialog) {
        return dialog.callback;
    }

    public static void playItemOf(MiniVideoDialog dialog, int position, View view) {
        dialog.playItemAt(position, view);
    }

    public static List buildItemsOf(MiniVideoDialog dialog, boolean reload) {
        return dialog.buildItems(reload);
    }

    /**
     * The static setters return the value they store, so a caller can assign and use it in one
     * expression.
     */
    public static boolean setAutoScroll(MiniVideoDialog dialog, boolean autoScroll) {
        dialog.autoScroll = autoScroll;
        return autoScroll;
    }

    public static void fetchItemsOf(MiniVideoDialog dialog, boolean reload) {
        dialog.fetchItems(reload);
    }

    public static int setCurrentPosition(MiniVideoDialog dialog, int position) {
        dialog.currentPosition = position;
        return position;
    }

    public static void stopVideo(MiniVideoDialog miniVideoDialog, View view) {
        miniVideoDialog.stopVideoView(view);
    }

    /**
     * With append false the existing list is emptied first. Each of the pageSize polls adds one
     * NewsItem to items and a separate NewsItem for the same news to the returned list. The
     * returned list holds only this batch, while items holds the whole feed.
     */
    public final List<FeedItem> buildItems(boolean append) {
        if (this.items == null) this.items = new ArrayList<>();
        if (!append && this.items != null) this.items.clear();
        List<FeedItem> newItems = new ArrayList<>();
        for (int i = 0; i < pageSize; i++) {
            BaseNews tempNews = NewsPreloader.getInstance().pollNews();
            if (this.items != null) this.items.add(new NewsItem(tempNews));
            newItems.add(new NewsItem(tempNews));
        }
        return newItems;
    }


}
