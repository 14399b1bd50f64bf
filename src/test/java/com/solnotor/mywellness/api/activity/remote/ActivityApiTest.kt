/*
 * Drives ActivityApi against a local MockWebServer to check the JSON it posts and how an error
 * reply becomes a result. setUp points the static ApiClient base URL at the server and stores an
 * account with user id "user-7" and a token, and the request path is built from that user id. The
 * server is shut down after each test, so every test gets its own port and its own reply queue.
 */
package com.solnotor.mywellness.api.activity.remote

import android.content.Context
import com.google.gson.JsonParser
import com.solnotor.mywellness.livedata.BaseApiClient
import com.solnotor.mywellness.sdk.android.arch.core.ApiErrorResponse
import com.solnotor.mywellness.sdk.android.common.internal.ApiClient
import com.solnotor.mywellness.sdk.android.common.internalInterface.AccountUtils
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class ActivityApiTest {

    private lateinit var server: MockWebServer
    private lateinit var context: Context

    @Before
    fun setUp() {
        server = MockWebServer()
        server.start()
        // baseUrl is static and shared by every client, so it is set again for each new server
        // port before the api is built.
        ApiClient.baseUrl = server.url("/").toString()
        context = RuntimeEnvironment.getApplication()
        val account = AccountUtils.createAccount(context, "member@example.org")
        AccountUtils.storeAccountName(context, account)
        AccountUtils.setUserId(context, account, "user-7")
        AccountUtils.setAuthToken(context, account, "token-1")
    }

    @After
    fun tearDown() {
        server.shutdown()
    }

    @Test
    fun aResultForAnyFacilityLeavesTheFacilityOutAndJoinsTheServersErrors() {
        server.enqueue(MockResponse().setBody(
            "{\"errors\":[{\"errorMessage\":\"A\"},{\"errorMessage\":\"B\"}]}"))
        val api = ActivityApi(context, BaseApiClient.ApiConfig("1.0", 1, false))

        // The first argument, "f-1", is a facility id, and the assertions below expect it not to
        // be sent.
        val result = api.getActivityHistory("f-1", "pa-3", false, Date(0), emptyList())

        val request = server.takeRequest()
        assertEquals("/Training/User/user-7/SaveTrackingActivityResult", request.path)
        val sent = JsonParser.parseString(request.body.readUtf8()).asJsonObject
        // Even though a facility id was passed, the body has no facilityId key, while the activity
        // id is nested inside trackingActivityResult.
        assertFalse(sent.has("facilityId"))
        assertEquals("pa-3", sent.getAsJsonObject("trackingActivityResult").get("physicalActivityId").asString)
        // The reply's two errorMessage values are joined in order with ", ", so "A" and "B" give
        // "A, B".
        assertEquals("A, B", (result as ApiErrorResponse).message)
    }
}
