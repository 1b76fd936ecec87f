/*
 * Wraps one IjkMediaPlayer per video view. The constructor wires each player event to the view:
 * completion becomes play state 5 and an error becomes -1. The remaining methods pass straight
 * through to the player. As with any media player, a data source must be set before prepareAsync,
 * and the view's onPrepared then arrives through the prepared listener.
 */
package com.bytedance.bdtracker;

import android.content.ContentResolver;
import android.net.Uri;
import android.view.Surface;

import com.meltezo.player.base.player.BaseIjkVideoView;

import java.io.FileNotFoundException;
import java.io.IOException;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * Plays one video for a BaseIjkVideoView through ijkplayer and hands the player's events to it.
 */
public class VideoPlayer {
    public final BaseIjkVideoView view;
    public final IjkMediaPlayer mediaPlayer = new IjkMediaPlayer();
    /**
     * Written only through updateBufferingPercent in this class, and 0 until that is first called.
     */
    public int bufferedPercent;

    public VideoPlayer(final BaseIjkVideoView view) {
        this.view = view;
        mediaPlayer.setOnBufferingUpdateListener(new PlayerBufferingListener(this));
        mediaPlayer.setOnPreparedListener(mp -> view.onPrepared());
        mediaPlayer.setOnCompletionListener(mp -> view.setPlayState(5));
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            view.setPlayState(-1);
            // Returning true marks the error as handled, so the player reports no completion after
            // it and the view keeps state -1.
            return true;
        });
        mediaPlayer.setOnInfoListener((mp, what, extra) -> {
            view.onInfo(what);
            return true;
        });
        mediaPlayer.setOnVideoSizeChangedListener((mp, width, height, sarNum, sarDen) -> view.onVideoSizeChanged(width, height));
    }

    /**
     * Static so that a listener holding the player can set the field. There is no range check, so
     * any int passed in is stored as is.
     */
    public static void updateBufferingPercent(VideoPlayer player, int percent) {
        player.bufferedPercent = percent;
    }

    /**
     * content: and android.resource: URIs are played from memory (AssetMediaDataSource); other urls
     * go to the player as they are.
     */
    public void setDataSource(String url) throws IOException {
        Uri uri = Uri.parse(url);
        // The scheme is compared case-sensitively, so a "CONTENT:" URI goes to the else branch and
        // reaches the player as a plain string.
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())
                || ContentResolver.SCHEME_ANDROID_RESOURCE.equals(uri.getScheme())) {
            AssetMediaDataSource source = AssetMediaDataSource.fromUri(view.getContext(), uri);
            // A null source becomes a FileNotFoundException naming the url, so null never reaches
            // the player.
            if (source == null) {
                throw new FileNotFoundException(url);
            }
            mediaPlayer.setDataSource(source);
        } else {
            mediaPlayer.setDataSource(url);
        }
    }

    public void setSurface(Surface surface) {
        mediaPlayer.setSurface(surface);
    }

    public void prepareAsync() {
        mediaPlayer.prepareAsync();
    }

    public void start() {
        mediaPlayer.start();
    }

    public void pause() {
        mediaPlayer.pause();
    }

    public void stop() {
        mediaPlayer.stop();
    }

    public void release() {
        mediaPlayer.release();
    }

    public void seekTo(long pos) {
        mediaPlayer.seekTo(pos);
    }

    public long getCurrentPosition() {
        return mediaPlayer.getCurrentPosition();
    }

    public long getDuration() {
        return mediaPlayer.getDuration();
    }

    public boolean isPlaying() {
        return mediaPlayer.isPlaying();
    }
}
