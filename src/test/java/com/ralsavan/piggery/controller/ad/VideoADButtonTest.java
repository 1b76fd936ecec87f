/*
 * Checks how VideoADButton lays itself out for each numeric status and for download progress. It
 * reads the child views' text, visibility and color, and the resource each icon was created from.
 * Every test gets a new button on the application context.
 */
package com.ralsavan.piggery.controller.ad;

import static org.junit.Assert.*;

import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import com.ralsavan.piggery.R;

@RunWith(RobolectricTestRunner.class)
public class VideoADButtonTest {
    private VideoADButton button;

    @Before
    public void inflate() {
        button = new VideoADButton(RuntimeEnvironment.getApplication());
    }

    /**
     * Robolectric's shadow records the resource id a drawable was created from, which identifies
     * the icon shown.
     */
    private int leftIconRes() {
        return Shadows.shadowOf(button.leftIcon.getDrawable()).getCreatedFromResId();
    }

    private int rightIconRes() {
        return Shadows.shadowOf(button.rightIcon.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void eachStatusShowsItsTextIconAndLayout() {
        // Indexed by status. Index 0 is never read because the loop starts at 1.
        String[] texts = {null, "立即下载", "查看详情", "立即下载", "继续下载", "开始安装", "打开应用",
                "立即预约", "查看详情", "继续下载", "开始安装", "打开应用", "立即预约"};
        // Each status from 1 to 12 shows the action layout with its own text and hides the detail
        // layout, and the hint stays visible.
        for (int status = 1; status <= 12; status++) {
            button.setStatus(status);
            assertEquals(texts[status], button.buttonText.getText().toString());
            assertEquals(View.GONE, button.detailLayout.getVisibility());
            assertEquals(View.VISIBLE, button.actionLayout.getVisibility());
            assertEquals(View.VISIBLE, button.hintText.getVisibility());
        }
        // Status 0 is the opposite: only the detail layout shows, with the hint's text set.
        button.setStatus(0);
        assertEquals(View.VISIBLE, button.detailLayout.getVisibility());
        assertEquals(View.GONE, button.actionLayout.getVisibility());
        assertEquals("查看详情", button.hintText.getText().toString());

        button.setStatus(3);
        assertEquals(R.drawable.tt_video_download, leftIconRes());
        assertEquals(View.GONE, button.rightIcon.getVisibility());
        // Status 8 turns the right icon and the text gray (opaque 0xFF8E8E8E), and status 2 below
        // restores opaque white.
        button.setStatus(8);
        assertEquals(R.mipmap.tt_video_btn_ad_image_gray, rightIconRes());
        assertEquals(0xFF8E8E8E, button.buttonText.getCurrentTextColor());
        button.setStatus(10);
        assertEquals(R.mipmap.tt_video_install_gray, leftIconRes());
        button.setStatus(2);
        assertEquals(R.drawable.tt_video_btn_ad_image, rightIconRes());
        assertEquals(0xFFFFFFFF, button.buttonText.getCurrentTextColor());
    }

    @Test
    public void progressSwitchesToDownloadThenInstall() {
        // Progress below 100 switches to status 3 and marks the download as started, showing the
        // percent in both the text and the bar.
        button.setProgress(42);
        assertEquals(3, button.status);
        assertTrue(button.downloadStarted);
        assertEquals("下载42%", button.buttonText.getText().toString());
        assertEquals(42, button.progressBar.getProgress());

        // At 100 the button moves to status 5 with its install text.
        button.setProgress(100);
        assertEquals(5, button.status);
        assertEquals("开始安装", button.buttonText.getText().toString());
        assertEquals(100, button.progressBar.getProgress());
    }

    @Test
    public void unknownStatusOnlyShowsTheHint() {
        button.setStatus(2);
        // Hidden by hand so the next call must show it again.
        button.hintText.setVisibility(View.GONE);
        // An unknown status is stored as is, and the text stays the one set for status 2.
        button.setStatus(99);
        assertEquals(99, button.status);
        assertEquals(View.VISIBLE, button.hintText.getVisibility());
        assertEquals("查看详情", button.buttonText.getText().toString());
        assertEquals(View.VISIBLE, button.actionLayout.getVisibility());
    }
}
