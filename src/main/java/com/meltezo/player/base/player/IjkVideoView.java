package com.meltezo.player.base.player;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;

import com.bytedance.bdtracker.VideoSurfaceListener;

/**
 * A video view that draws into a TextureView. Its texture is kept, so a new player or a re-attached
 * view draws to the same surface.
 */
public class IjkVideoView extends BaseIjkVideoView {

    public TextureView textureView;
    public SurfaceTexture surfaceTexture;
    public double whScale = -1;
    public int screenScale;

    public IjkVideoView(Context context) {
        super(context);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IjkVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Width / height of the video; -1 takes it from the video.
     */
    public void setWhScale(double whScale) {
        this.whScale = whScale;
    }

    /**
     * 6 fits the video inside the view at whScale; other values fill the view.
     */
    public void setScreenScale(int screenScale) {
        this.screenScale = screenScale;
        requestLayout();
    }

    @Override
    public void addDisplay() {
        if (textureView == null) {
            textureView = new TextureView(getContext());
            textureView.setSurfaceTextureListener(new VideoSurfaceListener(this));
            addView(textureView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        } else if (surfaceTexture != null) {
            player.setSurface(new Surface(surfaceTexture));
        }
    }

    /**
     * Removes the TextureView and frees its texture.
     */
    public void destroy() {
        if (textureView != null) {
            removeView(textureView);
            textureView = null;
        }
        if (surfaceTexture != null) {
            surfaceTexture.release();
            surfaceTexture = null;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        double scale = whScale > 0 ? whScale : videoHeight > 0 ? (double) videoWidth / videoHeight : 0;
        if (screenScale != 6 || textureView == null || scale <= 0) {
            return;
        }
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        if (width / scale > height) {
            width = (int) (height * scale);
        } else {
            height = (int) (width / scale);
        }
        textureView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
