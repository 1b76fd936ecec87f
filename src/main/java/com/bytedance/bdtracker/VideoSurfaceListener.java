/*
 * Attaches a video view's player to a TextureView surface, keeping one SurfaceTexture per view.
 */
package com.bytedance.bdtracker;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;

import com.meltezo.player.base.player.IjkVideoView;

public class VideoSurfaceListener implements TextureView.SurfaceTextureListener {

    public final IjkVideoView view;

    public VideoSurfaceListener(IjkVideoView view) {
        this.view = view;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // A held texture is put back on the TextureView rather than adopting the new one, so the
        // player's surface stays the same.
        if (view.surfaceTexture != null) {
            view.textureView.setSurfaceTexture(view.surfaceTexture);
        } else {
            view.surfaceTexture = surface;
            view.player.setSurface(new Surface(surface));
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning false while the view holds a texture stops the system from releasing it.
        return view.surfaceTexture == null;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }
}
