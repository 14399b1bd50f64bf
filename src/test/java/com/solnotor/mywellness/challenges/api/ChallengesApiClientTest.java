package com.solnotor.mywellness.challenges.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.solnotor.mywellness.challenge.model.ParticipantsType;
import com.solnotor.mywellness.request.facility.ChallengeTokenRequest;
import com.solnotor.mywellness.response.facility.OutdoorResponse;
import com.solnotor.mywellness.sdk.android.common.internal.ApiClient;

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
public class ChallengesApiClientTest {

    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system choose a free port; server.url reports it afterwards.
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        ApiClient.baseUrl = server.url("/").toString();
        // Static values read by ApiClient are filled so the request can be built.
        ApiClient.appIdHeader = "app";
        ApiClient.clientHeader = "client";
        ApiClient.sha1Key = "key";
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void challengePositionIsPostedForTheUserAndParsed() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"data\":{\"participantsType\":\"Team\"},\"token\":\"t2\"}"));
        // Only the user id is given, as u7, and it must appear in the request path.
        ChallengesApiClient client = new ChallengesApiClient(RuntimeEnvironment.getApplication(), new ApiClient(), null, "u7", null);

        OutdoorResponse response = client.getChallengePosition(new ChallengeTokenRequest().setChallengeId("c9"));

        RecordedRequest request = server.takeRequest();
        assertEquals("POST", request.getMethod());
        // The path shows the user id from the constructor and a POST rather than a query string.
        assertEquals("/Challenges/User/u7/ChallengePosition", request.getPath());
        assertTrue(request.getBody().readUtf8().contains("\"challengeId\":\"c9\""));
        assertEquals(ParticipantsType.Team, response.getData().getParticipantsType());
        // The token sits beside data at the top level of the response.
        assertEquals("t2", response.getToken());
    }
}
