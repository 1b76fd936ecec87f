/*
 * Base class for Robolectric tests that need the app already on its home page for a registered
 * user. start runs before each test: it points the app at a fresh BackendServer, runs RxJava io
 * work in place, registers an account, lets the subclass adjust it through prepare, stores its key
 * and id, and launches. stop undoes all of this after the test. Subclasses supply the runner and
 * read backend, account, activity and home.
 */
package com.ralsavan.piggery.controller;

import com.bytedance.bdtracker.HomeFragment;
import com.bytedance.bdtracker.NewsPreloader;
import com.bytedance.bdtracker.UrlProvider;
import com.ralsavan.piggery.application.App;
import com.ralsavan.piggery.backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/** The app's start for a signed-in user (splash, then home) against the stand-in backend. */
public abstract class SignedInStartTest {
    public BackendServer backend;
    public BackendServer.Account account;
    public ActivityController<MainActivity> controller;
    public MainActivity activity;
    public HomeFragment home;

    /** Sets up the account before the app starts. */
    public void prepare(BackendServer.Account account) {
    }

    @Before
    public void start() throws Exception {
        backend = new BackendServer();
        System.setProperty(UrlProvider.PROPERTY, "http://127.0.0.1:" + backend.start(0) + "/");
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        // The preloader is static, so clearing it makes news load from this test's backend rather
        // than from one already stopped.
        NewsPreloader.instance = null; // news of this backend
        account = backend.newAccount("游客");
        // Runs after the account exists but before the app stores it or starts.
        prepare(account);
        App.user().setAccessKey(account.accessKey);
        App.user().setUserId(account.id);
        launch();
    }

    /** Starts the app (again, after the test's own controller.pause().stop().destroy()). */
    public void launch() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // Five seconds of simulated time let the splash finish. The cast fails if the page on top
        // is not home.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        home = (HomeFragment) activity.fragmentController.current();
    }

    @After
    public void stop() {
        controller.pause().stop().destroy();
        RxJavaPlugins.reset();
        System.clearProperty(UrlProvider.PROPERTY);
        backend.stop();
    }
}
