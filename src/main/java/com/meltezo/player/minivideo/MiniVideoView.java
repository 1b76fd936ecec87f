/*
 * A FrameLayout that inflates a layout holding an IjkVideoView and reads placeholder and
 * play-button resources from XML attributes. During construction it attaches a MiniVideoController
 * and a PlayerConfig. Callers then set a thumbnail and URL, start playback through startAuto or
 * startWithScale, add listeners, and call release when done. Thumbnail and URL calls go through
 * the controller and video view created in initPlayer.
 */
package com.meltezo.player.minivideo;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.bytedance.bdtracker.PlayStateListener;
import com.bytedance.bdtracker.PlayerConfig;
import com.meltezo.player.R;
import com.meltezo.player.base.player.IjkVideoView;

public class MiniVideoView extends FrameLayout {
    /**
     * Used when the placeHolder attribute is absent.
     */
    public int defaultPlaceHolder = R.drawable.bg_default_placeholder;

    public IjkVideoView videoView;
    public MiniVideoController videoController;
    public int placeHolderRes;
    public int playRes;

    public MiniVideoView(Context context) {
        this(context, null);
    }

    public MiniVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MiniVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.layout_mini_video, this);

        TypedArray typedArray = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.MeltezoVideoView, defStyleAttr, 0);
        // Must run before initPlayer, which passes placeHolderRes and playRes to the new
        // controller.
        readAttributes(typedArray);

        initPlayer(context);
    }

    public final void readAttributes(TypedArray typedArray) {
        placeHolderRes = typedArray.getResourceId(R.styleable.MeltezoVideoView_placeHolder, defaultPlaceHolder);
        playRes = typedArray.getResourceId(R.styleable.MeltezoVideoView_play_res, R.mipmap.ic_action_play_arrow);
        // readAttributes takes ownership of the TypedArray and recycles it, so it cannot be read
        // again afterwards.
        typedArray.recycle();
    }

    public final void initPlayer(Context context) {
        videoView = this.findViewById(R.id.ijk_video_view);

        videoController = new MiniVideoController(context);

        videoController.setPlaceHolder(placeHolderRes);
        videoController.setPlayRes(playRes);

        videoView.setVideoController(videoController);

        PlayerConfig.Builder builder = new PlayerConfig.Builder();
        builder.autoRotate();
        builder.enableCache();
        builder.addToPlayerManager();
        builder.disableAudioFocus();

        videoView.setPlayerConfig(builder.build());
    }

    public void release() {
        if (videoView != null) {
            // Playback is stopped before the player is released and destroyed, and the null check
            // makes the call harmless if no video view was found.
            videoView.stopPlayback();
            videoView.release();
            videoView.destroy();
        }
    }

    public MiniVideoController getVideoController() {
        return videoController;
    }

    public IjkVideoView getVideoView() {
        return videoView;
    }

    public void setThumb(String imgUrl) {
        videoController.setThumb(imgUrl);
    }

    public void setUrl(String url) {
        // The controller's loading and progress views are raised first, so they stay above the
        // video surface.
        videoController.bringControlsToFront();
        videoView.setUrl(url);
    }

    public void startAuto() {
        startWithScale(-1);
    }

    public void startWithScale(double wh) {
        videoView.setWhScale(wh);
        videoView.setScreenScale(6);
        videoView.start();
    }

    public void setPlayerListener(PlayStateListener listener) {
        // A null listener, or a missing video view, is ignored silently.
        if (videoView != null && listener != null)
            videoView.addPlayerListener(listener);
    }
}
