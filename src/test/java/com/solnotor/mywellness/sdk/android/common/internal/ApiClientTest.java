/*
 * Tests ApiClient's request building and reply handling against a local mock server. The client's
 * configuration lives in static fields. setUp sets the base URL, app id, client name and signing
 * key for every test, and tearDown resets the optional ones so one test's settings don't leak into
 * the next. The cases cover gzip decoding, no retry on a non-200 status, the required app id,
 * header precedence with the signed OAuth header, the token format and URL assembly.
 */
package com.solnotor.mywellness.sdk.android.common.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.solnotor.mywellness.sdk.android.common.internalInterface.HttpMethod;
import com.solnotor.mywellness.sdk.android.common.internalInterface.HttpResponse;
import com.solnotor.mywellness.sdk.android.common.internalInterface.StringPair;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.Locale;
import java.util.zip.GZIPOutputStream;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
        ApiClient.baseUrl = server.url("/").toString();
        ApiClient.appIdHeader = "app-id";
        ApiClient.clientHeader = "android";
        ApiClient.sha1Key = "key";
    }

    @After
    public void tearDown() throws Exception {
        // Static fields outlive a test; clearing them here keeps later tests on the defaults.
        ApiClient.globalHeaders = null;
        ApiClient.pathOverrides = null;
        ApiClient.locale = null;
        server.shutdown();
    }

    /** Queues a gzip-encoded reply of {"data":true}. */
    private void enqueueGzippedData() throws Exception {
        // Compresses the body by hand and marks it with Content-Encoding, so the client, not the
        // mock, has to inflate it.
        ByteArrayOutputStream zipped = new ByteArrayOutputStream();
        try (GZIPOutputStream out = new GZIPOutputStream(zipped)) {
            out.write("{\"data\":true}".getBytes("UTF-8"));
        }
        server.enqueue(new MockResponse().addHeader("Content-Encoding", "gzip")
                .setBody(new Buffer().write(zipped.toByteArray())));
    }

    @Test
    public void gzippedReplyToAPostIsUnzipped() throws Exception {
        enqueueGzippedData();

        HttpResponse response = new ApiClient().send(server.url("/Core/User").toString(), "{}", HttpMethod.POST, "");

        assertEquals("{\"data\":true}", response.body);
        // The request must also have advertised that it accepts gzip.
        assertEquals("gzip", server.takeRequest().getHeader("Accept-Encoding"));
    }

    @Test
    public void gzippedReplyToAGetIsUnzipped() throws Exception {
        enqueueGzippedData();

        // The same body is sent with GET, so decoding is checked on that path too.
        HttpResponse response = new ApiClient().send(server.url("/Core/User").toString(), "{}", HttpMethod.GET, "");

        assertEquals("{\"data\":true}", response.body);
    }

    @Test
    public void aStatusOtherThan200IsAStatusCodeExceptionAndIsNotRetried() throws Exception {
        ApiClient.maxRetries = 3;
        server.enqueue(new MockResponse().setResponseCode(500));
        try {
            new ApiClient().send(server.url("/x").toString(), "{}", HttpMethod.POST, "");
            fail("a 500 reply must throw");
        } catch (StatusCodeException e) {
            // With three retries allowed, still only one request reached the server: a status
            // failure is thrown at once.
            assertEquals(1, server.getRequestCount());
        } finally {
            // maxRetries is static, so it is set back to 1 even if an assertion fails.
            ApiClient.maxRetries = 1;
        }
    }

    @Test
    public void aMissingAppIdStopsTheCallBeforeAnyRequest() throws Exception {
        ApiClient.appIdHeader = null;
        try {
            new ApiClient().send(server.url("/x").toString(), "{}", HttpMethod.POST, "");
            fail("a call without app id must throw");
        } catch (RuntimeException e) {
            assertTrue(e.getMessage().contains("X_MWAPPS_APPID"));
            // The check runs before any connection, so nothing reaches the server.
            assertEquals(0, server.getRequestCount());
        }
    }

    @Test
    public void instanceHeadersWinOverGlobalOnesWhichWinOverFixedOnes() throws Exception {
        server.enqueue(new MockResponse().setBody("{}"));
        LinkedList<StringPair> global = new LinkedList<>();
        global.add(pair("X-MWAPPS-CLIENT", "global-client"));
        global.add(pair("X-Extra", "global"));
        ApiClient.globalHeaders = global;
        ApiClient client = new ApiClient();
        client.headers.put("X-Extra", "mine");

        client.send(server.url("/x").toString(), "{\"token\":\"t-9\"}", HttpMethod.POST, "");

        RecordedRequest request = server.takeRequest();
        // The global client header replaces the fixed clientHeader value set in setUp, and the
        // instance's X-Extra replaces the global one.
        assertEquals("global-client", request.getHeader("X-MWAPPS-CLIENT"));
        assertEquals("mine", request.getHeader("X-Extra"));
        // The token field in the JSON body becomes the bearer token.
        assertEquals("Bearer t-9", request.getHeader("Authorization"));
        // The expected pattern is fourteen digits, a pipe, then at least one more character.
        assertTrue(request.getHeader("X-MWAPPS-OAUTHTOKEN").matches("\\d{14}\\|.+"));
    }

    @Test
    public void oauthTokenIsTheTimestampAndTheEncodedHmacSha1OfIt() throws Exception {
        // HMAC-SHA1 of the well-known test sentence under the key "key" is 3nybhbi3iqa8ino29wqQcBydtNk=
        String token = RequestUtils.createOAuthToken("key", "The quick brown fox jumps over the lazy dog");
        // The token is the input, a pipe, then the encoded signature, with its trailing =
        // percent-encoded as %3D.
        assertEquals("The quick brown fox jumps over the lazy dog|3nybhbi3iqa8ino29wqQcBydtNk%3D", token);
    }

    @Test
    public void urlsSkipNullSegmentsAndTakeOverridesAndLocale() {
        ApiClient.baseUrl = "http://127.0.0.1:1/";
        // Null segments are skipped, so the path keeps only the non-null parts in order.
        assertEquals("http://127.0.0.1:1/Core/User/c1/UserProfile",
                RequestUtils.buildUrl(null, "Core", "User", "c1", "UserProfile", null));

        Hashtable<String, String> overrides = new Hashtable<>();
        // Overrides are keyed by the service segment in lowercase and replace the base URL for
        // that service.
        overrides.put("core", "http://127.0.0.1:2");
        ApiClient.pathOverrides = overrides;
        ApiClient.locale = Locale.ITALY;
        // The leading f1 goes before the service segment, and the static locale adds _c=it-IT.
        assertEquals("http://127.0.0.1:2/f1/Core/User?_c=it-IT",
                RequestUtils.buildUrl("f1", "Core", "User", null, null, null));
        // A locale passed in takes over from the static one, giving en-US.
        assertEquals("http://127.0.0.1:2/Core?_c=en-US",
                RequestUtils.buildUrl(null, "Core", null, null, null, Locale.US));
    }

    private static StringPair pair(String first, String second) {
        StringPair pair = new StringPair();
        pair.first = first;
        pair.second = second;
        return pair;
    }
}
