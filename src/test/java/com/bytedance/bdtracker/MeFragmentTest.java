/*
 * Tests the Me tab of the app started as a signed-in user against BackendServer. The tab fetches
 * the account each time it is shown, and each entry opens its web page, fragment or share intent.
 * The invite flow updates the account, and backend switches read at start change which controls
 * appear. meTab switches to the tab and drains the main looper, and click clicks and then drains
 * it, so each assertion sees the settled result.
 */
package com.bytedance.bdtracker;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.base.helper.Pref;
import com.ralsavan.piggery.R;
import com.ralsavan.piggery.application.App;
import com.ralsavan.piggery.backend.BackendServer;
import com.ralsavan.piggery.controller.SignedInStartTest;
import com.ralsavan.piggery.remote.model.VmConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URLEncoder;
import java.util.Map;

import io.reactivex.plugins.RxJavaPlugins;

/**
 * The Me tab, from the app's start (signed-in user: splash, then home) against the stand-in backend.
 */
@RunWith(RobolectricTestRunner.class)
public class MeFragmentTest extends SignedInStartTest {

    @Override
    public void prepare(BackendServer.Account account) {
        // The seeded 120 gold is what the gold entry is expected to show.
        account.gold = 120;
    }

    MeFragment meTab() {
        home.switchTab(MainTab.ME);
        ShadowLooper.idleMainLooper();
        // home.tabs maps each tab to its fragment, so the cast gives the live Me fragment.
        return (MeFragment) home.tabs.get(MainTab.ME);
    }

    static void click(AdHostFragment page, int id) {
        view(page, id).performClick();
        ShadowLooper.idleMainLooper();
    }

    AdHostFragment current() {
        return activity.fragmentController.current();
    }

    static <V extends View> V view(AdHostFragment page, int id) {
        return page.getView().findViewById(id);
    }

    static String text(AdHostFragment page, int id) {
        return ((TextView) view(page, id)).getText().toString();
    }

