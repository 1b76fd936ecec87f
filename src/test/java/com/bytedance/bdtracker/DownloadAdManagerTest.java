/*
 * Checks the download ad manager's per-app handler map through subscribe, continue, pause, resume,
 * unsubscribe and release. Also checks that the event store reads stored download events back from
 * shared preferences.
 */
package com.bytedance.bdtracker;

import static org.junit.Assert.*;

import android.content.Context;

import com.bytedance.sdk.openadsdk.downloadnew.core.b;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DownloadAdManagerTest {

    private static JSONObject msg(String appId) throws JSONException {
        // Builds {"data":{"app_info":{"id":appId}}}, the shape the manager reads the app id from.
        return new JSONObject().put("data", new JSONObject().put("app_info", new JSONObject().put("id", appId)));
    }

    @Test
    public void subscribeMakesOneHandlerPerAppWhichTheCallsReach() throws JSONException {
        List<String> sent = new ArrayList<>();
        DownloadAdManager manager = DownloadAdManager.create((event, msg) -> sent.add(event + " " + msg.optString("status")), null);
        Context context = RuntimeEnvironment.getApplication();

        manager.onSubscribe(context, msg("a"), "http://x/a.apk", 1, true);
        b handler = manager.handlers.get("a");
        // A second subscribe for the same app keeps the existing handler.
        manager.onSubscribe(context, msg("a"), "http://x/a.apk", 1, true);
        manager.onSubscribe(context, msg("b"), null, 1, false);
        // With -1 no handler is made for c, so the map ends with only a and b, and b has one even
        // without a URL.
        manager.onSubscribe(context, msg("c"), null, -1, false);
        assertSame(handler, manager.handlers.get("a"));
        assertEquals(2, manager.handlers.size());

        // A message with no app_info is ignored without throwing.
        manager.onContinue(new JSONObject().put("data", new JSONObject()));
        manager.onContinue(msg("a"));
        assertEquals("download_active", handler.status);
        manager.pauseAll();
        assertEquals("download_paused", manager.handlers.get("b").status);
        manager.resumeAll();
        assertEquals("download_active", handler.status);

        sent.clear();
        manager.onUnsubscribe(msg("b"));
        // Unsubscribing twice removes the handler once and sends one event; the second call sends
        // nothing.
        manager.onUnsubscribe(msg("b"));
        assertEquals(1, manager.handlers.size());
        assertEquals(List.of("app_ad_event unsubscribed"), sent);

        manager.release();
        assertEquals("released", handler.status);
        assertEquals(0, manager.handlers.size());
    }

    @Test
    public void eventStoreReadsAStoredEventBackAndNullForNoneOrBadJson() {
        AdSdkTest.initSdk();
        // Stored events live under the download id as a string key; 43 holds broken JSON and 44 is
        // absent.
        RuntimeEnvironment.getApplication().getSharedPreferences("sp_ad_download_event", 0).edit()
                .putString("42", "{\"downloadId\":42,\"appId\":\"a\",\"event\":\"download_finish\"}")
                .putString("43", "{not json").apply();
        DownloadAdEvent event = DownloadEventStore.loadDownloadEvent(42);
        assertEquals(42, event.downloadId);
        assertEquals("download_finish", event.event);
        assertNull(DownloadEventStore.loadDownloadEvent(43));
        assertNull(DownloadEventStore.loadDownloadEvent(44));
    }
}
