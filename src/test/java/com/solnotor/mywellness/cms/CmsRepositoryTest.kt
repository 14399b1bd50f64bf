/*
 * Runs CmsRepository against a MockWebServer whose dispatcher answers the equipment search and the
 * online-machines request by path, and returns 404 for anything else. The repository combines both
 * replies. For each equipment it counts the machines reported online at one of its positions, and
 * counts as free those not marked as in a workout. Results arrive as LiveData of Resource, which
 * await drains by idling the main looper.
 */
package com.solnotor.mywellness.cms

import android.os.Looper
import androidx.lifecycle.LiveData
import com.solnotor.mywellness.api.core.common.CommonClient
import com.solnotor.mywellness.cms.service.CmsService
import com.solnotor.mywellness.cms.storage.CmsCache
import com.solnotor.mywellness.livedata.BaseApiClient
import com.solnotor.mywellness.sdk.android.arch.core.LoadState
import com.solnotor.mywellness.sdk.android.arch.core.Resource
import com.solnotor.mywellness.sdk.android.common.internal.ApiClient
import com.solnotor.mywellness.sdk.android.common.internalInterface.AccountUtils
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
class CmsRepositoryTest {

    private val server = MockWebServer()
    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = when {
                request.path == "/cms/api/equipment/search" -> MockResponse().setBody(
                    """{"data":{"equipments":[{"name":"Treadmill","code":"T1","positions":[1,2,3]},{"name":"Bike","code":"B1","positions":[5]}]}}"""
                )
                request.path!!.endsWith("/GetOnlineEquipments") -> MockResponse().setBody(
                    """{"data":{"equipments":[{"serial":"s1","equipmentCode":1,"inWorkout":true},{"serial":"s2","equipmentCode":2},
                    {"serial":"s3","equipmentCode":5,"inWorkout":false},{"equipmentCode":3}]}}"""
                )
                else -> MockResponse().setResponseCode(404)
            }
        }
        server.start()
        // ApiClient.baseUrl is static, so it is set before any client is created.
        ApiClient.baseUrl = server.url("/").toString()
        val account = AccountUtils.createAccount(context, "member@example.org")
        AccountUtils.storeAccountName(context, account)
    }

    @After
    fun tearDown() {
        server.shutdown()
        // CommonClient is a shared instance, and clearing it keeps the next test from reusing a
        // client bound to this stopped server.
        CommonClient.instance = null
    }

    private fun <T> LiveData<Resource<T>>.await(): Resource<T> {
        var last: Resource<T>? = null
        observeForever { last = it }
        // Up to 300 rounds of 10 ms give about 3 s. Each round runs queued main-thread work so
        // that posted values reach the observer, and the first value that is not LOADING is
        // returned.
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (last != null && last!!.status != LoadState.LOADING) return last!!
            Thread.sleep(10)
        }
        // On timeout the last value is returned even if it is still LOADING, and the !! throws if
        // nothing was ever emitted.
        return last!!
    }

    @Test
    fun eachEquipmentCountsTheMachinesOnItsPositionsAndTheFreeOnes() {
        val service = CmsService(context, BaseApiClient.ApiConfig("1.0", 1, false))
        CommonClient.instance = null
        // The shared client is rebuilt on the /cms/ base so that its requests reach the path the
        // dispatcher matches.
        CommonClient.getOrCreate(server.url("/cms/").toString())
        val repository = CmsRepository(service, CmsCache(context))

        val result = repository.getEquipmentAvailabilities("f1", "http://127.0.0.1/", true).await()

        assertEquals(LoadState.SUCCESS, result.status)
        val byName = result.data!!.associateBy { it.name }
        // positions 1 and 2 hold machines (a machine without a serial is not counted), one is in use
        assertEquals(2, byName.getValue("Treadmill").sortOrder)
        assertEquals(1, byName.getValue("Treadmill").quantity)
        assertEquals(1, byName.getValue("Bike").sortOrder)
        assertEquals(1, byName.getValue("Bike").quantity)
    }
}
