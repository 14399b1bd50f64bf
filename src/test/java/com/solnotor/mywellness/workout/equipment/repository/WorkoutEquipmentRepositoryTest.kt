/*
 * Runs the equipment repository's activity-name lookup against a local mock server and a signed-in
 * account, then watches the LiveData it returns until it leaves the loading state. The server
 * names the activity only on the details endpoint and answers every other call with an empty data
 * object; the test expects success with that name.
 */
package com.solnotor.mywellness.workout.equipment.repository

import android.os.Looper
import com.solnotor.mywellness.livedata.BaseApiClient
import com.solnotor.mywellness.sdk.android.arch.core.LoadState
import com.solnotor.mywellness.sdk.android.arch.core.Resource
import com.solnotor.mywellness.sdk.android.common.internal.ApiClient
import com.solnotor.mywellness.sdk.android.common.internalInterface.AccountUtils
import com.solnotor.mywellness.v2.data.training.workout.local.WorkoutStorage
import com.solnotor.mywellness.workout.equipment.remote.RemoteWorkoutService
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WorkoutEquipmentRepositoryTest {

    @Test
    fun aScannedActivityWithoutADurationIsRecordedAndNamed() {
        val server = MockWebServer()
        server.dispatcher = object : Dispatcher() {
            // The path is read with !! since RecordedRequest exposes it as nullable.
            override fun dispatch(request: RecordedRequest): MockResponse =
                if (request.path!!.endsWith("/GetTrackingActivityDetails"))
                    MockResponse().setBody("{\"data\":{\"trackingActivity\":{\"name\":\"Rowing\"}}}")
                else MockResponse().setBody("{\"data\":{}}")
        }
        server.start()
        ApiClient.baseUrl = server.url("/").toString()
        val context = RuntimeEnvironment.getApplication()
        val account = AccountUtils.createAccount(context, "member@example.org")
        AccountUtils.storeAccountName(context, account)
        AccountUtils.setAuthToken(context, account, "token-1")
        val repository = WorkoutEquipmentRepository(WorkoutStorage(context),
            RemoteWorkoutService(context, BaseApiClient.ApiConfig("1.0", 1, false)))

        var last: Resource<String>? = null
        // observeForever keeps the LiveData active without a lifecycle owner, and last keeps only
        // the most recent value.
        repository.observeActivityName("f-1", "pa-1").observeForever { last = it }
        // Up to 300 passes of about 10 ms, roughly three seconds; each pass idles the main looper
        // so posted results reach the observer.
        for (i in 0 until 300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (last != null && last!!.status != LoadState.LOADING) break
            Thread.sleep(10)
        }
        // Shut down before asserting, so the server stops even when an assertion below fails.
        server.shutdown()

        assertEquals(LoadState.SUCCESS, last!!.status)
        assertEquals("Rowing", last!!.data)
    }
}
