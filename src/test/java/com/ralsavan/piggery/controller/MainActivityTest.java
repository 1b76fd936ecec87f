/*
 * Starts MainActivity under Robolectric against a local BackendServer and checks the start-up
 * paths: first registration, splash with its ad, WeChat login, home tabs, back handling, scheme
 * links and location. setUp points the app's UrlProvider at the server's port and makes RxJava's
 * io scheduler a trampoline. Requests therefore run on the calling thread, and only their
 * main-looper callbacks wait for an idle. tearDown undoes both and destroys the activity. Tests
 * read app state through static entry points such as App.user(), AdSdk.callback and
 * LocationHelper, so a test that starts the app twice destroys the first activity before the
 * second start.
 */
package com.ralsavan.piggery.controller;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.bdtracker.AdHostFragment;
import com.bytedance.bdtracker.AdSdk;
import com.bytedance.bdtracker.AppEvents;
import com.bytedance.bdtracker.HomeFragment;
import com.bytedance.bdtracker.LocationHelper;
import com.bytedance.bdtracker.LoginFragment;
import com.bytedance.bdtracker.MainTab;
import com.bytedance.bdtracker.SplashFragment;
import com.bytedance.bdtracker.UrlProvider;
import com.bytedance.bdtracker.WebFragment;
import com.ralsavan.piggery.R;
import com.ralsavan.piggery.application.App;
import com.ralsavan.piggery.backend.BackendServer;
import com.ralsavan.piggery.remote.model.VmConfig;
import com.ralsavan.piggery.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/**
 * The app's start (MainActivity under its manifest's App) against the stand-in backend. Network
 * calls run in place, their results come on the main looper as in the app.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Started on port 0 in setUp, so each test uses whatever port start returns.
     */
    BackendServer backend;
    /**
     * Holds the last activity started, which tearDown destroys. start replaces it, so a test that
     * starts twice must destroy the earlier one itself.
     */
    ActivityController<? extends MainActivity> controller;

    @Before
    public void setUp() throws Exception {
        backend = new BackendServer();
        // start(0) returns the port it bound, and the app builds its request URLs from this
        // property.
        System.setProperty(UrlProvider.PROPERTY, "http://127.0.0.1:" + backend.start(0) + "/");
        // Network calls run synchronously on the trampoline, leaving only their main-looper
        // callbacks to be idled.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        // This field is static, so it is reset to keep an earlier test's back press from counting
        // as the first of a double press.
        MainActivity.lastBackPressTime = 0;
    }

    @After
    public void tearDown() {
        // controller is null when a test never started an activity.
        if (controller != null) controller.pause().stop().destroy();
        RxJavaPlugins.reset();
        System.clearProperty(UrlProvider.PROPERTY);
        backend.stop();
    }

    MainActivity start() {
        return start(MainActivity.class);
    }

    <A extends MainActivity> A start(Class<A> type) {
        // setup runs create, start and resume, and the idle that follows delivers the network
        // results posted during them.
        ActivityController<A> c = Robolectric.buildActivity(type).setup();
        controller = c;
        ShadowLooper.idleMainLooper();
        return c.get();
    }

    /** A user registered on the backend and stored as on a former start. */
    BackendServer.Account signedIn(String userId) {
        BackendServer.Account account = backend.newAccount("游客");
        App.user().setAccessKey(account.accessKey);
        // A non-null userId replaces the account's id, so a test can store an id the backend did
        // not issue.
        App.user().setUserId(userId == null ? account.id : userId);
        return account;
    }

    static AdHostFragment current(MainActivity activity) {
        return activity.fragmentController.current();
    }

    @Test
    public void firstStartRegistersThenLaterStartsDoNot() {
        MainActivity activity = start();
        // With no stored key, the first start registers exactly one account, and the app then
        // keeps that account's key, id and nickname.
        assertEquals(1, backend.accounts.size());
        BackendServer.Account account = backend.accounts.values().iterator().next();
        assertEquals(account.accessKey, App.user().getAccessKey());
        assertEquals(account.id, App.userId());
        assertEquals(account.nickname, App.user().getNickname());
        // The config the app fetched at start is saved, and it loads back with the backend's
        // splash ad id.
        assertEquals("887300001", VmConfig.load().openScreenAd.adId);
        // the launch page opens before the user info arrives: no id yet, so login; the id reaches
        // the ad SDK with the info
        assertTrue(current(activity) instanceof LoginFragment);
        // The ad SDK's callback gets app id 2, the "default" channel and the numeric form of the
        // new account's id.
        assertEquals(2, AdSdk.callback.getAppId());
        assertEquals("default", AdSdk.callback.getChannel());
        assertEquals(Long.parseLong(account.id), AdSdk.callback.getUserId());
        // Destroyed here because the next start overwrites controller.
        controller.pause().stop().destroy();

        // later start with the key and a numeric id: no register, splash, the id reaches the ad SDK
        backend.config.put("countDown", 5);
        // The key stored by the first start means no second registration, and with a key the
        // launch page is the splash. The config is fetched again, so the countDown changed on the
        // backend shows up.
        activity = start();
        assertEquals(1, backend.accounts.size());
        assertTrue(current(activity) instanceof SplashFragment);
        assertEquals(5, VmConfig.load().countDown);
        assertEquals(Long.parseLong(account.id), AdSdk.callback.getUserId());
        controller.pause().stop().destroy();

        // a non-numeric id is skipped, the SDK still gets its listener
        App.user().setUserId("guest");
        // Clearing the callback shows that start sets a new one even when the id can't be parsed.
        AdSdk.getInstance().setCallback(null);
        start();
        assertNotNull(AdSdk.callback);
        // "guest" isn't numeric, so the SDK gets 0 as the user id.
        assertEquals(0, AdSdk.callback.getUserId());
    }

    @Test
    public void splashShowsAdThenHomeOrLogin() {
        // Signed in with the account's own id, so after the splash the app goes home.
        signedIn(null);
        VmConfig config = new VmConfig();
        config.openScreenAd = new VmConfig.AdType();
        config.openScreenAd.adId = "887300001";
        // Remembering this config before start gives the splash an ad id to load.
        config.asRememberable();
        MainActivity activity = start();
        SplashFragment splash = (SplashFragment) current(activity);
        assertEquals(R.drawable.splash_logo, shadowOf(((ImageView) splash.getView().findViewById(R.id.logo_image)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.splash_footer, shadowOf(((ImageView) splash.getView().findViewById(R.id.ad_image)).getDrawable()).getCreatedFromResId());
        // The splash container shows the loaded ad as text naming its id.
        assertTrue(texts(splash.container).contains("Ad 887300001"));
        // Back is ignored while the splash runs.
        activity.onBackPressed();
        assertSame(splash, current(activity));
        // After 5 s of simulated time the splash moves on to home and replaces itself, so the
        // stack holds only home.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertTrue(current(activity) instanceof HomeFragment);
        assertEquals(1, activity.fragmentController.stack.size());

        // no splash ad id: the load fails, and a user without id goes to login
        App.user().setUserId("");
        // A fresh VmConfig with no ad set replaces the remembered one.
        new VmConfig().asRememberable();
        MainActivity.open(SplashFragment.newInstance().prepare());
        ShadowLooper.idleMainLooper();
        assertTrue(current(activity) instanceof LoginFragment);
    }

    @Test
    public void wechatLoginThroughWxEntry() {
        MainActivity activity = start();
        // A first start without a stored key lands on login.
        assertTrue(current(activity) instanceof LoginFragment);
        BackendServer.Account wechatUser = backend.newAccount("微信用户");
        // The backend accepts this code for the WeChat account, so the login below switches to
        // that account.
        wechatUser.wechatCode = "wx-code";
        List<BaseResp> got = new ArrayList<>();
        // A null listener is registered on purpose. The check after the login shows it is dropped
        // while the real listener still gets the response.
        WXEntryActivity.add(null);
        WXEntryActivity.add(new IWXAPIEventHandler() {
            public void onReq(BaseReq req) {}

            public void onResp(BaseResp resp) { got.add(resp); }
        });

        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "wx-code";
        // WXEntryActivity receives the intent the SDK built, hands the response to its listeners
        // and finishes.
        ActivityController<WXEntryActivity> entry = Robolectric.buildActivity(WXEntryActivity.class, fromWechat(resp)).setup();
        ShadowLooper.idleMainLooper();
        assertTrue(entry.get().isFinishing());
        assertEquals(1, got.size());
        assertEquals("wx-code", ((SendAuth.Resp) got.get(0)).code);
        assertFalse(WXEntryActivity.listeners.contains(null));
        // The app now holds the WeChat account's key, and login was replaced by home as the only
        // page.
        assertEquals(wechatUser.accessKey, App.user().getAccessKey());
        assertTrue(current(activity) instanceof HomeFragment);
        assertEquals(1, activity.fragmentController.stack.size());

        // the guest's id and nickname give way to the WeChat account's: on the Me tab, in signed URLs, in the ad SDK
        HomeFragment home = (HomeFragment) current(activity);
        home.switchTab(MainTab.ME);
        ShadowLooper.idleMainLooper();
        View me = home.tabs.get(MainTab.ME).getView();
        assertEquals(wechatUser.nickname, ((TextView) me.findViewById(R.id.nickname)).getText().toString());
        me.findViewById(R.id.gold).performClick();
        ShadowLooper.idleMainLooper();
        // The gold button opens a web page whose URL carries the new user's id between other
        // parameters.
        assertTrue(((WebFragment) current(activity)).url.contains("&userid=" + wechatUser.id + "&"));
        assertEquals(wechatUser.nickname, App.user().getNickname());
        assertEquals(Long.parseLong(wechatUser.id), AdSdk.callback.getUserId());
    }

    /** The intent WeChat sends back: the response's bundle through the SDK's message channel. */
    static Intent fromWechat(BaseResp resp) {
        Bundle bundle = new Bundle();
        // toBundle writes the response fields that WXEntryActivity reads back on the other side.
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = "com.ralsavan.piggery";
        args.targetClassName = WXEntryActivity.class.getName();
        args.bundle = bundle;
        args.content = "weixin://sendresp";
        Context app = RuntimeEnvironment.getApplication();
        // send starts an activity on the application context. Robolectric records it instead of
        // launching, and getNextStartedActivity returns that intent.
        assertTrue(MMessageActV2.send(app, args));
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void homeTabsSwitch() {
        signedIn(null);
        start();
        // Opened directly so the test holds its own reference to the new home page.
        HomeFragment home = HomeFragment.newInstance();
        MainActivity.open(home);
        ShadowLooper.idleMainLooper();
        // Reads the labels of all four tabs from the tab bar that holds tab_news.
        assertEquals(List.of("资讯", "看看", "金猪", "我的"), texts((ViewGroup) home.getView().findViewById(R.id.tab_news).getParent()));
        assertEquals(MainTab.NEWS, home.currentTab);
        assertTrue(home.getView().findViewById(R.id.tab_news).isSelected());
        home.getView().findViewById(R.id.tab_me).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(MainTab.ME, home.currentTab);
        assertTrue(home.getView().findViewById(R.id.tab_me).isSelected());
        assertFalse(home.getView().findViewById(R.id.tab_news).isSelected());
        // Switching hides the previous tab's fragment rather than removing it.
        assertTrue(home.tabs.get(MainTab.NEWS).isHidden());
        assertFalse(home.tabs.get(MainTab.ME).isHidden());
    }

    @Test
    public void doubleBackExitsAndOtherDeviceLoginOpensLogin() {
        signedIn(null);
        MainActivity activity = start();
        MainActivity.open(HomeFragment.newInstance());
        MainActivity.open(WebFragment.newInstance("about:blank"));
        ShadowLooper.idleMainLooper();
        // A login on another device clears the whole stack down to a single login page.
        AppEvents.post("OTHER_DEVICE_LOGIN");
        ShadowLooper.idleMainLooper();
        assertEquals(1, activity.fragmentController.stack.size());
        assertTrue(current(activity) instanceof LoginFragment);

        // popAll leaves nothing to go back to, so back counts toward exit.
        activity.navigator().popAll();
        activity.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertEquals("再按一次返回退出应用", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // Moving the stored time back 1.5 s makes the first press too old. The second press only
        // toasts again and becomes the new first press.
        MainActivity.lastBackPressTime -= 1500; // the last press 1.5 s ago
        // Cleared so the toast checked next comes from this press.
        ShadowToast.reset();
        activity.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertEquals("再按一次返回退出应用", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // A press 0.8 s after the last one falls inside the window, so the activity finishes. The
        // window is therefore longer than 0.8 s and shorter than 1.5 s.
        MainActivity.lastBackPressTime -= 800; // 0.8 s ago
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void openAndOpenScheme() {
        signedIn(null);
        MainActivity activity = start();
        WebFragment web = WebFragment.newInstance("http://127.0.0.1/page");
        MainActivity.open(web);
        ShadowLooper.idleMainLooper();
        assertSame(web, current(activity));
        // open both pushes the page and loads its URL in the shadow web view.
        assertEquals("http://127.0.0.1/page", shadowOf(web.webView.view).getLastLoadedUrl());
        int pages = activity.fragmentController.stack.size();
        // A non-web scheme goes to the system as a view intent and adds no page.
        MainActivity.openScheme("tel:10086");
        ShadowLooper.idleMainLooper();
        Intent viewed = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewed.getAction());
        assertEquals("tel:10086", viewed.getDataString());
        assertSame(web, current(activity));
        assertEquals(pages, activity.fragmentController.stack.size());
    }

    /** Records the locations the activity gets. */
    public static class Located extends MainActivity {
        /**
         * Stores each fix as latitude and longitude, in arrival order.
         */
        final List<double[]> got = new ArrayList<>();

        @Override
        public void onGetLocation(double lat, double lon) {
            // super still runs, so the app's own handling is kept and only recorded here.
            super.onGetLocation(lat, lon);
            got.add(new double[]{lat, lon});
        }
    }

    @Test
    public void locationReachesActivityOnceAndFailedFixIsOnlyLogged() {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // With the network provider off, no fix can arrive.
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        // LocationHelper's latitude is static, so it is reset to 0 to show that no fix was stored.
        LocationHelper.setLatitude(0);
        Located activity = start(Located.class);
        assertEquals(0, LocationHelper.getLatitude(), 0);
        assertTrue(activity.got.isEmpty());
        // The location client stays alive while no fix has arrived.
        assertNotNull(LocationHelper.getInstance().locationClient);
        controller.pause().stop().destroy();

        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        activity = start(Located.class);
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(31.2);
        fix.setLongitude(121.5);
        shadowOf(manager).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, activity.got.size());
        assertEquals(31.2, activity.got.get(0)[0], 0);
        assertEquals(121.5, LocationHelper.getLongitude(), 0);
        // After the first fix the client is released, so the second simulated fix reaches nothing
        // and the count stays 1.
        assertNull(LocationHelper.getInstance().locationClient);
        shadowOf(manager).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, activity.got.size());
    }

    /**
     * Collects the text of every TextView under root, depth-first in child order, descending into
     * nested groups.
     */
    static List<String> texts(ViewGroup root) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < root.getChildCount(); i++) {
            View v = root.getChildAt(i);
            if (v instanceof TextView) texts.add(((TextView) v).getText().toString());
            else if (v instanceof ViewGroup) texts.addAll(texts((ViewGroup) v));
        }
        return texts;
    }
}
