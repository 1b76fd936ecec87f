package com.ralsavan.piggery.js;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebViewClient;

import com.bytedance.bdtracker.AdPreloader;
import com.bytedance.bdtracker.AdWebFragment;
import com.bytedance.bdtracker.HomeWebFragment;
import com.bytedance.bdtracker.LoginFragment;
import com.bytedance.bdtracker.MainTab;
import com.bytedance.bdtracker.MeFragment;
import com.bytedance.bdtracker.UrlProvider;
import com.bytedance.bdtracker.WebFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralsavan.piggery.application.App;
import com.ralsavan.piggery.controller.MainActivity;
import com.ralsavan.piggery.controller.SignedInStartTest;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.listener.SAEventListener;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;

/**
 * Messages of the web pages, sent as a page does (yy:// to the web view client, the queue fetched
 * back), from the app's start against the stand-in backend.
 */
@RunWith(RobolectricTestRunner.class)
public class JsBridgeDataTest extends SignedInStartTest {

    /**
     * Pushes an empty page over home, so its messages act on a plain WebFragment.
     */
    WebFragment openPage() {
        WebFragment page = WebFragment.newInstance("about:blank");
        MainActivity.open(page);
        ShadowLooper.idleMainLooper();
        return page;
    }

    HomeWebFragment pigTab() {
        // The pig tab is a HomeWebFragment created when it is first switched to.
        home.switchTab(MainTab.PIG);
        ShadowLooper.idleMainLooper();
        return (HomeWebFragment) home.tabs.get(MainTab.PIG);
    }

    /** The page sends a message: it signals its queue, then hands the queue back. */
    static void send(WebFragment page, String func, String params) throws Exception {
        WebViewClient client = shadowOf(page.webView.view).getWebViewClient();
        // The client consumes the signal URL and answers by asking the page for its queue.
        assertTrue(client.shouldOverrideUrlLoading(page.webView.view, "yy://__QUEUE_MESSAGE__/"));
        JsonObject message = new JsonObject();
        message.addProperty("handlerName", WebFragment.HANDLER);
        // params is inserted as raw JSON, so callers pass JSON text such as {} or null, while data
        // itself is a JSON string inside the message.
        message.addProperty("data", "{\"func\":\"" + func + "\",\"params\":" + params + "}");
        JsonArray queue = new JsonArray();
        queue.add(message);
        // The queue comes back URL-encoded after the return prefix, and the client consumes it and
        // dispatches each message to its handler.
        assertTrue(client.shouldOverrideUrlLoading(page.webView.view, "yy://return/_fetchQueue/" + URLEncoder.encode(queue.toString(), "UTF-8")));
        // Handlers may post to the main looper, so it is idled before the caller checks.
        ShadowLooper.idleMainLooper();
    }

    /** The last message the app sent to the page's answer handler. */
    static JsBridgeData answer(WebFragment page) {
        // A reply is loaded as a javascript: call with the message JSON quoted in single quotes.
        String url = shadowOf(page.webView.view).getLastLoadedUrl();
        String prefix = "javascript:WebViewJavascriptBridge._handleMessageFromNative('";
        assertTrue(url, url.startsWith(prefix));
        // Strips the prefix and the closing quote, parenthesis and semicolon, then undoes the
        // escaping of quotes and backslashes.
        String json = url.substring(prefix.length(), url.length() - "');".length()).replace("\\'", "'").replace("\\\\", "\\");
        JsonObject message = JsonParser.parseString(json).getAsJsonObject();
        // Replies go to the page's own handler, not to the one that messages are sent to.
        assertEquals(WebFragment.PAGE_HANDLER, message.get("handlerName").getAsString());
        return JsBridgeData.fromJson(message.get("data").getAsString());
    }

    @Test
    public void pageMessages() throws Exception {
        WebFragment page = openPage();
        send(page, "toast", "{\"msg\":\"hi\"}");
        assertEquals("hi", ShadowToast.getTextOfLatestToast());

        send(page, "copyTextToClipboard", "{\"text\":\"copied\"}");
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("copied", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        send(page, "share", "{\"type\":\"QQ\",\"text\":\"http://x/s?a=1\"}");
        Intent share = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.tencent.mobileqq", share.getPackage());
        // The shared text gets the user's id, URL-encoded nickname and an empty avatar, appended
        // with & because the link already has a query.
        assertEquals("http://x/s?a=1&userid=" + account.id + "&nickname=" + URLEncoder.encode(App.user().getNickname(), "UTF-8")
                + "&avatar=", share.getStringExtra(Intent.EXTRA_TEXT));
        send(page, "share", "{\"type\":\"wechat\",\"text\":\"http://x/s\"}");
        // The wechat type starts nothing here and only toasts.
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());

        // Gold is changed on the backend, and the func makes the app fetch it again.
        account.gold = 77;
        send(page, "notifyGoldUpdate", "{}");
        assertEquals(77, App.user().coins());

        // empty and unknown funcs do nothing
        ShadowToast.reset();
        send(page, "", "{}");
        send(page, "nothing", "{}");
        assertSame(page, activity.fragmentController.current());
        assertNull(ShadowToast.getTextOfLatestToast());
        // No func ran and no reply was sent, so the last loaded URL is still the queue fetch from
        // the signal.
        assertEquals("javascript:WebViewJavascriptBridge._fetchQueue();", shadowOf(page.webView.view).getLastLoadedUrl());

        send(page, "invalid_accesskey", "{}");
        // The stored key is emptied and login is opened.
        assertEquals("", App.user().getAccessKey());
        assertTrue(activity.fragmentController.current() instanceof LoginFragment);
    }

