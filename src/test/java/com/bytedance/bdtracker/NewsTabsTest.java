/*
 * Starts from the signed-in app provided by SignedInStartTest, which supplies home, activity and
 * backend. It checks that the NEWS tab lists the eight preloaded items. It then opens the LOOK tab
 * twice and expects a MiniVideoDialog holding all eight, an empty preloader cache, and the video
 * playing at the position where the dialog was last closed.
 */
package com.bytedance.bdtracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.meltezo.player.minivideo.MiniVideoView;
import com.ralsavan.piggery.R;
import com.ralsavan.piggery.controller.SignedInStartTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

/** HomeFragment's NEWS and LOOK tabs from the app's start against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class NewsTabsTest extends SignedInStartTest {

    @Test
    public void newsTabListsNewsLookTabOpensMiniVideosOnPreloadedNews() {
        // Every media source gets a 60-second duration and a 100 ms preparation delay, so the
        // shadow player can prepare whatever URL the dialog asks for.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 100));
        RecyclerView list = home.tabs.get(MainTab.NEWS).getView().findViewById(R.id.news_list);
        assertEquals(8, list.getAdapter().getItemCount());
        assertEquals("小猪快跑：农场一日游", ((TextView) list.getChildAt(0).findViewById(R.id.multi_title)).getText());
        assertEquals(8, NewsPreloader.getInstance().getCacheSize());

        for (int open = 0; open < 2; open++) {
            home.getView().findViewById(R.id.tab_look).performClick();
            // Advancing the main looper by 500 ms lets the fragment transaction and the player's
            // 100 ms preparation run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            MiniVideoDialog dialog = (MiniVideoDialog) activity.fragmentController.current();
            assertEquals(8, dialog.items.size());
            // Opening the dialog takes the items out of the preloader, so the cache reads 0 on
            // both passes.
            assertEquals(0, NewsPreloader.getInstance().getCacheSize());
            // pos is 0 on the first pass and 3 on the second, because each pass sets
            // currentPosition to 3 before closing, so the expected URLs are kh1.mp4 and then
            // kh4.mp4.
            int pos = open * 3;
            MiniVideoView page = dialog.layoutManager.findViewByPosition(pos).findViewById(R.id.video_layout_frame);
            assertTrue(page.videoView.isPlaying());
            assertEquals(backend.baseUrl() + "media/kh" + (pos + 1) + ".mp4", page.videoView.url);
            // closed on index 3: the next opening starts there
            dialog.currentPosition = 3;
            // Back closes the dialog; idle() runs the pending work so home is current again.
            activity.onBackPressed();
            shadowOf(Looper.getMainLooper()).idle();
            assertSame(home, activity.fragmentController.current());
        }
    }
}
