package com.android.base.jsbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BridgeWebViewTest {

    @Test
    public void pageMessagesReachHandlersAndAnswersReturn() throws Exception {
        BridgeWebView web = new BridgeWebView(RuntimeEnvironment.getApplication());
        List<String> got = new ArrayList<>();
        web.registerHandler("handle", (data, reply) -> {
            got.add(data);
            reply.onResult("done's");
        });

        // the page signals its queue; its messages come back through the return URL
        web.flushMessageQueue();
        assertEquals("javascript:WebViewJavascriptBridge._fetchQueue();", shadowOf(web.view).getLastLoadedUrl());
        String queue = "[{\"handlerName\":\"handle\",\"data\":\"{\\\"func\\\":\\\"toast\\\"}\",\"callbackId\":\"cb_1\"},"
                + "{\"handlerName\":\"unknown\",\"data\":\"x\"}]";
        web.handlerReturnData("yy://return/_fetchQueue/" + URLEncoder.encode(queue, "UTF-8"));
        assertEquals(List.of("{\"func\":\"toast\"}"), got);
        assertEquals("javascript:WebViewJavascriptBridge._handleMessageFromNative('{\"responseId\":\"cb_1\",\"responseData\":\"done\\'s\"}');",
                shadowOf(web.view).getLastLoadedUrl());

        // a call to the page gets the page's answer once
        web.callHandler("pageHandler", "hi", got::add);
        String call = shadowOf(web.view).getLastLoadedUrl();
        assertTrue(call.contains("\"handlerName\":\"pageHandler\",\"data\":\"hi\""));
        String id = call.replaceAll(".*\"callbackId\":\"([^\"]+)\".*", "$1");
        String answer = "[{\"responseId\":\"" + id + "\",\"responseData\":\"ok\"}]";
        web.flushMessageQueue();
        web.handlerReturnData("yy://return/_fetchQueue/" + URLEncoder.encode(answer, "UTF-8"));
        web.flushMessageQueue();
        web.handlerReturnData("yy://return/_fetchQueue/" + URLEncoder.encode(answer, "UTF-8"));
        assertEquals(List.of("{\"func\":\"toast\"}", "ok"), got);
    }
}
