/*
 * Tests the facility repository with its real storage and API client. It covers reading back the
 * selected facility and its chain, the error when none is selected, a repeated join check refused
 * unless forced, and which user id the facility web-view request carries. Storage and repository
 * are built per test instance from the Robolectric application. The await helper drives the main
 * looper until a non-loading Resource arrives or ten seconds pass.
 */
package com.solnotor.mywellness.v2.data.facility

import android.os.Looper
import androidx.lifecycle.LiveData
import com.solnotor.mywellness.remote.facility.FacilityApi
import com.solnotor.mywellness.sdk.android.arch.core.LoadState
import com.solnotor.mywellness.sdk.android.arch.core.Resource
import com.solnotor.mywellness.sdk.android.common.internal.ApiClient
import com.solnotor.mywellness.sdk.android.common.internalInterface.AccountUtils
import com.solnotor.mywellness.v2.data.facility.local.FacilityStorage
import com.solnotor.mywellness.v2.data.facility.local.model.FacilityProfile
import com.solnotor.mywellness.v2.utils.ModuleInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FacilityRepositoryTest {

    private val context = RuntimeEnvironment.getApplication()
    /**
     * The same storage instance goes to the repository, so what the tests write here is what the
     * repository reads.
     */
    private val storage = FacilityStorage(context)
    private val repository = FacilityRepository(FacilityApi(context, ModuleInfo), storage)

    /**
     * Stops on a wall-clock deadline of 10 000 ms instead of a round count. On timeout it throws
     * an AssertionError that includes the last value seen, so a stalled LiveData fails with a
     * message rather than a null.
     */
    private fun <T> LiveData<Resource<T>>.await(): Resource<T> {
        var last: Resource<T>? = null
        observeForever { last = it }
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            last?.let { if (it.status != LoadState.LOADING) return it }
            Thread.sleep(10)
        }
        throw AssertionError("no result, last: $last")
    }

    @Test
    fun theSelectedFacilityIsReadBackFromTheDatabase() {
        runBlocking(Dispatchers.IO) {
            // The write runs on the IO dispatcher inside runBlocking, so it has finished before
            // the repository reads.
            storage.setSelectedFacility(FacilityProfile(id = "f1", name = "Harbour Club"), FacilityProfile(id = "c1"))
        }
        val result = repository.getSelectedFacility().await()
        assertEquals(LoadState.SUCCESS, result.status)
        assertEquals("Harbour Club", result.data!!.facility!!.name)
        assertEquals("c1", result.data!!.chainFacility!!.id)
    }

    @Test
    fun noSelectedFacilityIsAnError() {
        // Clearing first keeps the no-selection case independent of what another test left in the
        // database.
        runBlocking(Dispatchers.IO) { storage.clear() }
        assertEquals(LoadState.ERROR, repository.getSelectedFacility().await().status)
    }

    @Test
    fun joiningAgainWithinFourHoursIsRefusedUnlessForced() {
        // The first unforced check for f9 returns true, and the same check right after returns
        // false, so the first call leaves state the second one sees. A forced check then returns
        // true despite it.
        assertEquals(true, repository.canJoinFacility("f9", false).await().data)
        assertEquals(false, repository.canJoinFacility("f9", false).await().data)
        assertEquals(true, repository.canJoinFacility("f9", true).await().data)
    }

    @Test
    fun theFacilityInfoIsAskedForTheStoredUserNotItsToken() {
        // Only this test needs the network, so it starts its own server and points the base
        // address at it before any request is made.
        val server = MockWebServer().apply { start() }
        ApiClient.baseUrl = server.url("/").toString()
        val account = AccountUtils.createAccount(context, "member@example.org")
        AccountUtils.storeAccountName(context, account)
        AccountUtils.setUserId(context, account, "user-7")
        AccountUtils.setAuthToken(context, account, "token-1")
        // The body is an empty data object, because only the request path is checked.
        server.enqueue(MockResponse().setBody("{\"data\":{}}"))

        repository.getFacilityWebViewData().await()

        // The path carries the stored user id user-7.
        assertEquals("/Core/User/user-7/GetFacilityUserData", server.takeRequest().path)
        server.shutdown()
    }
}
