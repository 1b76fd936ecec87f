/*
 * Runs UserApi calls against a local BackendServer: registering a user, reading user and account
 * info, and finishing an invite from a second account. It also checks how an error envelope
 * reaches a TestObserver as an ApiException and an ApiCallback as a toast. Each test starts its
 * own server and points UrlProvider at it, and tearDown stops the server. The io and main Rx
 * schedulers are trampolines, so blockingFirst and subscribe complete on the test thread.
 */
package com.bytedance.bdtracker;

import static org.junit.Assert.*;

import com.android.base.net.BaseResponse;
import com.ralsavan.piggery.application.App;
import com.ralsavan.piggery.backend.BackendServer;
import com.ralsavan.piggery.remote.model.VmAccount;
import com.ralsavan.piggery.remote.model.VmUserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.observers.TestObserver;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/** UserApi against the stand-in backend; io and main schedulers run in place. */
@RunWith(RobolectricTestRunner.class)
public class UserApiTest {

    /**
     * The message the backend sends with INVALID_KEY; it is compared with both the exception's
     * message and the toast.
     */
    private static final String BAD_KEY_MSG = "accessKey无效，请重新登录";

    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = new BackendServer();
        System.setProperty(UrlProvider.PROPERTY, "http://127.0.0.1:" + backend.start(0) + "/");
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
        System.clearProperty(UrlProvider.PROPERTY);
        backend.stop();
    }

    @Test
    public void registerInfoAndInvite() {
        UserApi api = UserApi.getInstance();
        String key = api.registerUser().blockingFirst().accessKey;
        assertTrue(TextUtils2.isNotEmpty(key));
        // Later calls take the access key from App.user(), so the key is stored before
        // getUserInfo.
        App.user().setAccessKey(key);

        VmUserInfo info = api.getUserInfo().blockingFirst();
        // A newly registered user is expected to be named "游客" followed by its user id.
        assertEquals("游客" + info.userId, info.nickName);
        // The converter factory records the host and path of the last call, which shows the user
        // info endpoint answered.
        assertEquals("127.0.0.1/bp/user/info", ServiceFactory.getInstance().converterFactory.lastHostPath);
        VmAccount account = api.getAccountInfo().blockingFirst();
        assertEquals(0, account.userInfo.gold);
        assertEquals(info.nickName, account.userInfo.nickName);

        // Switches to a second account so the invite is finished by a user other than the invited
        // one.
        App.user().setAccessKey(backend.newAccount("游客").accessKey);
        BaseResponse done = api.finishInvite(info.userId).blockingFirst();
        assertTrue(done.isSuccess());
    }

    @Test
    public void errorEnvelopeReachesOnError() {
        App.user().setAccessKey("not-a-key");
        // test() subscribes with a TestObserver; with trampolines the error has already arrived on
        // the next line.
        TestObserver<VmAccount> observer = UserApi.getInstance().getAccountInfo().test();
        observer.assertError(e -> e instanceof ApiException
                && ((ApiException) e).code == BackendServer.INVALID_KEY && BAD_KEY_MSG.equals(e.getMessage()));

        CompositeDisposable disposables = new CompositeDisposable();
        final Object[] got = new Object[1];
        // Only onSuccess is overridden, and the test expects the base class's error path to show a
        // toast without calling onSuccess.
        ApiCallback<VmUserInfo> callback = new ApiCallback<VmUserInfo>(disposables) {
            @Override
            public void onSuccess(VmUserInfo vm) {
                got[0] = vm;
            }
        };
        UserApi.getInstance().getUserInfo().subscribe(callback);
        assertEquals(null, got[0]);
        assertEquals(BAD_KEY_MSG, ShadowToast.getTextOfLatestToast());
        // The callback adds its subscription to the CompositeDisposable it was given, so one
        // subscribe leaves one entry.
        assertEquals(1, disposables.disposables.size());

        // A fresh registration gives a valid key, and the same callback then receives the user
        // info in onSuccess.
        App.user().setAccessKey(UserApi.getInstance().registerUser().blockingFirst().accessKey);
        UserApi.getInstance().getUserInfo().subscribe(callback);
        assertTrue(((VmUserInfo) got[0]).nickName.startsWith("游客"));
    }
}
