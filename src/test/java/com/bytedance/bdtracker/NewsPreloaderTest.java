/*
 * Takes NewsPreloader through a full cycle against a local BackendServer. It fills from channel
 * "27" and tops up until the cache is full. After the server stops, it answers a new loader from
 * the full cache, then drains the items in order, and last it fails a load on an empty cache. The
 * before and after hooks point UrlProvider at the server's port and make the io and main Rx
 * schedulers trampolines, so each request completes inside the call that starts it.
 */
package com.bytedance.bdtracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.ralsavan.piggery.backend.BackendServer;
import com.ralsavan.piggery.model.VmNews;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/** NewsPreloader against the stand-in backend; io and main schedulers run in place. */
@RunWith(RobolectricTestRunner.class)
public class NewsPreloaderTest {

    BackendServer backend = new BackendServer();

    /**
     * Counts each callback so the test can tell whether the preloader answered from its cache or
     * reported a finished load.
     */
    static class Loader extends Task {
        int ready, finished;

        @Override
        public boolean onCacheReady() {
            ready++;
            return true;
        }

        @Override
        public boolean onLoadFinished() {
            finished++;
            return true;
        }
    }

    @Before
    public void setUp() throws Exception {
        // start(0) lets the server choose a free port and returns it; the property is set before
        // any preloader is created.
        System.setProperty(UrlProvider.PROPERTY, "http://127.0.0.1:" + backend.start(0) + "/");
        // A trampoline runs scheduled work on the current thread, so a subscription has finished
        // by the next assertion.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
    }

    @After
    public void tearDown() {
        // Restores the default schedulers and URL so later tests in the same JVM are not affected.
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
        System.clearProperty(UrlProvider.PROPERTY);
    }

    @Test
    public void loadsChannelNewsAnswersFromFullCacheAndPollsInOrder() {
        NewsPreloader preloader = new NewsPreloader();
        Loader loader = new Loader();
        preloader.setLoader(loader, false);
        // The first load is expected to hold every item the backend keeps for channel "27", so
        // page is that list's size.
        int page = backend.news.get("27").size();
        assertEquals(page, preloader.getCacheSize());
        assertEquals(1, loader.ready);
        // Once the items are delivered, the preloader drops its loader and clears loading.
        assertNull(preloader.loader);
        assertFalse(preloader.loading);
        VmNews.NewsKH first = (VmNews.NewsKH) preloader.newsList.get(0);
        assertEquals("小猪快跑：农场一日游", first.title);
        assertEquals(backend.baseUrl() + "media/kh1.mp4", first.url);

        while (!preloader.isCacheFull()) {
            preloader.loadIfNeeded();
        }
        int size = preloader.getCacheSize();
        // full: answered at once, without a request (the backend is gone)
        backend.stop();
        Loader again = new Loader();
        preloader.setLoader(again, true);
        assertEquals(1, again.ready);
        assertEquals(size, preloader.getCacheSize());

        for (int i = 0; i < size; i++) {
            // Each top-up repeats the backend's list, so ids cycle with period page: if page is 8,
            // the ninth item polled is kh1 again.
            assertEquals("kh" + (i % page + 1), ((VmNews.NewsKH) preloader.pollNews()).id);
        }
        // Polling past the last item yields null rather than throwing.
        assertNull(preloader.pollNews());

        // empty cache, failed load: the loader gets onLoadFinished
        preloader.setLoader(again, false);
        assertEquals(1, again.finished);
        assertFalse(preloader.loading);
    }
}
