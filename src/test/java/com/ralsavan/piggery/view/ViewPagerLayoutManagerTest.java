package com.ralsavan.piggery.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ViewPagerLayoutManagerTest {

    @Test
    public void reportsFirstPageLeavingPageAndSelectedPage() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        RecyclerView list = new RecyclerView(activity);
        ViewPagerLayoutManager manager = new ViewPagerLayoutManager(activity, 1);
        list.setLayoutManager(manager);
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View page = new View(parent.getContext());
                page.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return new RecyclerView.ViewHolder(page) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 2;
            }
        });
        List<String> events = new ArrayList<>();
        manager.setPageChangeListener(new ViewPagerLayoutManager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position, boolean isBottom, View itemView) {
                events.add("selected " + position + " " + isBottom + " " + manager.getPosition(itemView));
            }

            @Override
            public void onPageSettled(boolean next, int position, View itemView) {
                events.add("settled " + next + " " + position);
            }

            @Override
            public void onPageReleased() {
                events.add("released");
            }
        });
        activity.setContentView(list, new FrameLayout.LayoutParams(200, 400));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[released]", events.toString());

        events.clear();
        list.smoothScrollToPosition(1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("[settled true 0, selected 1 true 1]", events.toString());

        events.clear();
        list.scrollBy(0, -400);
        assertEquals("[settled false 1]", events.toString());
    }
}
