/*
 * Tests BiometricsApi against a MockWebServer: the method, path, headers and body it sends, the
 * catalog reply parsed into the model, an error reply, and an HTTP failure. setUp builds one api
 * for "user-1" with null as the last argument, so the token the test checks is the one set on the
 * request object. Each test enqueues exactly one reply before its single call.
 */
package com.solnotor.mywellness.biometrics.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solnotor.mywellness.biometrics.Category;
import com.solnotor.mywellness.biometrics.MeasurementCatalog;
import com.solnotor.mywellness.measurement.service.request.FacilityTypeRequest;
import com.solnotor.mywellness.measurement.service.response.MeasurementCatalogResponse;
import com.solnotor.mywellness.sdk.android.common.internal.ApiClient;
import com.solnotor.mywellness.sdk.android.common.internal.StatusCodeException;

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
public class BiometricsApiTest {

    private MockWebServer server;
    private BiometricsApi api;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
        // what the app's start-up sets for every client
        ApiClient.baseUrl = server.url("/").toString();
        ApiClient.appIdHeader = "app-id";
        ApiClient.clientHeader = "android";
        ApiClient.sha1Key = "key";
        // "user-1" becomes the segment after /Biometrics/User in the request path.
        api = new BiometricsApi(RuntimeEnvironment.getApplication(), new ApiClient(), null, "user-1", null);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void measurementCatalogIsRequestedAndParsedIntoTheModel() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"data\":{"
                + "\"categories\":[{\"id\":\"BodyComposition\",\"name\":\"Body\",\"pictureUrl\":\"http://127.0.0.1/b.png\"}],"
                + "\"measurements\":[{\"id\":\"m1\",\"name\":\"Weight\",\"biometrics\":[]}]},"
                + "\"token\":\"next-token\"}"));

        // The token "t-1" set on the request is expected both in the body and in a Bearer
        // Authorization header.
        MeasurementCatalogResponse response = api.getMeasurementsDescriptors(new FacilityTypeRequest().setToken("t-1"));

        RecordedRequest request = server.takeRequest();
        assertEquals("POST", request.getMethod());
        assertEquals("/Biometrics/User/user-1/MeasurementsDescriptorList", request.getPath());
        JsonObject sent = JsonParser.parseString(request.getBody().readUtf8()).getAsJsonObject();
        assertEquals("t-1", sent.get("token").getAsString());
        assertEquals("Bearer t-1", request.getHeader("Authorization"));
        // The app id header carries the value set in appIdHeader during setUp.
        assertEquals("app-id", request.getHeader("X-MWAPPS-APPID"));

        MeasurementCatalog catalog = response.getData();
        Category category = catalog.getCategories().get(0);
        assertEquals("BodyComposition", category.getId());
        assertEquals("Body", category.getName());
        assertEquals("http://127.0.0.1/b.png", category.getPictureUrl());
        assertEquals("Weight", catalog.getMeasurements().get(0).getName());
        // The reply's token is exposed on the response object through getToken.
        assertEquals("next-token", response.getToken());
    }

    @Test
    public void serviceErrorsComeBackWithoutData() throws Exception {
        // A 200 reply with errors and no data; the errors use "message" rather than
        // "errorMessage".
        server.enqueue(new MockResponse().setBody(
                "{\"errors\":[{\"field\":\"TokenNotValid\",\"message\":\"expired\"}]}"));

        MeasurementCatalogResponse response = api.getMeasurementsDescriptors(new FacilityTypeRequest());

        // An error reply is returned as a response object with null data, not thrown.
        assertNull(response.getData());
        assertEquals(1, response.getErrors().size());
        assertEquals("TokenNotValid", response.getErrors().get(0).getField());
    }

    @Test
    public void httpFailureIsThrownAsStatusCode() throws Exception {
        // A 500 status with no body.
        server.enqueue(new MockResponse().setResponseCode(500));
        try {
            api.getMeasurementsDescriptors(new FacilityTypeRequest());
            // This line is reached only if no exception was thrown.
            fail("expected a StatusCodeException");
        } catch (StatusCodeException e) {
            // The exception message includes the HTTP status code, here 500.
            assertTrue(e.getMessage().contains("500"));
        }
    }
}
