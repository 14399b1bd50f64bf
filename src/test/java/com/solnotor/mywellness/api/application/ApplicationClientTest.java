/*
 * Tests the login call of ApplicationClient against a MockWebServer: the credentials it posts, the
 * reply parsed into LoginResponseParser, and the session token written to the account. setUp sets
 * the static ApiClient values and creates an account without storing a token, so the second test
 * can check that none appears. Each test enqueues exactly one reply before it calls login, because
 * the client and takeRequest both use the server's queue in order.
 */
package com.solnotor.mywellness.api.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solnotor.mywellness.api.RequestDispatcher;
import com.solnotor.mywellness.api.request.LoginRequest;
import com.solnotor.mywellness.data.workout.LoginResult;
import com.solnotor.mywellness.response.parsers.LoginResponseParser;
import com.solnotor.mywellness.sdk.android.common.internal.ApiClient;
import com.solnotor.mywellness.sdk.android.common.internalInterface.AccountUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class ApplicationClientTest {

    private MockWebServer server;
    private Context context;
    private Account account;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
        ApiClient.baseUrl = server.url("/").toString();
        // These values are static and shared by all clients, so setting them in setUp keeps each
        // test independent of the order in which tests run.
        ApiClient.appIdHeader = "app-id";
        ApiClient.clientHeader = "android";
        ApiClient.sha1Key = "key";
        context = RuntimeEnvironment.getApplication();
        account = AccountUtils.createAccount(context, "member@example.org");
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void loginSendsTheCredentialsAndParsesTheUserIntoTheModel() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"data\":{\"result\":\"Success\","
                + "\"userContext\":{\"id\":\"u-7\",\"firstName\":\"Bo\"}},\"token\":\"session-1\"}"));
        // "app-1" is the path segment the login request is expected to use.
        RequestDispatcher dispatcher = new ApplicationClient(context, new ApiClient(), null, "app-1", account);

        LoginResponseParser response = dispatcher.login(new LoginRequest()
                .setUsername("member@example.org").setPassword("secret").setDomain("club"));

        RecordedRequest request = server.takeRequest();
        // endsWith accepts whatever prefix the client puts before the Application segment, and
        // passing the path as the message shows it if the check fails.
        assertTrue(request.getPath(), request.getPath().endsWith("/Application/app-1/Login"));
        JsonObject sent = JsonParser.parseString(request.getBody().readUtf8()).getAsJsonObject();
        assertEquals("member@example.org", sent.get("username").getAsString());
        assertEquals("secret", sent.get("password").getAsString());
        assertEquals("club", sent.get("domain").getAsString());

        // The reply's data.result text maps onto the LoginResult enum, and userContext.id is read
        // back through getUserId.
        assertEquals(LoginResult.Success, response.getData().getResult());
        assertEquals("u-7", response.getData().getUserContext().getUserId());
        assertEquals("Bo", response.getData().getUserContext().getFirstName());
        // The reply's top-level token is stored on the account under the auth_mywellness_token
        // type.
        assertEquals("session-1", AccountManager.get(context).peekAuthToken(account, "auth_mywellness_token"));
    }

    @Test
    public void anEmptyReplyBodyGivesNoResult() throws Exception {
        // An empty JSON object carries neither data nor a token.
        server.enqueue(new MockResponse().setBody("{}"));
        RequestDispatcher dispatcher = new ApplicationClient(context, new ApiClient(), null, "app-1", account);

        LoginResponseParser response = dispatcher.login(new LoginRequest().setUsername("x"));

        assertNull(response.getData());
        // With no token in the reply nothing is written, so the account still has none.
        assertNull(AccountManager.get(context).peekAuthToken(account, "auth_mywellness_token"));
    }
}
