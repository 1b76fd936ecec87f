/*
 * Checks which URLs the bridge's WebViewClient takes over: tel links start a view intent, http and
 * https URLs load normally, and the bridge's own queue URL makes the view run the bridge's fetch
 * script.
 */
package com.bytedance.bdtracker;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.android.base.jsbridge.BridgeWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BridgeWebViewClientTest {

    @Test
    public void routedUrlsAreConsumedOthersLoad() {
        BridgeWebView web = new BridgeWebView(RuntimeEnvironment.getApplication());
        BridgeWebViewClient client = new BridgeWebViewClient(null, web);
        // true means the client handled the URL and the WebView does not load it.
        assertTrue(client.shouldOverrideUrlLoading(web, "tel:10086"));
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, dial.getAction());
        assertEquals("tel:10086", dial.getDataString());

        assertFalse(client.shouldOverrideUrlLoading(web, "https://example.com/page.html"));
        assertFalse(client.shouldOverrideUrlLoading(web, "http://127.0.0.1:8080/raisePig/web/index.html"));
        // No intent was started for either web URL.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // the bridge's own URLs go to the bridge
        assertTrue(client.shouldOverrideUrlLoading(web, "yy://__QUEUE_MESSAGE__/"));
        // The queue URL is consumed and answered by loading the bridge's fetch-queue script into
        // the view.
        assertEquals("javascript:WebViewJavascriptBridge._fetchQueue();", shadowOf(web.view).getLastLoadedUrl());
    }
}
