/*
 * Exercises the user repository against a local mock HTTP server. It covers downloading, storing
 * and chain-filtering facilities, a failed download, filtering of facility tiles, coach lookup,
 * and a profile missing its extended part. Before each test the API base address points at the
 * server, a signed-in account with a user id and token is created, and user storage is emptied.
 * Results arrive as LiveData of Resource, and the await extension drives the main looper until a
 * non-loading state appears. The server answers either from an in-order queue of enqueued
 * responses or from a dispatcher keyed on the path's suffix.
 */
package com.solnotor.mywellness.user.repository

import android.content.Context
import android.os.Looper
import androidx.lifecycle.LiveData
import com.solnotor.mywellness.api.service2.MyWellnessService
import com.solnotor.mywellness.livedata.BaseApiClient
import com.solnotor.mywellness.sdk.android.arch.core.LoadState
import com.solnotor.mywellness.sdk.android.arch.core.Resource
import com.solnotor.mywellness.sdk.android.common.internal.ApiClient
import com.solnotor.mywellness.sdk.android.common.internalInterface.AccountUtils
import com.solnotor.mywellness.v2.data.user.local.UserStorage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BaseUserRepositoryTest {

    /**
     * A new server, storage and repository are built for every test in setUp.
     */
    private lateinit var server: MockWebServer
    private lateinit var context: Context
    private lateinit var storage: UserStorage
    private lateinit var repository: BaseUserRepository

    @Before
    fun setUp() {
        server = MockWebServer()
        server.start()
        // The request paths asserted below are relative to this address.
        ApiClient.baseUrl = server.url("/").toString()
        context = RuntimeEnvironment.getApplication()
        val account = AccountUtils.createAccount(context, "member@example.org")
        AccountUtils.storeAccountName(context, account)
        // The stored user id user-7 is what appears in request paths such as
        // /Core/User/user-7/MyFacilities.
        AccountUtils.setUserId(context, account, "user-7")
        AccountUtils.setAuthToken(context, account, "token-1")
        storage = UserStorage(context)
        // the database outlives a single test
        runBlocking(Dispatchers.IO) { storage.clear() }
        // The repository gets the same storage instance the tests read back from, so assertions on
        // storage see exactly what it wrote.
        repository = BaseUserRepository(context, storage, MyWellnessService(context, BaseApiClient.ApiConfig("1.0", 1, false)))
    }

    @After
    fun tearDown() {
        // Storage is not cleared here; setUp does that before the next test.
        server.shutdown()
    }

    /**
     * An observer keeps the latest emission. For up to 300 rounds the main looper's pending tasks
     * run, then the thread sleeps 10 ms, about 3 s of sleeping in all. The first value whose
     * status is not LOADING is returned. If only LOADING ever arrives, that value comes back and
     * the caller's status check fails. If nothing arrives, the !! throws.
     */
    private fun <T> LiveData<Resource<T>>.await(): Resource<T> {
        var last: Resource<T>? = null
        observeForever { last = it }
        repeat(300) {
            // Posted LiveData values and main-thread callbacks only run when the Robolectric main
            // looper is idled. The sleep gives background network and database work time to
            // progress between rounds.
            shadowOf(Looper.getMainLooper()).idle()
            if (last != null && last!!.status != LoadState.LOADING) return last!!
            Thread.sleep(10)
        }
        return last!!
    }

    @Test
    fun theUsersFacilitiesAreDownloadedStoredAndFilteredByChain() {
        // The third facility has an empty id, which makes it the one expected to be left out of
        // storage.
        server.enqueue(MockResponse().setBody(
            "{\"data\":{\"facilities\":[" +
                "{\"id\":\"f-1\",\"name\":\"Club One\",\"chainFacilityId\":\"c-1\"}," +
                "{\"id\":\"f-2\",\"name\":\"Club Two\",\"chainFacilityId\":\"c-2\"}," +
                "{\"id\":\"\",\"name\":\"No id\"}]},\"token\":\"token-2\"}"))

        val all = repository.getUserFacilities().await()

        assertEquals(LoadState.SUCCESS, all.status)
        // takeRequest returns the first recorded request, here the only one.
        assertEquals("/Core/User/user-7/MyFacilities", server.takeRequest().path)
        // the facility without an id is not kept
        assertEquals(listOf("f-1", "f-2"), runBlocking { storage.getUserFacilities() }.mapNotNull { it.id }.sorted())

        // freshly stored facilities are served from storage, filtered by their chain
        val chain = repository.getUserFacilities("c-2").await()
        assertEquals(listOf("Club Two"), chain.data!!.map { it.name })
        // A count of 1 shows the chain-filtered call was served from storage, since a second
        // download would raise it to 2.
        assertEquals(1, server.requestCount)
    }

    @Test
    fun aFailedDownloadIsAnErrorAndStoresNothing() {
        // The answer is a 500 with a non-JSON body. The result must be ERROR, and the storage
        // emptied in setUp must stay empty.
        server.enqueue(MockResponse().setResponseCode(500).setBody("oops"))

        val result = repository.getUserFacilities().await()

        assertEquals(LoadState.ERROR, result.status)
        assertEquals(0, runBlocking { storage.getUserFacilities() }.size)
    }

    @Test
    fun facilityTilesDropTheActionsTheUserLacksAndMemberPortalTiles() {
        // Answers by path suffix, so the two requests may arrive in any order; any other path gets
        // 404.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = when {
                request.path!!.endsWith("/MyFacilityActions") -> MockResponse().setBody(
                    "{\"data\":{\"facilityId\":\"f-1\",\"facilitiesUserActions\":[\"view_challenge\"]}}")
                request.path!!.endsWith("/MyWellnessAppCustomization") -> MockResponse().setBody(
                    "{\"data\":{\"facilityAreaData\":{\"tiles\":[" +
                        "{\"type\":\"ClassTimetable\",\"isVisible\":true}," +
                        "{\"type\":\"Challenges\",\"isVisible\":true}," +
                        "{\"type\":\"GetTrainingProgram\",\"isVisible\":true}," +
                        "{\"type\":\"VideoOnDemand\",\"isVisible\":true}," +
                        "{\"type\":\"MemberPortal\",\"isVisible\":true}]}}}")
                else -> MockResponse().setResponseCode(404)
            }
        }

        val tiles = repository.getFacilityTiles("f-1", false, false).await()

        // Five visible tiles come in, but the user holds only the view_challenge action. The
        // expected set is ClassTimetable, the SuggestedClasses tile added with it, and Challenges,
        // so GetTrainingProgram, VideoOnDemand and MemberPortal are dropped. A set comparison
        // ignores order.
        assertEquals(LoadState.SUCCESS, tiles.status)
        // a visible class timetable brings a suggested-classes tile with it
        assertEquals(setOf("ClassTimetable", "SuggestedClasses", "Challenges"), tiles.data!!.map { it.type }.toSet())
    }

    @Test
    fun aCoachIsLookedUpAfterTheWholeStaffListIsStored() {
        // Only this one response is enqueued, so the second lookup below has to be answered from
        // the stored staff list, which the request count confirms.
        server.enqueue(MockResponse().setBody(
            "{\"data\":[{\"staffId\":\"s-1\",\"userId\":\"u-ann\",\"firstName\":\"Ann\",\"facilityId\":\"f-1\"}," +
                "{\"staffId\":\"s-2\",\"userId\":\"u-bob\",\"firstName\":\"Bob\",\"facilityId\":\"f-1\"}]}"))

        val coach = repository.getCoach("u-bob", false).await()

        assertEquals("/Core/User/user-7/MyCoaches", server.takeRequest().path)
        assertEquals("Bob", coach.data!!.firstName)
        // the other coach was stored with it, so no further request is made
        assertEquals("Ann", repository.getCoach("u-ann", false).await().data!!.firstName)
        // Both lookups together made a single request.
        assertEquals(1, server.requestCount)
    }

    @Test
    fun aProfileWithoutItsExtendedPartIsAnError() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse =
                if (request.path!!.endsWith("/Details")) MockResponse().setBody("{\"data\":{\"userId\":\"user-7\"}}")
                else MockResponse().setBody("{}")
        }

        // Details returns only a userId, and every other path returns an empty JSON object, so the
        // extended part is absent and the combined profile must be ERROR.
        assertEquals(LoadState.ERROR, repository.getUserProfile().await().status)
    }
}
