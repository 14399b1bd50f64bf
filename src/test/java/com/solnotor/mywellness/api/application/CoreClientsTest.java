/*
 * Each test makes exactly one call, then reads that call's single recorded request through the
 * sent helper, so sent must run after the client call returns. setUp stores "t-1" on a fresh
 * account, which lets the tests tell when a client copies the account token into the body. The
 * facility search test checks the opposite case, where no token may be sent.
 */
package com.solnotor.mywellness.api.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solnotor.mywellness.api.model.BookResult;
import com.solnotor.mywellness.api.request.bookings.FacilityTokenPayload;
import com.solnotor.mywellness.api.request.events.TokenRequest;
import com.solnotor.mywellness.api.request.modules.ModulesRequest;
import com.solnotor.mywellness.request.bodies.SyncRequest;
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

/** The Core clients: each sends its request to its Core path and parses the reply into the model. */
@RunWith(RobolectricTestRunner.class)
public class CoreClientsTest {

    private MockWebServer server;
    private Context context;
    private Account account;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
        ApiClient.baseUrl = server.url("/").toString();
        context = RuntimeEnvironment.getApplication();
        account = AccountUtils.createAccount(context, "member@example.org");
        AccountUtils.setAuthToken(context, account, "t-1");
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * takeRequest waits for the next recorded request, and because each test makes one call this
     * is always the request that call sent. The path is passed as the assertion message so a
     * mismatch shows the actual path.
     */
    private JsonObject sent(String pathEnd) throws Exception {
        RecordedRequest request = server.takeRequest();
        assertTrue(request.getPath(), request.getPath().endsWith(pathEnd));
        return JsonParser.parseString(request.getBody().readUtf8()).getAsJsonObject();
    }

    @Test
    public void calendarEventBookSendsTheAccountTokenAndKeepsTheNewOne() throws Exception {
        // The reply gives "Booked" as data and a new token "t-2".
        server.enqueue(new MockResponse().setBody("{\"data\":\"Booked\",\"token\":\"t-2\"}"));
        CalendarEventClient client = new CalendarEventClient(context, new ApiClient(), null, "ev-1", account);

        // The value set on the request is expected in the body as an integer under partitionDate.
        BookResult result = client.book(new SyncRequest().setPartitionDate(20261213)).getData();

        JsonObject body = sent("/Core/CalendarEvent/ev-1/Book");
        // The body carries the account's token "t-1" even though the SyncRequest had no token set.
        assertEquals("t-1", body.get("token").getAsString());
        assertEquals(20261213, body.get("partitionDate").getAsInt());
        assertEquals(BookResult.Booked, result);
        // After the reply the account holds "t-2", so the token from the reply replaced the stored
        // one.
        assertEquals("t-2", AccountManager.get(context).peekAuthToken(account, "auth_mywellness_token"));
    }

    @Test
    public void facilityPrivacyPolicyIsParsedIntoTheSettings() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"data\":{\"privacyPolicyText\":\"Be kind\"}}"));
        FacilityApi api = new FacilityApi(context, new ApiClient(), null, "fac-1", account);

        // The TokenRequest is empty, and the token checked in the body comes from the account.
        String text = api.getPrivacyPolicy(new TokenRequest()).getData().getPrivacyPolicyText();

        assertEquals("t-1", sent("/Core/Facility/fac-1/GetPrivacyPolicy").get("token").getAsString());
        assertEquals("Be kind", text);
    }

    @Test
    public void serviceStaffsAreParsedIntoThePage() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"data\":{\"totalCount\":1,\"items\":[{\"staffId\":\"st-4\"}]}}"));
        ServiceApi api = new ServiceApi(context, new ApiClient(), null, "svc-1", account);

        // get(0) reads the only item of the paged reply, whose totalCount is 1.
        String staffId = api.getStaffs(new FacilityTokenPayload()).getData().getItems().get(0).getStaffId();

        // The returned body is not used here; the call checks the path and consumes the recorded
        // request.
        sent("/Core/Service/svc-1/Staffs");
        assertEquals("st-4", staffId);
    }

    @Test
    public void staffDetailsAreParsedIntoTheProfile() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"data\":{\"id\":\"st-4\",\"description\":\"Coach\"}}"));
        StaffApi api = new StaffApi(context, new ApiClient(), null, "st-4", account);

        String description = api.getDetails(new TokenRequest()).getData().getDescription();

        sent("/Core/Staff/st-4/Details");
        assertEquals("Coach", description);
    }

    @Test
    public void facilitySearchSendsNoTokenAndParsesTheFacilities() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"data\":{\"totalCount\":1,\"items\":[{\"city\":\"Cesena\"}]}}"));
        // This client gets the same account, which holds a token, as the other clients.
        FacilitySearchClient client = new FacilitySearchClient(context, new ApiClient(), null, "chain-1", account);

        String city = client.searchFacilities(new ModulesRequest()).getData().getItems().get(0).getCity();

        // The search body must have no token field at all, even though the account has one.
        assertTrue(!sent("/Core/Chain/chain-1/SearchFacilities").has("token"));
        assertEquals("Cesena", city);
    }
}
