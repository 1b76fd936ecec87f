/*
 * Video view that owns a VideoPlayer and the play state, and implements MediaPlayerControl so its
 * controller can drive it. The first start() creates and prepares the player, onPrepared starts
 * it, and release() frees it so the next start() prepares again. Every state change goes through
 * setPlayState, which mirrors the value to the controller and to each registered
 * PlayStateListener. PlayerConfig decides whether the view registers with VideoManager, follows
 * device rotation, takes audio focus and reads the url through ProxyDiskCache.
 */
package com.meltezo.player.base.player;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.bytedance.bdtracker.ProxyDiskCache;
import com.bytedance.bdtracker.VideoCacheProgressListener;
import com.bytedance.bdtracker.VideoManager;
import com.bytedance.bdtracker.VideoOrientationListener;
import com.bytedance.bdtracker.VideoPlayer;
import com.bytedance.bdtracker.PlayStateListener;
import com.bytedance.bdtracker.PlayerConfig;
import com.meltezo.player.base.controller.BaseVideoController;
import com.meltezo.player.base.controller.MediaPlayerControl;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * A video view: owns the VideoPlayer and the play state, which it passes to its controller and its
 * PlayStateListener listeners (states as in BaseVideoController).
 */
public abstract class BaseIjkVideoView extends FrameLayout implements MediaPlayerControl {

    public BaseVideoController videoController;
    public VideoPlayer player;
    public int bufferPercentage;
    public String url;
    /**
     * Default config until setPlayerConfig; it is read in startPrepare and release, so set it
     * before starting.
     */
    public PlayerConfig playerConfig = new PlayerConfig.Builder().build();
    public int currentPlayState;
    public int videoWidth;
    public int videoHeight;
    public List<PlayStateListener> playerListeners = new ArrayList<>();
    /**
     * Built during field initialization using getContext(), which the FrameLayout super
     * constructor has already set.
     */
    public VideoOrientationListener orientationListener = new VideoOrientationListener(this, getContext());

    public BaseIjkVideoView(Context context) {
        super(context);
    }

    public BaseIjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseIjkVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Shows the video of a new player (called before it prepares).
     */
    public abstract void addDisplay();

    /**
     * Links both ways: the controller gets this view as its MediaPlayerControl and is added as a
     * child on top of the video.
     */
    public void setVideoController(BaseVideoController controller) {
        videoController = controller;
        controller.setMediaPlayer(this);
        addView(controller);
    }

