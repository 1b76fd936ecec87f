package com.bytedance.bdtracker;

import static org.junit.Assert.*;

import android.view.View;
import android.widget.FrameLayout;

import com.android.base.view.RecyclerView;
import com.meltezo.player.minivideo.MiniVideoView;
import com.ralsavan.piggery.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FeedAdaptersTest {

    static class Item extends FeedItem<String> {
        @Override
        public int getViewType() {
            return 7;
        }
    }

    @Test
    public void adRecyclerAdapterTypesComeFromItemsNewsGetVideoPagesOthersItsFactory() {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        List<Object> bound = new ArrayList<>();
        RecyclerView.HolderFactory factory = (p, viewType) -> new RecyclerView.BaseViewHolder(new View(p.getContext())) {
            @Override
            public void bind(Object item, int position) {
                bound.add(item);
            }
        };
        Item item = new Item();
        AdRecyclerAdapter adapter = new AdRecyclerAdapter(null, Collections.singletonList(item), factory);
        assertEquals(7, adapter.getItemViewType(0));
        RecyclerView.BaseViewHolder holder = adapter.onCreateViewHolder(parent, 7);
        adapter.onBindViewHolder(holder, 0);
        assertSame(item, bound.get(0));
        // News items (101) get a video page.
        assertTrue(adapter.onCreateViewHolder(parent, 101).itemView.findViewById(R.id.video_layout_frame) instanceof MiniVideoView);
    }
}
