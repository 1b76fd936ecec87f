package com.ralsavan.piggery.controller;

import android.os.Bundle;

import com.android.base.application.BaseApp;
import com.android.base.controller.BaseActivity;
import com.bytedance.bdtracker.Bz;
import com.bytedance.bdtracker.DB;
import com.bytedance.bdtracker.G;
import com.bytedance.bdtracker.L;
import com.bytedance.bdtracker.N;
import com.bytedance.bdtracker.OO;
import com.bytedance.bdtracker.XA;
import com.bytedance.bdtracker.YO;
import com.bytedance.bdtracker.Zz;
import com.bytedance.bdtracker._z;
import com.bytedance.bdtracker.cB;
import com.bytedance.bdtracker.ca;
import com.bytedance.bdtracker.ia;
import com.bytedance.bdtracker.jB;
import com.bytedance.bdtracker.my;
import com.bytedance.bdtracker.ny;
import com.bytedance.bdtracker.oy;
import com.bytedance.bdtracker.sa;
import com.bytedance.bdtracker.sy;
import com.bytedance.bdtracker.zb;
import com.ralsavan.piggery.R;
import com.ralsavan.piggery.application.App;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Fragment changes arrive as a posted _z.a event, handled on the main thread in
 * onEventArrive(_z.a), so callers need no reference to this activity.
 */
public class MainActivity extends BaseActivity implements ca.b {
    public static final long DOUBLE_BACK_PERIOD = 1000L;
    /**
     * Static, so the two-press window is shared by every instance in the process, not kept per
     * activity.
     */
    public static long lastBackPressTime = 0L;
    public static boolean hasShowLogoutOverlay = false;

    public static void open(N nextFragment) {
        OO.a().b(new _z.a(nextFragment));
    }

    /**
     * Sends a null fragment, so only the scheme drives this navigation.
     */
    public static void openScheme(String scheme) {
        OO.a().b(new _z.a(null, scheme));
    }

    @Override
    public void onBackPressed() {
        if (fragmentController != null) {
            // With no current fragment, a second back press is needed to leave the app
            if (fragmentController.c() == null) {
                tryFinish();
                return;
            }
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.SplashTheme);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // State is intentionally not saved
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Checks registration first so d is only called for an instance that is registered.
        if (OO.a().a(this)) {
            OO.a().d(this);
        }
        App.finish();
    }

    @YO(threadMode = ThreadMode.MAIN)
    public void onEventArrive(String eventTag) {
        switch (eventTag) {
            case "OTHER_DEVICE_LOGIN":
                navigator().a();
                open(Bz.s());
                break;
        }
    }

    @Override
    public void onGetLocation(double lat, double lon) {
        ia.a(new Object[]{"##== lat=", lat, " lon=", lon});
    }

    @Override
    public void onInit() {
        super.onInit();
        _z.a(this);
        // initAdSdk runs only on the else path, through openLaunchPage, and runs before the splash
        // ad is requested.
        if (zb.a(App.user().c())) {
            showHomeAd();
        } else {
            openLaunchPage();
            showSplashAd();
        }
        ca.c().a(this);
        ca.c().g();
    }

    /**
     * Example: a press at 5000 ms shows the hint, and a press at 5800 ms (800 ms later, within
     * 1000) finishes. A press at 6500 ms would instead show the hint again, because the time is
     * stored on every press.
     */
    public void tryFinish() {
        long curTime = System.currentTimeMillis();
        if (curTime - lastBackPressTime <= DOUBLE_BACK_PERIOD) {
            finish();
        } else {
            sa.c("再按一次返回退出应用");
        }
        lastBackPressTime = curTime;
    }

    public final void openLaunchPage() {
        try {
            if (zb.b(App.user().i())) {
                open(sy.s());
            } else {
                open(Bz.s());
            }
            initAdSdk();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void initAdSdk() {
        try {
            // init sdk
            jB.e().a(BaseApp.instance(), App.user().c(), Integer.parseInt(BaseApp.instance().appId()));
            DB.a builder = new DB.a();
            builder.a(Integer.parseInt(BaseApp.instance().appId()));
            builder.a(G.d);
            builder.a(false);
            builder.b(false);
            builder.b("com.ralsavan.piggery");
            DB listener = builder.a();
            // A non-numeric user id is logged and skipped, and the listener is still registered
            // without it.
            if (zb.b(App.userId())) {
                try {
                    long userId = Long.parseLong(App.userId());
                    listener.a(userId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            jB.e().a(listener);
        } catch (Exception e) {
            e.printStackTrace();
            sa.a("广告sdk初始化错误！" + e.getMessage());
        }
    }

    public final void showSplashAd() {
        XA.b().a().a(new my(this, loadingProvider));
    }

    public final void showHomeAd() {
        cB.b().d().a(new ny(this, loadingProvider));
    }

    public final void loadAd(final String pkg) {
        cB.b().c().a(new oy(this, loadingProvider, pkg));
    }

    @YO(threadMode = ThreadMode.MAIN)
    public void onEventArrive(_z.a event) {
        N nextFragment = event.a();
        String scheme = event.b();
        try {
            // A scheme that Zz.a accepts is handled against the current fragment, cast to L, and
            // no fragment switch happens. A failed cast is caught below.
            if (Zz.a(scheme)) {
                Zz.a((L) fragmentController.c(), scheme, true);
                return;
            }
            fragmentController.a(nextFragment, viewId());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