    public void setPlayerConfig(PlayerConfig config) {
        playerConfig = config;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void addPlayerListener(PlayStateListener listener) {
        playerListeners.add(listener);
    }

    /**
     * Without a player: makes one and prepares the url, and it plays once prepared. Prepared, paused
     * or completed: plays.
     */
    @Override
    public void start() {
        // With a player in state -1, 0, 1, 3 or 6 the call does nothing.
        if (player == null) {
            startPrepare();
        } else if (currentPlayState == 2 || currentPlayState == 4 || currentPlayState == 5) {
            player.start();
            setPlayState(3);
        }
    }

    public void startPrepare() {
        // Reached from start() only when no player exists.
        player = new VideoPlayer(this);
        // addDisplay runs before the data source is set, so the subclass attaches its display to
        // the new player before it prepares.
        addDisplay();
        if (playerConfig.addToPlayerManager) {
            VideoManager.getInstance().set(this);
        }
        if (playerConfig.autoRotate) {
            orientationListener.enable();
        }
        if (!playerConfig.disableAudioFocus) {
            // No listener is passed, so focus changes from other apps get no reaction here.
            audioManager().requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        }
        try {
            // With the cache on, VideoCacheProgressListener gets the cached percentage, and a cached
            // video plays from its file.
            player.setDataSource(playerConfig.enableCache
                    ? ProxyDiskCache.getInstance().open(getContext(), url, new VideoCacheProgressListener(this)) : url);
            // Asynchronous: onPrepared later moves the state from 1 to 2 and then to 3.
            player.prepareAsync();
            setPlayState(1);
        } catch (IOException e) {
            // A failed open leaves the player created but in state -1, where isInPlaybackState is
            // false and start() does nothing, so only release() lets a later start() try again.
            setPlayState(-1);
        }
    }

    public void onPrepared() {
        // State 2 is announced before playing, so listeners see prepared and then playing;
        // preparing always ends in playback.
        setPlayState(2);
        player.start();
        setPlayState(3);
    }

    public void onInfo(int what) {
        if (what == IMediaPlayer.MEDIA_INFO_BUFFERING_START) {
            setPlayState(6);
        } else if (what == IMediaPlayer.MEDIA_INFO_BUFFERING_END) {
            // Buffering end returns to 3 if the player reports playing, else 4, so a player that
            // stopped during buffering ends up paused.
            setPlayState(isPlaying() ? 3 : 4);
        }
    }

    public void onVideoSizeChanged(int width, int height) {
        videoWidth = width;
        videoHeight = height;
        // A new size triggers a layout pass so subclasses can measure with videoWidth and
        // videoHeight.
        requestLayout();
    }

    public void setPlayState(int playState) {
        currentPlayState = playState;
        if (videoController != null) {
            videoController.setPlayState(playState);
        }
        // Listeners are called in the order they were added; a listener added twice is notified
        // twice.
        for (PlayStateListener listener : playerListeners) {
            listener.onPlayStateChanged(playState);
        }
    }

    public boolean isInPlaybackState() {
        // True for prepared, playing, paused, completed and buffering (states 2 to 6).
        return player != null && currentPlayState != -1 && currentPlayState != 0 && currentPlayState != 1;
    }

    @Override
    public void pause() {
        if (isPlaying()) {
            player.pause();
            setPlayState(4);
        }
    }

    @Override
    public boolean isPlaying() {
        return isInPlaybackState() && player.isPlaying();
    }

    @Override
    public void seekTo(long pos) {
        if (isInPlaybackState()) {
            player.seekTo(pos);
        }
    }

    @Override
    public long getDuration() {
        return isInPlaybackState() ? player.getDuration() : 0;
    }

    @Override
    public long getCurrentPosition() {
        return isInPlaybackState() ? player.getCurrentPosition() : 0;
    }

    /**
     * With the cache on, the cached percentage (set by VideoCacheProgressListener); otherwise the
     * player's buffered one.
     */
    @Override
    public int getBufferedPercentage() {
        // Stays 0 until VideoCacheProgressListener sets it.
        if (playerConfig.enableCache) {
            return bufferPercentage;
        }
        return player != null ? player.bufferedPercent : 0;
    }

    @Override
    public void replay() {
        // After completion (5) the seek runs and start() resumes play; without a player the seek
        // is skipped and start() prepares from the beginning.
        seekTo(0);
        start();
    }

    public void stopPlayback() {
        if (isInPlaybackState()) {
            // The state is not changed here, so it keeps its last value after stopping.
            player.stop();
        }
    }

    /**
     * Frees the player and goes back to idle; start() then prepares again.
     */
    public void release() {
        if (player != null) {
            // Clearing the reference is what sends the next start() through startPrepare again.
            player.release();
            player = null;
        }
        // Rotation tracking is disabled even if autoRotate was off; audio focus is abandoned only
        // under the same flag that requested it.
        orientationListener.disable();
        if (!playerConfig.disableAudioFocus) {
            audioManager().abandonAudioFocus(null);
        }
        // Idle (0) is announced even when no player existed.
        setPlayState(0);
    }

    public AudioManager audioManager() {
        return (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
    }

    public void switchToPortrait(Activity activity) {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    public void switchToLandscape(Activity activity) {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    public void switchToReverseLandscape(Activity activity) {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
    }
}
