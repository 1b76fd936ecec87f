package com.ralsavan.piggery.controller;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.bdtracker.UrlProvider;
import com.ralsavan.piggery.backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.FileOutputStream;
import java.util.Map;

/**
 * Starts the app as the host does: the stand-in backend on a free port of this machine, then
 * MainActivity under its manifest's App. Prints the page on top and what its window shows, and
 * writes the window to target/start.png (README:
 * mvn -B -q test -Dtest=AppStartMain -Dsurefire.failIfNoSpecifiedTests=false).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartMain {

    @Test
    public void run() throws Exception {
        BackendServer backend = new BackendServer();
        System.setProperty(UrlProvider.PROPERTY, "http://127.0.0.1:" + backend.start(0) + "/");
        // the host's media player knows the backend's news videos (the LOOK tab plays them)
        for (Map<String, Object> n : backend.news.get("27")) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(backend.baseUrl() + n.get("url")), new ShadowMediaPlayer.MediaInfo(60000, 100));
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the network answers on io threads, their results come on the main looper
        for (int i = 0; i < 40; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("Page: " + activity.fragmentController.current().getClass().getSimpleName());
        View window = activity.getWindow().getDecorView();
        print(window, "");
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Window " + window.getWidth() + "x" + window.getHeight() + " written to target/start.png");
        backend.stop();
    }

    /** Prints the visible texts and images under view. */
    public static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) return;
        Drawable image = view instanceof ImageView ? ((ImageView) view).getDrawable() : null;
        String what = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\""
                : image != null ? " image " + image.getIntrinsicWidth() + "x" + image.getIntrinsicHeight() : "";
        if (!what.isEmpty()) System.out.println(indent + view.getClass().getSimpleName() + what);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i), indent);
        }
    }
}
