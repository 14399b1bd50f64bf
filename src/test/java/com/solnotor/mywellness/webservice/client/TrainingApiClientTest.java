/*
 * Calls TrainingApiClient against a MockWebServer with an account whose stored token is old-token.
 * The request body must carry that token with the request's own fields and go to a path containing
 * the client's user id. A reply with data and a new token must both parse into the response and
 * replace the stored auth token. A reply with only errors must give null data, expose the errors
 * and leave the stored token untouched. Each test builds its client with a different second
 * argument: the shared session holder or a plain ApiClient.
 */
package com.solnotor.mywellness.webservice.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solnotor.mywellness.api.request.training.PositionsRequest;
import com.solnotor.mywellness.api.request.training.PrescribedActivityRequest;
import com.solnotor.mywellness.livedata.SessionHolder;
import com.solnotor.mywellness.sdk.android.common.internal.ApiClient;
import com.solnotor.mywellness.sdk.android.common.internalInterface.AccountUtils;
import com.solnotor.mywellness.sdk.android.common.internalInterface.response.ApiResponse;
import com.solnotor.mywellness.workout.model2.ActivityEntry;
import com.solnotor.mywellness.workout.model2.PerformedActivity;
import com.solnotor.mywellness.workout.model2.SavedPositionsData;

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
public class TrainingApiClientTest {

    private MockWebServer server;
    private Context context;
    private Account account;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
        // Both clients reach the server through this base url.
        ApiClient.baseUrl = server.url("/").toString();
        context = RuntimeEnvironment.getApplication();
        // The account is created and given old-token before each test, so every test starts from
        // the same stored token.
        account = AccountUtils.createAccount(context, "member@example.org");
        AccountUtils.setAuthToken(context, account, "old-token");
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void markActivityDoneSendsTheActivityAndParsesThePerformedActivity() throws Exception {
        server.enqueue(new MockResponse().setBody(
                "{\"data\":{\"performedPhysicalActivityId\":\"pa-9\"},\"token\":\"new-token\"}"));
        // Takes the shared SessionHolder, null as the third argument and user u-1, which must
        // appear in the request path.
        TrainingApiClient client = new TrainingApiClient(context, SessionHolder.getInstance(), null, "u-1", account);
        // built as MarkActivityDoneOp builds it
        PrescribedActivityRequest request = new PrescribedActivityRequest();
        // Position 3 and idCr 12 are checked in the JSON body below.
        request.setPosition(3);
        request.setNewPrescribedPhysicalActivity(new ActivityEntry());
        request.setIdCr(12);

        ApiResponse<PerformedActivity> response = client.requestWorkout(request);

        RecordedRequest sent = server.takeRequest();
        // Only the end of the path is checked; the prefix comes from the server's base url.
        assertTrue(sent.getPath(), sent.getPath().endsWith("/Training/User/u-1/MarkPhysicalActivityAsDone"));
        JsonObject body = JsonParser.parseString(sent.getBody().readUtf8()).getAsJsonObject();
        // The token sent is the stored one, read before the reply's token replaces it.
        assertEquals("old-token", body.get("token").getAsString());
        assertEquals(12, body.get("idCr").getAsInt());
        assertEquals(3, body.get("position").getAsInt());
        assertEquals("pa-9", response.getData().getPerformedPhysicalActivityId());
        // After the call, the account's auth token of type auth_mywellness_token is the reply's
        // new-token.
        assertEquals("new-token", AccountManager.get(context).peekAuthToken(account, "auth_mywellness_token"));
    }

    @Test
    public void anErrorReplyKeepsTheStoredTokenAndCarriesTheErrors() throws Exception {
        // The reply holds only errors, with no data and no token to store.
        server.enqueue(new MockResponse().setBody("{\"errors\":[{\"field\":\"TokenNotValid\"}]}"));
        // Built with a plain ApiClient in place of the session holder.
        TrainingApiClient client = new TrainingApiClient(context, new ApiClient(), null, "u-1", account);

        ApiResponse<SavedPositionsData> response = client.markPhysicalActivitiesAsDone(new PositionsRequest());

        assertNull(response.getData());
        assertEquals("TokenNotValid", response.getErrors().get(0).getField());
        // The stored token is still old-token after the error reply.
        assertEquals("old-token", AccountManager.get(context).peekAuthToken(account, "auth_mywellness_token"));
    }
}
