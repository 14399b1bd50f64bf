/*
 * Calls FetchFacilityProfile.handle directly against a MockWebServer and checks both the request
 * it builds and the Bundle it returns. Before each test, setUp stores an account with a user id
 * and an auth token; the handler hands that user id back alongside the profile. One test covers a
 * profile response. The other covers an error body, which comes back as an errors string in place
 * of the profile.
 */
package com.solnotor.mywellness.facilityprofile

import android.content.Context
import android.os.Bundle
import com.google.gson.JsonParser
import com.solnotor.mywellness.sdk.android.common.internal.ApiClient
import com.solnotor.mywellness.sdk.android.common.internalInterface.AccountUtils
import com.solnotor.mywellness.southpacifichealthclub.R
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FetchFacilityProfileTest {

    private lateinit var server: MockWebServer
    private lateinit var context: Context

    @Before
    fun setUp() {
        server = MockWebServer()
        // start() with no arguments binds a free port, and the base URL is taken from it before
        // any request is made.
        server.start()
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
    fun theFacilitysPublicProfileIsAskedForTheLoginDomainAndHandedBackAsJson() {
        server.enqueue(MockResponse().setBody("{\"data\":{\"name\":\"Club\"}}"))
        val args = Bundle()
        args.putString("args_facility_id", "f-9")

        // handle returns its result Bundle directly on the test thread, so no looper needs to run
        // before the checks.
        val result = FetchFacilityProfile().handle(context, args)

        val request = server.takeRequest()
        assertEquals("/Core/Facility/f-9/PublicProfile", request.path)
        val sent = JsonParser.parseString(request.body.readUtf8()).asJsonObject
        // The domain comes from a string resource, so the expected value is read from the same
        // resource rather than written out.
        assertEquals(context.getString(R.string.third_party_login_domain), sent.get("domain").asString)
        assertTrue(sent.get("publicPageData").asBoolean)
        assertEquals("user-7", result.getString("result_user_id"))
        // Only the data object of the response is handed back, as a JSON string; here its name is
        // Club.
        val profile = JsonParser.parseString(result.getString("result_facility_profile")).asJsonObject
        assertEquals("Club", profile.get("name").asString)
    }

    @Test
    fun serverErrorsAreHandedBackInsteadOfAProfile() {
        server.enqueue(MockResponse().setBody("{\"errors\":[{\"errorMessage\":\"unknown facility\"}]}"))
        val args = Bundle()
        args.putString("args_facility_id", "f-9")

        val result = FetchFacilityProfile().handle(context, args)

        assertNull(result.getString("result_facility_profile"))
        // The error text ends up in the errors string, so the errorMessage from the body appears
        // inside it.
        assertTrue(result.getString("errors")!!.contains("unknown facility"))
    }
}