    @Test
    public void meTabShowsTheAccountFetchedEachTime() throws Exception {
        File avatar = new File(activity.getCacheDir(), "avatar.png");
        // An 8x8 PNG gives the avatar loader a real image file to decode.
        try (FileOutputStream out = new FileOutputStream(avatar)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        account.avatar = avatar.getPath();
        MeFragment me = meTab();
        // The image loads off the main thread, so the loop sleeps and drains the main looper up to
        // 100 times, about 2 s, until a drawable appears.
        for (int i = 0; i < 100 && me.avatarImage.getDrawable() == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertNotNull(me.avatarImage.getDrawable());
        assertEquals(account.nickname, text(me, R.id.nickname));
        assertEquals("Lv.0", text(me, R.id.tag_text));
        assertEquals("1.0.1.5", text(me, R.id.app_version));
        assertEquals("当前金币\n120", text(me, R.id.gold));
        assertEquals(View.VISIBLE, me.inviteButton.getVisibility());
        assertEquals(View.VISIBLE, view(me, R.id.close_button).getVisibility());

        // shown again: fetched again; an invite code filled meanwhile hides the invite entry
        account.gold = 150;
        account.masterId = "10001";
        // Leaving and re-entering the tab triggers a new fetch, which picks up 150 gold, and the
        // filled masterId hides the invite button.
        home.switchTab(MainTab.NEWS);
        meTab();
        assertEquals("当前金币\n150", text(me, R.id.gold));
        assertEquals(View.GONE, me.inviteButton.getVisibility());
    }

    @Test
    public void meClicks() throws Exception {
        MeFragment me = meTab();
        String base = UrlProvider.getBaseUrl();
        // Every web entry carries the same query, built from the account's access key and id.
        String signed = "?accessKey=" + account.accessKey + "&userid=" + account.id + "&appId=2&spam=1&appName=金猪";
        // ids and pages are parallel arrays: entry i opens raisePig/web/pages[i].html, and pop
        // returns to the tab before the next click.
        int[] ids = {R.id.gold, R.id.mall_button, R.id.invite_friend_layout, R.id.under, R.id.vip_layout};
        String[] pages = {"goldlist", "mall", "invite", "facetoface", "vip"};
        for (int i = 0; i < ids.length; i++) {
            click(me, ids[i]);
            assertEquals(base + "raisePig/web/" + pages[i] + ".html" + signed, ((WebFragment) current()).url);
            activity.navigator().pop();
        }
        click(me, R.id.action_button);
        assertEquals("金币：120", text(current(), R.id.account_gold));
        activity.navigator().pop();

        // invite code: finishInvite, then the account reloads and the entry goes
        BackendServer.Account inviter = backend.newAccount("游客");
        click(me, R.id.invite_button);
        InviteCodeFragment invite = (InviteCodeFragment) current();
        // The account's own id is rejected with a toast; the other account's id then succeeds,
        // sets masterId on the backend and returns to home.
        invite.input.setText(account.id);
        click(invite, R.id.invite_code_submit);
        assertEquals("不能填写自己的邀请码", ShadowToast.getTextOfLatestToast());
        invite.input.setText(inviter.id);
        click(invite, R.id.invite_code_submit);
        assertEquals("填写成功", ShadowToast.getTextOfLatestToast());
        assertEquals(inviter.id, account.masterId);
        assertTrue(current() instanceof HomeFragment);
        assertEquals(View.GONE, me.inviteButton.getVisibility());

        // invite link shared to QQ and WeChat (not installed here)
        click(me, R.id.qq_qun);
        // The share text carries the invite code and a share link with the URL-encoded nickname
        // and an empty avatar.
        Intent share = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.tencent.mobileqq", share.getPackage());
        assertEquals("邀请码：" + account.id + " " + base + "raisePig/web/share.html?inviteCode=" + account.id
                + "&userid=" + account.id + "&nickname=" + URLEncoder.encode(App.user().getNickname()) + "&avatar=",
                share.getStringExtra(Intent.EXTRA_TEXT));
        // Resetting stops the next assertion from matching an earlier toast.
        ShadowToast.reset();
        click(me, R.id.wx_zq);
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());

        // contact: nothing without config, else copied and opened
        click(me, R.id.contact);
        // With no contact configured, the click starts no activity.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        VmConfig config = VmConfig.load();
        config.consumerServiceConfig = new VmConfig.Contact();
        config.consumerServiceConfig.contact = "12345";
        // asRememberable stores the config for the second click to read; clearing the cache later
        // removes it, so Pref.get returns null.
        config.asRememberable();
        click(me, R.id.contact);
        // The contact number is copied to the clipboard and also used as uin in the chat URI that
        // is opened.
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("12345", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=12345",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());

        click(me, R.id.check_update);
        assertEquals("当前已经是最新版本", ShadowToast.getTextOfLatestToast());

        // pig image and history switch the home tabs (showPigInMe is on by default); LOOK plays news videos
        for (Map<String, Object> n : backend.news.get("27")) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(backend.baseUrl() + n.get("url")), new ShadowMediaPlayer.MediaInfo(60000, 100));
        }
        click(me, R.id.pig_image);
        assertEquals(MainTab.LOOK, home.currentTab);
        home.switchTab(MainTab.ME);
        click(me, R.id.layout_history);
        assertEquals(MainTab.NEWS, home.currentTab);
        home.switchTab(MainTab.ME);

        // clear cache: memory at once, disk on a background thread (Glide requires it)
        File cached = new File(activity.getCacheDir(), "page.tmp");
        assertTrue(cached.createNewFile());
        // Removing the io scheduler handler restores the real io scheduler, so the disk part of
        // clearing runs on a background thread; the loop waits up to 5 s for the file to go.
        RxJavaPlugins.setIoSchedulerHandler(null);
        click(me, R.id.clear_cache);
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());
        for (int i = 0; i < 100 && cached.exists(); i++) Thread.sleep(50);
        assertFalse(cached.exists());
        assertNull(Pref.get(VmConfig.class));

        // Logout leaves an empty access key and shows LoginFragment.
        App.user().setAccessKey(account.accessKey);
        click(me, R.id.logout_button);
        assertEquals("", App.user().getAccessKey());
        assertTrue(current() instanceof LoginFragment);
    }

    @Test
    public void switchesFromTheBackendAtStart() {
        backend.switches.put("security", true);
        backend.switches.put("update", true);
        backend.switches.put("version", "1.0.2");
        // The running activity is torn down and launched again so that the new switches are read
        // at start.
        controller.pause().stop().destroy();
        launch();
        MeFragment me = meTab();
        // With these switches the close button is invisible and the action button is visible,
        // opening AccountFragment. The share card container gets one child, the gold page uses
        // spam=0, and the update check shows the new version in a dialog.
        assertEquals(View.INVISIBLE, view(me, R.id.close_button).getVisibility());
        assertEquals(View.VISIBLE, view(me, R.id.action_button).getVisibility());
        click(me, R.id.action_button);
        assertTrue(current() instanceof AccountFragment);
        activity.navigator().pop();
        assertEquals(1, ((ViewGroup) view(me, R.id.share_card_container)).getChildCount());
        click(me, R.id.gold);
        assertTrue(((WebFragment) current()).url.contains("&spam=0&"));
        click(me, R.id.check_update);
        assertEquals("新版本：1.0.2", ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
    }
}
