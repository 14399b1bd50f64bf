/*
 * Tests MyWellnessService against a MockWebServer with an account whose user id is "user-7" and
 * whose token is "token-1". The service is built in setUp only after those values are stored. Each
 * test enqueues its replies in the order the service sends its requests. The cases are a
 * single-call facility list, a two-call leaderboard that first learns the user's position and then
 * loads a window around it, and a server error.
 */
package com.solnotor.mywellness.api.service2

import android.content.Context
import com.google.gson.JsonParser
import com.solnotor.mywellness.api.model.Facility
import com.solnotor.mywellness.livedata.BaseApiClient
import com.solnotor.mywellness.sdk.android.arch.core.ApiErrorResponse
import com.solnotor.mywellness.sdk.android.arch.core.ApiSuccess
import com.solnotor.mywellness.sdk.android.common.internal.ApiClient
import com.solnotor.mywellness.sdk.android.common.internalInterface.AccountUtils
import com.solnotor.mywellness.v2.data.user.local.model.LeaderboardSumUp
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MyWellnessServiceTest {

    private lateinit var server: MockWebServer
    private lateinit var context: Context
    private lateinit var service: MyWellnessService

    @Before
    fun setUp() {
        server = MockWebServer()
        server.start()
        ApiClient.baseUrl = server.url("/").toString()
        context = RuntimeEnvironment.getApplication()
        val account = AccountUtils.createAccount(context, "member@example.org")
        AccountUtils.storeAccountName(context, account)
        AccountUtils.setUserId(context, account, "user-7")
        AccountUtils.setAuthToken(context, account, "token-1")
        service = MyWellnessService(context, BaseApiClient.ApiConfig("1.0", 1, false))
    }

    @After
    fun tearDown() {
        server.shutdown()
    }

    @Test
    fun facilitiesOfAChainAreAskedForTheStoredUserAndParsed() {
        server.enqueue(MockResponse().setBody(
            "{\"data\":{\"facilities\":[{\"id\":\"f-1\",\"name\":\"Club\"}]},\"token\":\"token-2\"}"))

        val result = service.getFacilities("chain-9")

        val request = server.takeRequest()
        // The path uses the user id stored on the account, not a value passed to getFacilities.
        assertEquals("/Core/User/user-7/MyFacilities", request.path)
        val sent = JsonParser.parseString(request.body.readUtf8()).asJsonObject
        assertEquals("chain-9", sent.get("chainId").asString)
        assertEquals("token-1", sent.get("token").asString)
        // data is the list taken from data.facilities in the reply.
        val facilities: List<Facility> = (result as ApiSuccess).data
        assertEquals("Club", facilities.single().name)
    }

    @Test
    fun myLeaderboardLoadsTheWindowAroundTheUserAndKeepsTheNeighbours() {
        // First reply: only the user's position, 20, is used; the single item just answers the
        // one-row request.
        server.enqueue(MockResponse().setBody("{\"data\":{\"userPosition\":20,\"items\":[{\"pos\":1}]}}"))
        // Eleven rows for positions 12 through 22, the same range the second request asks for.
        val rows = (12..22).joinToString(",") { "{\"pos\":$it,\"nickName\":\"n$it\"}" }
        server.enqueue(MockResponse().setBody("{\"data\":{\"userPosition\":20,\"items\":[$rows]}}"))

        val result = service.getMyLeaderboard("f-1")

        val first = JsonParser.parseString(server.takeRequest().body.readUtf8()).asJsonObject
        assertEquals(1, first.get("limit").asInt)
        val window = JsonParser.parseString(server.takeRequest().body.readUtf8()).asJsonObject
        // The second request starts at position 12 and asks for 11 rows, which for a user at 20
        // spans positions 12 to 22.
        assertEquals(12, window.get("from").asInt)
        assertEquals(11, window.get("limit").asInt)
        val sumUp: LeaderboardSumUp = (result as ApiSuccess).data
        assertEquals(20, sumUp.userPosition)
        // Of the eleven rows, only 19, 20 and 21 (the user and one neighbour on each side) are
        // kept in people.
        assertEquals(listOf(19, 20, 21), sumUp.people.map { it.position })
    }

    @Test
    fun aServerErrorBecomesAnErrorResult() {
        // A 500 status with a body that is not JSON.
        server.enqueue(MockResponse().setResponseCode(500).setBody("oops"))

        val result = service.getFacilities("chain-9")

        // The failure comes back as an ApiErrorResponse result instead of being thrown.
        assertTrue(result is ApiErrorResponse)
    }
}
