/*
 * Covers small Android helpers, one per test: an asset fetcher, device id storage, crash save
 * results, background stats events, Glide cache sizes, task and message dispatch, async player
 * release, error-swallowing wrappers, lifecycle switch tables and the proxy disk cache's rejection
 * logging. Most tests queue work on the Robolectric main looper and idle it explicitly before
 * asserting.
 */
package com.bytedance.bdtracker;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.arch.lifecycle.Lifecycle;
import android.content.res.AssetManager;
import android.media.MediaPlayer;
import android.os.*;
import android.view.WindowManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.tencent.bugly.crashreport.crash.CrashDetailBean;

import java.io.*;
import java.lang.reflect.*;
import java.time.Duration;
import java.util.*;
import java.util.concurrent.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AndroidPiecesTest {
    final Application app = RuntimeEnvironment.getApplication();

    /**
     * A minimal subclass supplying open, close and the data class, so the base class's loadData
     * path can run on real assets.
     */
    static class StreamFetcher extends AssetFetcher<InputStream> {
        StreamFetcher(AssetManager assets, String path) { super(assets, path); }
        public InputStream loadData(AssetManager assets, String path) throws IOException { return assets.open(path); }
        public void closeData(InputStream data) throws IOException { data.close(); }
        public Class<InputStream> getDataClass() { return InputStream.class; }
    }

    @Test
    public void assetFetcherDeliversTheAssetOrTheFailure() throws Exception {
        List<Object> results = new ArrayList<>();
        DataFetcher.DataCallback<InputStream> callback = new DataFetcher.DataCallback<InputStream>() {
            public void onDataReady(InputStream data) { results.add(data); }
            public void onLoadFailed(Exception e) { results.add(e); }
        };
        new StreamFetcher(app.getAssets(), "images/android-logo-mask.png").loadData(Priority.NORMAL, callback);
        // The callback receives the open stream, and its first byte is read to show it holds the
        // asset's content.
        assertEquals(0x89, ((InputStream) results.get(0)).read());
        new StreamFetcher(app.getAssets(), "images/none.png").loadData(Priority.NORMAL, callback);
        // A missing asset goes to onLoadFailed with the exception from opening it.
        assertTrue(results.get(1) instanceof FileNotFoundException);
    }

    @Test
    public void deviceIdSurvivesTheLossOfOneStorage() {
        new DeviceInfoCollector(app).store("u1");
        // The id is kept in shared preferences and in .device_id files in the internal and
        // external files dirs. Each step removes one copy, and a fresh collector still recovers u1
        // until all three are gone.
        app.getSharedPreferences("device_id", 0).edit().clear().commit();
        DeviceIdRecord record = new DeviceInfoCollector(app).query();
        assertEquals("u1", record.uid);
        assertTrue(IdUtils.isValidLocalId(record.localId) && IdUtils.isValidHardwareId(record.hardwareId));
        new File(app.getFilesDir(), ".device_id").delete();
        assertEquals("u1", new DeviceInfoCollector(app).query().uid);
        new File(app.getExternalFilesDir(null), ".device_id").delete();
        assertNull(new DeviceInfoCollector(app).query().uid);
    }

    @Test
    public void crashSaveResultGoesToBugly() {
        com.tencent.bugly.proguard.p.a(app, new ArrayList<>());
        com.tencent.bugly.crashreport.crash.c.a(1004, app, false, null, null, null);
        CrashDetailBean crash = new CrashDetailBean();
        new CrashSaveCallback(null, Collections.singletonList(crash)).a(false);
        // The same record goes through both callbacks, and the assertions read its fields after
        // each one.
        assertTrue(crash.l == 1 && !crash.d);
        new CrashSaveCallback(null, Collections.singletonList(crash)).a(true);
        assertTrue(crash.l == 2 && crash.d);
    }

    @Test
    public void wxStatsGetOneBackgroundEventPerForegroundPeriod() {
        WxApi.callback = null;
        WxApi.registerLifecycle(app);
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup().pause();
        // After a pause, the background event is logged only once BACKGROUND_DELAY has passed.
        idle(WxApi.BACKGROUND_DELAY);
        assertEquals(1, ShadowLog.getLogsForTag(WxStats.TAG).size());
        WxApi.lifecycleCallback().onBackground.run();
        first.resume().pause();   // on to another activity: no background
        ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).setup();
        idle(WxApi.BACKGROUND_DELAY);
        // The count stays 1 because the second activity started within the delay after the first
        // paused.
        assertEquals(1, ShadowLog.getLogsForTag(WxStats.TAG).size());
        second.pause();
        idle(WxApi.BACKGROUND_DELAY);
        // The second activity's pause, with nothing resumed after it, yields the second event.
        assertEquals(2, ShadowLog.getLogsForTag(WxStats.TAG).size());
    }

    static void idle(long millis) {
        // Advances the main looper's clock, running the tasks that fall due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void glideGetsA20MbMemoryAnd100MbDiskCache() throws Exception {
        // Tearing down first makes Glide build now with the app's configuration instead of reusing
        // an instance from another test.
        Glide.tearDown();
        Glide glide = Glide.get(app);
        try {
            // 20 << 20 is 20 MiB, 20971520 bytes; 100L << 20 below is 104857600.
            assertEquals(20 << 20, ((LruResourceCache) field(glide, "memoryCache")).getMaxSize());
            Object provider = field(field(glide, "engine"), "diskCacheProvider");
            Method getDiskCache = provider.getClass().getDeclaredMethod("getDiskCache");
            getDiskCache.setAccessible(true);
            Object diskCache = getDiskCache.invoke(provider);
            assertEquals(100L << 20, field(diskCache, "maxSize"));
        } finally {
            Glide.tearDown();
        }
    }

    /**
     * Reads a declared field of the object's runtime class, so it finds only fields declared on
     * that exact class, not inherited ones.
     */
    static Object field(Object owner, String name) throws Exception {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    @Test
    public void dispatchTasksFanUpdatesOut() throws Exception {
        List<String> got = new ArrayList<>();
        TaskDispatcher views = new TaskDispatcher();
        views.primaryListeners.put(1, info -> got.add("primary"));
        views.secondaryListeners.put(1, info -> got.add("secondary"));
        // A task returning false reaches only the primary listener; one returning true reaches
        // primary, then secondary.
        views.dispatch(() -> false);
        views.dispatch(() -> true);
        MessageDispatcher messages = new MessageDispatcher();
        DispatchMessage message = new DispatchMessage();
        messages.receivers.add(m -> got.add(m == message ? "message" : "other"));
        messages.post(message);
        // Both dispatchers post to the main looper, so nothing runs until the looper is idled.
        assertTrue(got.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("primary", "primary", "secondary", "message"), got);

        TaskInfo info = () -> false;
        TaskCallback callback = new TaskCallback() {};
        List<Object> handled = new CopyOnWriteArrayList<>();
        // The handler records its arguments and whether its thread has no Looper, which shows it
        // ran on the executor and not on the main thread.
        TaskManager manager = new TaskManager((i, c) -> handled.addAll(Arrays.asList(i, c, Looper.myLooper() == null)));
        manager.submit(info, callback);
        // Shutdown followed by awaitTermination waits for the submitted task before the check.
        manager.executor.shutdown();
        assertTrue(manager.executor.awaitTermination(10, TimeUnit.SECONDS));
        assertEquals(Arrays.asList(info, callback, true), handled);
    }

    @Test
    public void releaseTaskStopsThenReleasesOffTheMainThread() throws Exception {
        List<String> calls = new CopyOnWriteArrayList<>();
        new ResourceReleaser(new MediaPlayer() {
            public void stop() { calls.add("stop " + (Looper.myLooper() == Looper.getMainLooper())); }
            public void release() { calls.add("release"); }
        }).releaseAsync();
        new ResourceReleaser(new MediaPlayer() {
            public void stop() { throw new IllegalStateException(); }
            public void release() { calls.add("release after failed stop"); }
        }).releaseAsync();
        // An empty task is awaited on the same executor before the list is checked.
        ResourceReleaser.executor.submit(() -> { }).get();
        // stop ran off the main thread before release. The second player's stop throws, and the
        // list shows its release was not reached, yet the test still passes.
        assertEquals(Arrays.asList("stop false", "release"), calls);
    }

    @Test
    public void safeHandlerCallbackAndRemoteTrackerSwallowErrors() {
        boolean[] reached = {false};
        Handler toastHandler = new Handler(Looper.getMainLooper()) {
            public void handleMessage(Message msg) {
                reached[0] = true;
                // Idling without failure shows this exception did not escape the looper through
                // SafeHandlerCallback.
                throw new WindowManager.BadTokenException();
            }
        };
        new Handler(Looper.getMainLooper(), new SafeHandlerCallback(toastHandler)).sendEmptyMessage(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(reached[0]);

        TrackerEvent event = new TrackerEvent("click", "{\"id\":1}");
        List<TrackerEvent> sent = new ArrayList<>();
        assertTrue(new RemoteTrackerWrapper(new IRemoteTrackerMonitor() {
            public boolean report(long id, long timeout, TrackerEvent e) { return sent.add(e); }
            public IBinder asBinder() { return null; }
        }).report(1, 1000, event));
        // The wrapper passes on a copy of the event, not the same object, with its name and json
        // kept.
        assertNotSame(event, sent.get(0));
        assertEquals("click {\"id\":1}", sent.get(0).name + " " + sent.get(0).json);
        assertFalse(new RemoteTrackerWrapper(new IRemoteTrackerMonitor() {
            // A RemoteException from the monitor becomes false instead of propagating.
            public boolean report(long id, long timeout, TrackerEvent e) throws RemoteException { throw new RemoteException(); }
            public IBinder asBinder() { return null; }
        }).report(1, 1000, event));
    }

    @Test
    public void lifecycleSwitchTablesAndDiskCacheRejects() {
        // The tables map enum ordinals to switch case numbers.
        assertEquals(2, LifecycleEventMap.EVENT_CASES[Lifecycle.Event.ON_STOP.ordinal()]);
        assertEquals(5, LifecycleEventMap.STATE_CASES[Lifecycle.State.DESTROYED.ordinal()]);

        ProxyDiskCache cache = new ProxyDiskCache();
        CountDownLatch busy = new CountDownLatch(1);
        cache.cleanupExecutor.execute(() -> {
            // Holds the executor's worker until busy counts down, so the next tasks are rejected.
            try { busy.await(); } catch (InterruptedException ignored) { }
        });
        cache.cleanupExecutor.execute(() -> { });
        // A rejection logs under the tag only while ProxyConfig.debug is on.
        assertTrue(ShadowLog.getLogsForTag("TAG_PROXY_DiskLruCache").isEmpty());
        ProxyConfig.debug = true;
        cache.cleanupExecutor.execute(() -> { });
        // Debug is restored before the worker is released, so other tests see the default.
        ProxyConfig.debug = false;
        busy.countDown();
        assertEquals(1, ShadowLog.getLogsForTag("TAG_PROXY_DiskLruCache").size());
    }
}
