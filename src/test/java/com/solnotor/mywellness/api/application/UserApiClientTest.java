/*
 * Tests the profile and visit-log calls of UserApiClient against a MockWebServer, with "token-1"
 * stored on a fresh account in setUp. Each test enqueues one reply, makes one call and reads back
 * the single recorded request. Together the tests trace the token's round trip: the stored token
 * goes out in both the body and the Authorization header, a token in the reply replaces it, and a
 * reply without one leaves it as it was.
 */
package com.solnotor.mywellness.api.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solnotor.mywellness.api.model.VisitRecord;
import com.solnotor.mywellness.api.request2.BrandedFacilityRequest;
import com.solnotor.mywellness.api.request2.EventsQueryRequest;
import com.solnotor.mywellness.json.responses.ProfileSummaryResponse;
import com.solnotor.mywellness.json.responses.SubscriptionResponse;
import com.solnotor.mywellness.sdk.android.common.internal.ApiClient;
import com.solnotor.mywellness.sdk.android.common.internalInterface.AccountUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.TimeZone;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class UserApiClientTest {

    private MockWebServer server;
    private Context context;
    private Account account;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
        ApiClient.baseUrl = server.url("/").toString();
        ApiClient.appIdHeader = "app-id";
        ApiClient.clientHeader = "android";
        ApiClient.sha1Key = "key";
        context = RuntimeEnvironment.getApplication();
        account = AccountUtils.createAccount(context, "member@example.org");
        AccountUtils.setAuthToken(context, account, "token-1");
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void userProfileIsAskedWithTheAccountTokenAndTheRotatedTokenIsStored() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"data\":{\"id\":\"u-1\",\"firstName\":\"Ana\","
                + "\"facilities\":[{\"id\":\"f-1\",\"name\":\"Club\"}]},\"token\":\"token-2\"}"));
        // "client-1" becomes the segment after /Core/User in the path; "fac" goes in the third
        // argument and does not appear in the checked path.
        UserApiClient client = new UserApiClient(context, new ApiClient(), "fac", "client-1", account);

        // Only chainId is set on the request, and the token checked in the body is added from the
        // account.
        ProfileSummaryResponse response = client.getUserProfile(new BrandedFacilityRequest().setChainId("chain-9"));

        RecordedRequest request = server.takeRequest();
        assertEquals("POST", request.getMethod());
        assertEquals("/Core/User/client-1/UserProfile", request.getPath());
        JsonObject sent = JsonParser.parseString(request.getBody().readUtf8()).getAsJsonObject();
        assertEquals("token-1", sent.get("token").getAsString());
        assertEquals("chain-9", sent.get("chainId").getAsString());
        // The same stored token is also sent as a Bearer Authorization header.
        assertEquals("Bearer token-1", request.getHeader("Authorization"));

        assertEquals("u-1", response.getData().getUserId());
        assertEquals("Ana", response.getData().getFirstName());
        // The nested facilities array is parsed into the profile's list of facilities.
        assertEquals("Club", response.getData().getFacilities().get(0).getName());
        // "token-2" from the reply now replaces "token-1" on the account.
        assertEquals("token-2", AccountManager.get(context).peekAuthToken(account, "auth_mywellness_token"));
    }

    @Test
    public void visitLogIsParsedWithItsDates() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"data\":{\"items\":[{\"facilityId\":\"f-1\","
                + "\"checkInDate\":\"2026-03-04T10:15:00Z\",\"partitionDate\":20260304}]}}"));
        UserApiClient client = new UserApiClient(context, new ApiClient(), "fac", "client-1", account);

        SubscriptionResponse response = client.getVisitLog(new EventsQueryRequest().setFacilityId("f-1").setFrom(1).setTo(10));

        assertEquals("/Core/User/client-1/GetVisitLog", server.takeRequest().getPath());
        VisitRecord visit = response.getData().getItems().get(0);
        assertEquals("f-1", visit.getFacilityId());
        // getPartitionDate returns an Integer, so the expected value is boxed to make assertEquals
        // compare two objects.
        assertEquals(Integer.valueOf(20260304), visit.getPartitionDate());
        // The time string ends in Z, so it is read in a UTC calendar; the default time zone would
        // give a different hour on machines not set to UTC.
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        utc.setTime(visit.getCheckInDate());
        assertEquals(10, utc.get(Calendar.HOUR_OF_DAY));
        assertEquals(15, utc.get(Calendar.MINUTE));
    }

    @Test
    public void aReplyWithoutTokenLeavesTheStoredTokenAndCarriesTheErrors() throws Exception {
        server.enqueue(new MockResponse().setBody(
                "{\"errors\":[{\"field\":\"TokenNotValid\",\"errorMessage\":\"expired\"}]}"));
        // This test passes null where the other tests pass "fac".
        UserApiClient client = new UserApiClient(context, new ApiClient(), null, "client-1", account);

        ProfileSummaryResponse response = client.getUserProfile(new BrandedFacilityRequest());

        assertNull(response.getData());
        assertEquals("TokenNotValid", response.getErrors().get(0).getField());
        // The reply carries no token, so the stored "token-1" is kept.
        assertEquals("token-1", AccountManager.get(context).peekAuthToken(account, "auth_mywellness_token"));
    }
}
