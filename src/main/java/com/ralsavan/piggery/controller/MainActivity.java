/*
 * Hosts the app's fragments and runs its start-up sequence. On init it registers for app events
 * and starts location updates. It then either requests a new account when no access key is stored,
 * or opens the launch page (splash with a user ID, login without), initialises the ad SDK and
 * fetches remote config. Other code switches pages by posting through open or openScheme, and a
 * posted "OTHER_DEVICE_LOGIN" tag clears the stack and returns to login. Location updates are only
 * logged.
 */
package com.ralsavan.piggery.controller;

import android.os.Bundle;

import com.android.base.application.BaseApp;
import com.android.base.controller.BaseActivity;
import com.bytedance.bdtracker.AccessKeyCallback;
import com.bytedance.bdtracker.AdEventListener;
import com.bytedance.bdtracker.AdHostFragment;
import com.bytedance.bdtracker.AdSdk;
import com.bytedance.bdtracker.ApiCallback;
import com.bytedance.bdtracker.AppChannel;
import com.bytedance.bdtracker.AppEvents;
import com.bytedance.bdtracker.ConfigApi;
import com.bytedance.bdtracker.ConfigCallback;
import com.bytedance.bdtracker.DebugLog;
import com.bytedance.bdtracker.LocationHelper;
import com.bytedance.bdtracker.LoginFragment;
import com.bytedance.bdtracker.SplashFragment;
import com.bytedance.bdtracker.TextUtils2;
import com.bytedance.bdtracker.Toasts;
import com.bytedance.bdtracker.UrlRouter;
import com.bytedance.bdtracker.UserApi;
import com.bytedance.bdtracker.UserInfoCallback;
import com.bytedance.bdtracker.WebFragment;
import com.ralsavan.piggery.R;
import com.ralsavan.piggery.application.App;
import com.ralsavan.piggery.remote.model.VmNetSwitch;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fragment changes arrive as a posted AppEvents.OpenPage event, handled on the main thread in
 * onEventArrive(AppEvents.OpenPage), so callers need no reference to this activity.
 */
public class MainActivity extends BaseActivity implements LocationHelper.LocationCallback {
    /**
     * Maximum gap in milliseconds between two back presses for the second one to close the
     * activity.
     */
    public static final long DOUBLE_BACK_PERIOD = 1000L;
    /**
     * Time of the previous back press seen by tryFinish; being static, it outlives this instance.
     * Starting at 0 means the first press shows the toast.
     */
    public static long lastBackPressTime = 0L;
    public static boolean hasShowLogoutOverlay = false;

    public static void open(AdHostFragment nextFragment) {
        EventBus.getDefault().post(new AppEvents.OpenPage(nextFragment));
    }

    /**
     * Sends the scheme with no fragment, so the UrlRouter branch of the handler is the one that
     * acts on it.
     */
    public static void openScheme(String scheme) {
        EventBus.getDefault().post(new AppEvents.OpenPage(null, scheme));
    }

