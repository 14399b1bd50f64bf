/*
 * Runs outdoor tracking end to end against a mock server on loopback, with a stored account
 * holding user id user-7 and a token, and with fine location granted. The first test starts a
 * TrackerSession, creates OutdoorService, and feeds six simulated GPS fixes. It checks the
 * recorded points, the distance, the moves and notification 65, then stops the session. It then
 * expects the ENDED state, no current session, a service that stopped itself, a SaveActivity
 * request, and the same number of points in the database. The second test stops a session that
 * never moved and expects no request. tearDown stops any session still running, because
 * TrackerSession keeps a static instance that would otherwise carry over into the next test.
 */
package com.solnotor.mywellness.outdoor.features

import android.Manifest
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import com.solnotor.mywellness.analytics.AnalyticsHelper
import com.solnotor.mywellness.sdk.android.common.internal.ApiClient
import com.solnotor.mywellness.sdk.android.common.internalInterface.AccountUtils
import com.solnotor.mywellness.v2.utils.ModuleInfo
import com.solnotor.sdk.gps.tracker.data.local.model.ActivityType
import com.solnotor.sdk.gps.tracker.data.local.model.GpsActivityConfig
import com.solnotor.sdk.gps.tracker.data.local.model.TrackingState
import gps.outdoor.core.features.tracking.session.TrackerSession
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration
import java.net.InetAddress
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class OutdoorTrackingTest {

    private val server = MockWebServer()
    private lateinit var context: Context

    @Before
    fun setUp() {
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        ApiClient.baseUrl = server.url("/").toString()
        // The headers and the signing key ApiClient adds to the requests it builds.
        ApiClient.appIdHeader = "app"
        ApiClient.clientHeader = "client"
        ApiClient.sha1Key = "key"
        context = RuntimeEnvironment.getApplication()
        val account = AccountUtils.createAccount(context, "runner@example.org")
        AccountUtils.storeAccountName(context, account)
        // This user id is the one expected in the SaveActivity path.
        AccountUtils.setUserId(context, account, "user-7")
        AccountUtils.setAuthToken(context, account, "token-1")
        shadowOf(context as Application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // The splash screen's start-up step, which the service's end-of-activity event relies on.
        AnalyticsHelper.initialize(context)
    }

    @After
    fun tearDown() {
        TrackerSession.getInstance()?.stop()
        server.shutdown()
    }

    /**
     * Sleeps 5 ms of real time, moves the shadow clock on by 2 seconds, and sends fix number
     * index. Each fix lies 0.0005 degrees of latitude north of the one before, about 55 m, so
     * fixes 0 to 5 span about 278 m. The fix time advances 2000 ms per index in step with the
     * clock, elapsedRealtimeNanos is taken from the moved clock, and the accuracy is 5 m.
     */
    private fun fix(locationManager: LocationManager, index: Int, start: Long) {
        Thread.sleep(5)
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        shadowOf(locationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 45.0 + index * 0.0005
            longitude = 9.0
            time = start + index * 2000L
            elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
            accuracy = 5f
        })
        // Delivers the location callbacks posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun anOutdoorRunRecordsItsPointsFollowedByTheServiceAndIsSavedWhenStopped() {
        // The save response is queued before tracking starts, so it is ready whenever the request
        // arrives.
        server.enqueue(MockResponse().setBody("""{"data":"saved-1"}"""))
        val locationManager = context.getSystemService(LocationManager::class.java)
        // Simulated locations reach listeners only while the GPS provider is enabled.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)

        val session = TrackerSession.start(context, GpsActivityConfig(userWeight = 70.0, type = ActivityType.RUNNING), ModuleInfo)
        val service = Robolectric.buildService(OutdoorService::class.java).create().get()
        val start = System.currentTimeMillis()
        for (index in 0..5) fix(locationManager, index, start)

        val activity = session.currentActivity()!!
        // At least four of the six fixes must be kept as points. The message shows the real count
        // on failure.
        assertTrue("points ${session.points().size}", session.points().size >= 4)
        assertTrue("distance ${activity.distance}", activity.distance > 100)
        assertTrue(activity.moves > 0)
        val notifications = context.getSystemService(NotificationManager::class.java)
        // The running service has posted notification 65.
        assertNotNull(shadowOf(notifications).getNotification(65))

        session.stop()
        // Runs the work that stopping posts to the main looper.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(TrackingState.ENDED, activity.config.status)
        assertNull(TrackerSession.getInstance())
        assertTrue(shadowOf(service).isStoppedBySelf)
        // Waits up to 10 seconds, because the save request is sent in the background.
        val request = server.takeRequest(10, TimeUnit.SECONDS)!!
        assertEquals("/Training/User/user-7/SaveActivity", request.path)
        val body = request.body.readUtf8()
        assertTrue(body, body.contains("\"activityName\":\"Running\""))
        // Counts the stored points on a separate single-thread executor, off the main thread, and
        // blocks on get() for the result.
        val stored = Executors.newSingleThreadExecutor().submit<Int> {
            TrackerSession.database(context).getActivityDao().getPoints(activity.id).size
        }.get()
        assertEquals(session.points().size, stored)
    }

    @Test
    fun anActivityStoppedBeforeAnyMoveIsNotSent() {
        val session = TrackerSession.start(context, GpsActivityConfig(userWeight = 70.0, type = ActivityType.WALKING), ModuleInfo)

        session.stop()

        // Waits 2 seconds. A null means no save request was sent.
        assertNull(server.takeRequest(2, TimeUnit.SECONDS))
    }
}
