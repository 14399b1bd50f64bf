/*
 * Runs the account sync adapter's jobs against a MockWebServer on the loopback address: personal
 * records, the user's challenges, and the deletion of performed activities. setUp points the
 * static ApiClient settings at the server and registers an account whose user data holds user_id
 * "u1", which ends up in every request path. Work the adapter hands to the background executor is
 * waited for with a latch, and results sent by local broadcast are delivered by idling the main
 * looper.
 */
package com.solnotor.mywellness.sync

import android.accounts.Account
import android.accounts.AccountManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SyncResult
import android.os.Bundle
import android.os.Looper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.solnotor.mywellness.challenge.model.ActivityMetric
import com.solnotor.mywellness.sdk.android.arch.core.AppExecutors
import com.solnotor.mywellness.sdk.android.common.internal.ApiClient
import com.solnotor.mywellness.storage.DataStorage
import com.solnotor.mywellness.v2.data.facility.local.FacilityStorage
import com.solnotor.mywellness.v2.data.facility.local.model.FacilityProfile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.InetAddress
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** The account sync adapter's jobs against a server on this machine. */
@RunWith(RobolectricTestRunner::class)
class MyWellnessSyncAdapterTest {

    private val server = MockWebServer()
    private lateinit var context: Context
    private lateinit var account: Account

    @Before
    fun setUp() {
        // Port 0 lets the system pick a free port. The base URL is read back from the server
        // afterwards.
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        // These ApiClient fields are static, so each test sets them again before any call.
        ApiClient.baseUrl = server.url("/").toString()
        ApiClient.appIdHeader = "app"
        ApiClient.clientHeader = "client"
        ApiClient.sha1Key = "key"
        context = RuntimeEnvironment.getApplication()
        account = Account("me@example.com", "test.account")
        AccountManager.get(context).addAccountExplicitly(account, null, Bundle().apply { putString("user_id", "u1") })
    }

    @After
    fun tearDown() {
        server.shutdown()
    }

    /** Waits until the adapter's background executor has run what was handed to it. */
    private fun drainBackground() {
        // The countdown task is queued after whatever the adapter submitted. The assertion fails
        // the test if the executor has not reached it within 10 seconds.
        val latch = CountDownLatch(1)
        AppExecutors.backgroundExecutor().execute { latch.countDown() }
        assertTrue(latch.await(10, TimeUnit.SECONDS))
    }

    /**
     * Builds one record as JSON. Its displayValue repeats the id so records are easy to tell
     * apart.
     */
    private fun record(id: String, kind: String, position: Int) =
        "{\"id\":\"$id\",\"kind\":\"$kind\",\"category\":\"Treadmill\",\"position\":$position,\"displayValue\":\"$id\"}"

    @Test
    fun personalRecordsSyncStoresWhatTheServerSends() {
        // The reply lists r2 (position 2) before r1 (position 1), and r3 belongs to another kind.
        server.enqueue(MockResponse().setBody("{\"data\":{\"records\":[" +
                record("r2", "TreadMillDistance", 2) + "," + record("r1", "TreadMillDistance", 1) + "," +
                record("r3", "WorkoutMove", 1) + "]}}"))

        // The sync_personal_records extra selects the personal-records job for this run.
        MyWellnessSyncAdapter(context, true).onPerformSync(account,
                Bundle().apply { putBoolean("sync_personal_records", true) }, "auth", null, SyncResult())
        drainBackground()

        assertEquals("/Challenges/User/u1/MyPersonalRecords", server.takeRequest().path)
        val storage = DataStorage.getInstance(context)
        // Records are stored per metric and read back in position order: r1, then r2, with r3 only
        // under WorkoutMove.
        assertEquals(listOf("r1", "r2"), storage.getPersonalRecords(ActivityMetric.TreadMillDistance).map { it.id })
        assertEquals(listOf("r3"), storage.getPersonalRecords(ActivityMetric.WorkoutMove).map { it.id })
    }

    @Test
    fun myChallengesReplyIsStoredAsChallengesAndAnErrorKeepsThem() {
        runBlocking(Dispatchers.IO) {
            // The selected facility is saved on the IO dispatcher and awaited, so its id "f1" is
            // present when the challenges request body is built.
            FacilityStorage(context).setSelectedFacility(FacilityProfile(id = "f1", name = "Harbour Club"), null)
        }
        server.enqueue(MockResponse().setBody("{\"data\":{\"totalCount\":2,\"items\":[" +
                "{\"id\":\"c1\",\"name\":\"Run the bay\"},{\"id\":\"c2\",\"name\":\"Row 10k\"}]}}"))

        assertTrue(MyWellnessSyncAdapter.syncMyChallenges(context, account))
        val body = server.takeRequest().body.readUtf8()
        assertTrue(body, body.contains("\"facilityId\":\"f1\""))
        assertEquals(listOf("Row 10k", "Run the bay"),
                DataStorage.getInstance(context).getChallenges().map { it.name }.sorted())

        // A reply whose errors list holds TokenNotValid makes the call return false and leaves
        // both stored challenges in place.
        server.enqueue(MockResponse().setBody("{\"errors\":[{\"field\":\"TokenNotValid\"}]}"))
        assertFalse(MyWellnessSyncAdapter.syncMyChallenges(context, account))
        assertEquals(2, DataStorage.getInstance(context).getChallenges().size)
    }

    @Test
    fun deletingActivitiesSucceedsOnlyWhenTheServerConfirmsEveryPosition() {
        val results = mutableListOf<Boolean>()
        LocalBroadcastManager.getInstance(context).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(c: Context, intent: Intent) {
                results.add(intent.getBooleanExtra("ARGS_RESULT", false))
            }
        }, IntentFilter("ACTION_DELETE_PERFORMED_PHYSICAL_ACTIVITIES"))
        // Only two replies are queued for three calls. The third call must not reach the server.
        server.enqueue(MockResponse().setBody("{\"data\":{\"deletedPositions\":[3,5]}}"))
        server.enqueue(MockResponse().setBody("{\"data\":{\"deletedPositions\":[3]}}"))

        // The return value only says a request was sent. The first reply confirms positions 3 and
        // 5, so its broadcast reports true. The trailing comma in "3,5," still yields positions 3
        // and 5, but the reply confirms only 3, so that broadcast reports false.
        assertTrue(MyWellnessSyncAdapter.deletePerformedPhysicalActivities(context, 7, 20261214, "3,5", 1, account))
        assertTrue(MyWellnessSyncAdapter.deletePerformedPhysicalActivities(context, 7, 20261214, "3,5,", 1, account))
        // a position that is not a number sends nothing
        assertFalse(MyWellnessSyncAdapter.deletePerformedPhysicalActivities(context, 7, 20261214, "3,x", 1, account))
        // Local broadcasts are delivered through the main looper, so the results list stays empty
        // until it is idled.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(true, false), results)
        // takeRequest returns the first request, which carries positions 3 and 5.
        val request = server.takeRequest()
        assertEquals("/Training/User/u1/DeleteUserWorkoutSessionPhysicalActivities", request.path)
        assertTrue(request.body.readUtf8().contains("\"positions\":[3,5]"))
        // Two requests in total shows that "3,x" sent nothing.
        assertEquals(2, server.requestCount)
    }
}