    @Override
    public void onBackPressed() {
        // A missing controller falls through to the default back handling.
        if (fragmentController != null) {
            // With no current fragment, a second back press is needed to leave the app
            if (fragmentController.current() == null) {
                tryFinish();
                return;
            }
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the splash theme is in effect when the base activity
        // starts.
        setTheme(R.style.SplashTheme);
        super.onCreate(savedInstanceState);
    }

    /**
     * Not calling super means the framework keeps no view or fragment state to restore after the
     * activity is recreated.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // State is intentionally not saved
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Checks registration first so unregister is only called for an instance that is registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        App.finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventArrive(String eventTag) {
        // Only "OTHER_DEVICE_LOGIN" is handled and any other tag is ignored; the stack is popped
        // before the login page is posted.
        switch (eventTag) {
            case "OTHER_DEVICE_LOGIN":
                navigator().popAll();
                open(LoginFragment.newInstance().prepare());
                break;
        }
    }

    @Override
    public void onGetLocation(double lat, double lon) {
        DebugLog.logInfo("##== lat=" + lat + " lon=" + lon);
    }

    @Override
    public void onInit() {
        super.onInit();
        AppEvents.register(this);
        // With no stored access key, only the registration request starts here and the launch page
        // and config are not opened on this path. AccessKeyCallback receives this activity, and
        // the ...For accessors below let it continue from there.
        if (TextUtils2.isEmpty(App.user().getAccessKey())) {
            registerUser();
        } else {
            openLaunchPage();
            fetchConfig();
        }
        LocationHelper.getInstance().addCallback(this);
        LocationHelper.getInstance().start();
    }

    /**
     * Example: presses at 5000 ms and 5600 ms differ by 600, which is within 1000, so the second
     * press finishes. Presses at 5000 and 6200 differ by 1200, so the toast ("press back again to
     * exit the app") shows and 6200 becomes the new reference.
     */
    public void tryFinish() {
        long curTime = System.currentTimeMillis();
        if (curTime - lastBackPressTime <= DOUBLE_BACK_PERIOD) {
            finish();
        } else {
            Toasts.show("再按一次返回退出应用");
        }
        lastBackPressTime = curTime;
    }

    /**
     * Both page opens share one try with initAdSdk, so an exception from either also skips the SDK
     * setup; it is only printed.
     */
    public final void openLaunchPage() {
        try {
            if (TextUtils2.isNotEmpty(App.user().getUserId())) {
                open(SplashFragment.newInstance().prepare());
            } else {
                open(LoginFragment.newInstance().prepare());
            }
            initAdSdk();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The app ID string is parsed to an int for both the SDK and the listener; a parse failure
     * lands in the outer catch and is shown in a toast ("ad SDK init error!") with the exception
     * message. A user ID that does not parse as a long is only printed, and the listener is still
     * registered without it.
     */
    public final void initAdSdk() {
        try {
            // init sdk
            AdSdk.getInstance().init(BaseApp.instance(), App.user().getAccessKey(), Integer.parseInt(BaseApp.instance().appId()));
            AdEventListener.Builder builder = new AdEventListener.Builder();
            builder.setAppId(Integer.parseInt(BaseApp.instance().appId()));
            builder.setChannel(AppChannel.CHANNEL);
            builder.setDebug(false);
            builder.setTestMode(false);
            builder.setPackageName("com.ralsavan.piggery");
            AdEventListener listener = builder.build();
            if (TextUtils2.isNotEmpty(App.userId())) {
                try {
                    long userId = Long.parseLong(App.userId());
                    listener.setUserId(userId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            AdSdk.getInstance().setCallback(listener);
        } catch (Exception e) {
            e.printStackTrace();
            Toasts.show("广告sdk初始化错误！" + e.getMessage());
        }
    }

    public final void fetchConfig() {
        // The config and net-switch requests run independently, neither waiting for the other, and
        // both callbacks are given this activity's disposables.
        ConfigApi.getInstance().getConfig().subscribe(new ConfigCallback(this, disposables));
        ConfigApi.getInstance().getNetSwitch().subscribe(new ApiCallback<VmNetSwitch>(disposables) {
            @Override
            public void onSuccess(VmNetSwitch vm) {
                vm.asRememberable();
            }
        });
    }

    public final void registerUser() {
        UserApi.getInstance().registerUser().subscribe(new AccessKeyCallback(this, disposables));
    }

    /**
     * The access key goes to the callback, not to the request, which takes no arguments.
     */
    public final void loadUserInfo(final String accessKey) {
        UserApi.getInstance().getUserInfo().subscribe(new UserInfoCallback(this, disposables, accessKey));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventArrive(AppEvents.OpenPage event) {
        // Events from open carry a null scheme, and events from openScheme carry a null fragment.
        AdHostFragment nextFragment = event.fragment();
        String scheme = event.scheme();
        try {
            // A scheme that UrlRouter.canHandle accepts is handled against the current fragment, cast
            // to WebFragment, and no fragment switch happens. A failed cast is caught below.
            if (UrlRouter.canHandle(scheme)) {
                UrlRouter.handleUrl((WebFragment) fragmentController.current(), scheme, true);
                return;
            }
            // The fragment goes into the container given by viewId(); a failure here or in the
            // routing branch is printed and dropped.
            fragmentController.show(nextFragment, viewId());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Static accessors for AccessKeyCallback (loadUserInfoFor for LoginFragment too). */
    public static void loadUserInfoFor(MainActivity activity, String accessKey) {
        activity.loadUserInfo(accessKey);
    }

    public static void openLaunchPageFor(MainActivity activity) {
        activity.openLaunchPage();
    }

    public static void fetchConfigFor(MainActivity activity) {
        activity.fetchConfig();
    }
}
