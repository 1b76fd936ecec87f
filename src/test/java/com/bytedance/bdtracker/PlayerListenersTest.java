/*
 * Checks parts of the video player one at a time under Robolectric. VideoSurfaceListener must keep
 * a SurfaceTexture across destroy and re-create. VideoOrientationListener must map sensor angles
 * to screen orientations only when the controller's orientationEnabled flag is set. The cache and
 * buffering listeners must feed the progress bar and the buffered percentage. AssetMediaDataSource
 * must read a content URI through the FileProvider defined here. URL is registered with
 * ShadowMediaPlayer so the shadow player can prepare it.
 */
package com.bytedance.bdtracker;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.ActivityInfo;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.meltezo.player.base.player.IjkVideoView;
import com.meltezo.player.minivideo.MiniVideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class PlayerListenersTest {
    static final String URL = "http://127.0.0.1:9/v.mp4";
    /**
     * Static because Robolectric creates FileProvider itself; contentUriIsReadIntoMemory assigns
     * it before registering the provider.
     */
    static File file;

    /**
     * Serves any URI as the whole of file; the other overrides only return empty values.
     */
    public static class FileProvider extends ContentProvider {
        @Override
        public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            // Offset 0 and length file.length() make the descriptor cover the entire file.
            return new AssetFileDescriptor(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY), 0, file.length());
        }

        public boolean onCreate() { return true; }
        public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int delete(Uri uri, String s, String[] a) { return 0; }
        public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void surfaceTextureIsKeptAndPutBack() {
        // A one-second duration with no preparation delay, so start() can prepare the URL
        // immediately.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(URL), new ShadowMediaPlayer.MediaInfo(1000, 0));
        IjkVideoView view = new IjkVideoView(Robolectric.buildActivity(Activity.class).setup().get());
        view.setUrl(URL);
        view.start();
        VideoSurfaceListener listener = new VideoSurfaceListener(view);
        SurfaceTexture first = new SurfaceTexture(false);
        // The first texture becomes the view's own; returning false from onSurfaceTextureDestroyed
        // tells Android not to release it, so it can be attached again.
        listener.onSurfaceTextureAvailable(first, 1, 1);
        assertSame(first, view.surfaceTexture);
        assertFalse(listener.onSurfaceTextureDestroyed(first));
        // A second texture offered after re-creation is not adopted: the kept texture is put back
        // on the textureView instead.
        listener.onSurfaceTextureAvailable(new SurfaceTexture(false), 1, 1);
        assertSame(first, view.surfaceTexture);
        assertSame(first, view.textureView.getSurfaceTexture());
        view.destroy();
        // After destroy(), the listener returns true, letting the texture be released.
        assertTrue(listener.onSurfaceTextureDestroyed(first));
    }

    @Test
    public void sensorTurnsTheScreenOnlyWhileOrientationEnabled() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MiniVideoView view = new MiniVideoView(activity);
        VideoOrientationListener listener = view.videoView.orientationListener;
        // With orientationEnabled still false, an angle of 270 leaves the requested orientation
        // unspecified.
        listener.onOrientationChanged(270);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, activity.getRequestedOrientation());
        view.getVideoController().orientationEnabled = true;
        // Traced mappings: 270 gives LANDSCAPE, 80 gives REVERSE_LANDSCAPE and 345 gives PORTRAIT.
        listener.onOrientationChanged(270);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        listener.onOrientationChanged(80);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE, activity.getRequestedOrientation());
        // A reading of 10 keeps reverse landscape while 345 switches to portrait, so angles near
        // zero are not all treated alike.
        listener.onOrientationChanged(10);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE, activity.getRequestedOrientation());
        listener.onOrientationChanged(345);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
    }

    @Test
    public void cacheAndBufferingPercentReachTheBar() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // MiniVideoView turns the cache on: the bar shows the cache's percent.
        MiniVideoView mini = new MiniVideoView(activity);
        // The bar's secondary progress is on a 0–1000 scale, so a cache percent of 42 shows as 420
        // once updateProgress runs.
        new VideoCacheProgressListener(mini.videoView).onFileReady(null, URL, 42);
        mini.getVideoController().updateProgress();
        assertEquals(420, mini.getVideoController().bottomProgress.getSecondaryProgress());
        // 85 percent is expected to show as the full 1000, not 850.
        new VideoCacheProgressListener(mini.videoView).onFileReady(null, URL, 85);
        mini.getVideoController().updateProgress();
        assertEquals(1000, mini.getVideoController().bottomProgress.getSecondaryProgress());

        // Without the cache, the player's buffering updates count.
        IjkVideoView view = new IjkVideoView(activity);
        // A VideoPlayer is attached by hand, and the percent passed to its buffering listener is
        // what getBufferedPercentage then returns.
        view.player = new VideoPlayer(view);
        new PlayerBufferingListener(view.player).onBufferingUpdate(view.player.mediaPlayer, 37);
        assertEquals(37, view.getBufferedPercentage());
    }

    @Test
    public void contentUriIsReadIntoMemory() throws Exception {
        // Ten known bytes let each read be checked by position.
        file = File.createTempFile("video", ".mp4");
        Files.write(file.toPath(), "0123456789".getBytes());
        // Registers FileProvider under the authority "videos", which the content URI below uses.
        Robolectric.setupContentProvider(FileProvider.class, "videos");

        AssetMediaDataSource source = AssetMediaDataSource.fromUri(RuntimeEnvironment.getApplication(), Uri.parse("content://videos/v.mp4"));
        // The size is the file's 10 bytes.
        assertEquals(10, source.getSize());
        byte[] buffer = new byte[4];
        assertEquals(4, source.readAt(2, buffer, 0, 4));
        assertArrayEquals("2345".getBytes(), buffer);
        // Reads stop at the end: from position 9 only one byte remains, so 1 is returned and only
        // buffer[0] is written.
        assertEquals(1, source.readAt(9, buffer, 0, 4));
        assertEquals('9', buffer[0]);
        // Reading at a position equal to the size returns -1 for end of data.
        assertEquals(-1, source.readAt(10, buffer, 0, 4));
        byte[] whole = new byte[10];
        assertEquals(10, source.readAt(0, whole, 0, 10));
        assertArrayEquals("0123456789".getBytes(), whole);
    }
}
