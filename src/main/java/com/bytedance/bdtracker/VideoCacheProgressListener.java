package com.bytedance.bdtracker;

import com.meltezo.player.base.player.BaseIjkVideoView;

import java.io.File;

/**
 * 动态获得视频的缓存进度
 */

public class VideoCacheProgressListener implements FileReadyListener {

    public final BaseIjkVideoView videoView;

    public VideoCacheProgressListener(BaseIjkVideoView videoViewParm) {
        this.videoView = videoViewParm;
    }

    /**
     * Copies the cache percentage straight into the view's buffer percentage.
     */
    @Override
    public void onFileReady(File file, String androidOpenUrl, int percentsAvailable) {
        videoView.bufferPercentage = percentsAvailable;
    }
}