    @Test
    public void goldTasksChangeTheUsersGoldAndAnswerThePage() throws Exception {
        WebFragment page = openPage();
        // 10 gold times 3 is 30, added to the backend account, which had none.
        send(page, "gainMultiGold", "{\"gold\":10,\"multiple\":3}");
        assertEquals(30, account.gold);
        JsBridgeData answer = answer(page);
        assertEquals("gainMultiGold", answer.func);
        assertEquals(30, ((Number) answer.params.get("gold")).intValue());
        // total is the account's gold after the award.
        assertEquals(30, ((Number) answer.params.get("total")).intValue());

        // a refused task: the backend's message, no answer
        send(page, "gainGold", "{\"gold\":0}");
        // The backend refuses a zero amount and its message is toasted. The gold and the page's
        // last URL are unchanged.
        assertEquals("金币数量无效", ShadowToast.getTextOfLatestToast());
        assertEquals(30, account.gold);
        assertTrue(shadowOf(page.webView.view).getLastLoadedUrl().contains("_fetchQueue"));
    }

    @Test
    public void adRequestIsTrackedBySensorsData() throws Exception {
        // A StringBuffer is used because the listener may be called from another thread.
        StringBuffer tracked = new StringBuffer();
        SensorsDataAPI.sharedInstance().addEventListener(new SAEventListener() {
            public void trackEvent(JSONObject event) {
                tracked.append(event.optString("event") + " " + event.optJSONObject("properties").optString("ad_event") + ",");
            }

            public void login() {
            }

            public void logout() {
            }

            public void identify() {
            }

            public void resetAnonymousId() {
            }
        });
        send(pigTab(), "playAd", "{\"adType\":1016,\"posId\":\"945001016\"}");
        // Polls up to 100 times at 50 ms, 5 s in all, because the request event may be tracked off
        // the test thread.
        for (int i = 0; i < 100 && tracked.indexOf("AdEvent request,") < 0; i++) Thread.sleep(50);
        assertTrue(tracked.toString(), tracked.indexOf("AdEvent request,") >= 0);
    }

    @Test
    public void pagesAndAds() throws Exception {
        WebFragment page = openPage();
        send(page, "openMe", "{}");
        MeFragment me = (MeFragment) activity.fragmentController.current();
        // A Me page opened from a page has no host.
        assertNull(me.host);
        me.onBackPressed();
        assertSame(page, activity.fragmentController.current());
        // back pops the sending page too, returning to home.
        send(page, "back", "{}");
        assertSame(home, activity.fragmentController.current());

        // goHome from a page over home: without params back to home as it was; with a hash, also its pig
        // tab (made now, never shown before) and the hash once the page is loaded
        page = openPage();
        // params is JSON null here, which is the no-params case.
        send(page, "goHome", "null");
        assertSame(home, activity.fragmentController.current());
        assertEquals(MainTab.NEWS, home.currentTab);
        page = openPage();
        send(page, "goHome", "{\"hash\":\"#/farm\"}");
        assertSame(home, activity.fragmentController.current());
        assertEquals(MainTab.PIG, home.currentTab);
        HomeWebFragment pig = (HomeWebFragment) home.tabs.get(MainTab.PIG);
        assertTrue(pig.url.startsWith(UrlProvider.getBaseUrl() + "raisePig/web/index.html?accessKey=" + account.accessKey));
        // Nothing is evaluated until the pig page reports that it has loaded.
        assertNull(shadowOf(pig.webView.view).getLastEvaluatedJavascript());
        send(pig, "pageLoaded", "{}");
        assertEquals("location.hash='#/farm'", shadowOf(pig.webView.view).getLastEvaluatedJavascript());

        // video ads play on a page that plays ads (a preloaded one, TT and GDT reward ones loaded
        // now); each answers when closed, or with the error when its position fails to load
        send(pig, "preloadAd", "{\"adType\":1003,\"posId\":\"945001003\"}");
        // The preloaded ad is cached under its position id.
        assertNotNull(AdPreloader.getInstance().cache.get("945001003"));
        for (int type : new int[]{1003, 1016, 1008}) {
            // Each type is played first with a real position, which answers on close without
            // error, then with an empty one, which answers with the error.
            send(pig, "playAd", "{\"adType\":" + type + ",\"posId\":\"94500" + type + "\"}");
            JsBridgeData closed = answer(pig);
            assertEquals("playAd", closed.func);
            assertEquals("94500" + type, closed.params.get("posId"));
            assertNull(closed.params.get("error"));
            send(pig, "playAd", "{\"adType\":" + type + ",\"posId\":\"\"}");
            assertNotNull(answer(pig).params.get("error"));
        }
        // Playing the preloaded position took it out of the cache.
        assertTrue(AdPreloader.getInstance().cache.isEmpty());
        // a plain web page plays none
        page = openPage();
        assertFalse(page instanceof AdWebFragment);
        send(page, "playAd", "{\"adType\":1003,\"posId\":\"945000003\"}");
        // No answer is sent, since a plain page is not an AdWebFragment.
        assertTrue(shadowOf(page.webView.view).getLastLoadedUrl().contains("_fetchQueue"));
    }

    @Test
    public void badJsonGivesEmptyData() {
        // Malformed JSON and null both give data with null func and params instead of throwing.
        JsBridgeData bad = JsBridgeData.fromJson("{func:");
        assertNull(bad.func);
        assertNull(bad.params);
        assertNull(JsBridgeData.fromJson(null).func);
    }
}
