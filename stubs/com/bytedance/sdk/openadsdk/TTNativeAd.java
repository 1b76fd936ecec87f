package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * Stand-in for the TT ad SDK's native ad. Its texts and image are built from the request's slot:
 * code id, position in the batch and image size.
 */
public class TTNativeAd {
    public final Context context;
    public final AdSlot slot;
    public final int index;
    /** 3 opens a landing page; TTAdConstant names the others. */
    public int interactionType = 3;

    public TTNativeAd(Context context, AdSlot slot, int index) {
        this.context = context;
        this.slot = slot;
        this.index = index;
    }

    public String getTitle() {
        return "Ad " + slot.codeId + "-" + (index + 1);
    }

    public String getDescription() {
        return "Stand-in ad " + slot.imageWidth + "x" + slot.imageHeight;
    }

    public String getSource() {
        return "TT stand-in";
    }

    public int getInteractionType() {
        return interactionType;
    }

    /**
     * A file URI of a PNG of the requested image size, in one colour taken from the code id.
     */
    public String getImageUrl() {
        int width = Math.max(slot.imageWidth, 1);
        int height = Math.max(slot.imageHeight, 1);
        File file = new File(context.getCacheDir(), "tt_" + slot.codeId + "_" + width + "x" + height + ".png");
        if (!file.exists()) {
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(0xFF000000 | String.valueOf(slot.codeId).hashCode());
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (IOException e) {
                return null;
            }
        }
        return Uri.fromFile(file).toString();
    }

    /**
     * Clicks on the given views reach the listener; the ad counts as shown once the container is
     * on screen.
     */
    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                           final AdInteractionListener listener) {
        View.OnClickListener click = v -> listener.onAdClicked(v, this);
        for (View view : clickViews) {
            view.setOnClickListener(click);
        }
        for (View view : creativeViews) {
            view.setOnClickListener(click);
        }
        container.post(() -> listener.onAdShow(this));
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, TTNativeAd ad);

        void onAdShow(TTNativeAd ad);
    }
}
