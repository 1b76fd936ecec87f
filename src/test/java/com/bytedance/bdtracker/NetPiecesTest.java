/*
 * Checks two networking helpers against servers on the loopback interface. HostnameChecker gets a
 * self-signed certificate parsed from the PEM text and must accept only the names its subject
 * alternative names allow. HttpsRequest and HttpsPostTask must post a body and hand the reply
 * string to the request's callback. The second test first makes a real exchange through
 * MockWebServer, then points a task at a port with no listener and expects the callback to receive
 * null.
 */
package com.bytedance.bdtracker;

import static org.junit.Assert.*;

import java.io.*;
import java.net.ServerSocket;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.concurrent.*;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import org.junit.Test;

/** Against servers on this machine's loopback. */
public class NetPiecesTest {
    // self-signed, SANs: DNS *.b.com, DNS example.org, IP 127.0.0.1
    static final String CERT = "-----BEGIN CERTIFICATE-----\n"
            + "MIIBqzCCAVCgAwIBAgIUUbdQHCqdiF9mZvUP1vk4d6wVKO0wCgYIKoZIzj0EAwIw\n"
            + "FjEUMBIGA1UEAwwLZXhhbXBsZS5vcmcwIBcNMjYxMjE2MjA0MDU2WhgPMjEyNjEx\n"
            + "MjIyMDQwNTZaMBYxFDASBgNVBAMMC2V4YW1wbGUub3JnMFkwEwYHKoZIzj0CAQYI\n"
            + "KoZIzj0DAQcDQgAEDbXx+PjjhU12ZVN1/4SMz0FNDAf9UkoizPL64XriJk6cWQvc\n"
            + "+kiIypk3JkkJFGSg0rU6JwLh6BA8plqZ/WIuOaN6MHgwHQYDVR0OBBYEFHP42qTu\n"
            + "KRA5erRjm+oYlkbLi0BXMB8GA1UdIwQYMBaAFHP42qTuKRA5erRjm+oYlkbLi0BX\n"
            + "MA8GA1UdEwEB/wQFMAMBAf8wJQYDVR0RBB4wHIIHKi5iLmNvbYILZXhhbXBsZS5v\n"
            + "cmeHBH8AAAEwCgYIKoZIzj0EAwIDSQAwRgIhAJAggmLBNPg/FX52LwXjlPV8kziz\n"
            + "sXjRru0GDiPB8jT4AiEA/fsskK0ECn7cIhX9Fz4QrvcfTGpVs434b43URTTJ3gA=\n"
            + "-----END CERTIFICATE-----\n";

    @Test
    public void hostnameCheckerAcceptsExactlyTheCertificatesNames() throws Exception {
        // The platform's X.509 factory parses the PEM text; the default charset of getBytes is
        // enough because PEM is plain ASCII.
        X509Certificate cert = (X509Certificate) CertificateFactory.getInstance("X.509")
                .generateCertificate(new ByteArrayInputStream(CERT.getBytes()));
        HostnameChecker checker = HostnameChecker.INSTANCE;
        // Matching is expected to ignore case (EXAMPLE.org), and the wildcard must cover exactly
        // one leftmost label: a.b.com passes, while x.a.b.com (two labels) and the bare b.com fail
        // below.
        for (String name : new String[]{"a.b.com", "EXAMPLE.org", "127.0.0.1"}) {
            assertTrue(name, checker.verify(name, cert));
        }
        for (String name : new String[]{"x.a.b.com", "b.com", "www.example.org", "127.0.0.2"}) {
            assertFalse(name, checker.verify(name, cert));
        }
    }

    @Test
    public void httpsPostTaskHandsTheReplyOrNullToTheRequest() throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody("{\"ok\":1}"));
        // send() may deliver the reply on another thread, so the queue hands it over and poll
        // waits up to 10 seconds; with capacity one, a second delivery would make add throw.
        BlockingQueue<String> replies = new ArrayBlockingQueue<>(1);
        new HttpsRequest(server.url("/report").toString(), "payload", replies::add).send();
        assertEquals("{\"ok\":1}", replies.poll(10, TimeUnit.SECONDS));
        // takeRequest returns the request the server recorded, which shows the payload went out as
        // the body.
        assertEquals("payload", server.takeRequest().getBody().readUtf8());
        server.shutdown();
        String[] reply = {"unset"};
        // run() is called directly, so the failure path runs on the test thread and reply[0] is
        // set before the assertion; the one-element array lets the lambda write to it.
        new HttpsPostTask(new HttpsRequest("http://127.0.0.1:" + freePort(), "p", r -> reply[0] = r)).run();
        assertNull(reply[0]);
    }

    /**
     * Binding port 0 makes the OS pick an ephemeral port; the socket is closed again so nothing
     * listens there, though another process could take the port in between.
     */
    static int freePort() throws IOException {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }
}
