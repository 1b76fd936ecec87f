/*
 * Copies each cache progress percentage into the video view's bufferPercentage field, replacing
 * the previous value; the file and url arguments are not used.
 */
package com.bytedance.bdtracker;

import com.meltezo.player.base.player.BaseIjkVideoView;

import java.io.File;

/**
 * 动态获得视频的缓存进度
 */

public class VideoCacheProgressListener implements FileReadyListener {

    public final BaseIjkVideoView videoView;

    public VideoCacheProgressListener(BaseIjkVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onFileReady(File file, String url, int percentsAvailable) {
        videoView.bufferPercentage = percentsAvailable;
    }
}
