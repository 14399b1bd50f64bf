/*
 * Runs the live-class join flow under Robolectric: a stored user profile, the launch of
 * InMeetingActivity through openMeetingActivity, the device setup screen it shows, and the join
 * request it sends. storeUser saves the profile before each test. openDeviceSetup starts the
 * activity from the intent the helper fires and waits until the setup fragment has a view. The
 * join test routes every connection through a MockWebServer acting as proxy and records the PUT
 * body. It restores the proxy selector and meeting client afterwards.
 */
package com.solnotor.mywellness.meet.features

import android.app.Application
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import com.solnotor.mywellness.analytics.AnalyticsHelper
import com.solnotor.mywellness.api.meeting.MeetingClient
import com.solnotor.mywellness.data.workout.Gender
import com.solnotor.mywellness.data.workout.UnitSystem
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.v2.data.user.local.UserStorage
import com.solnotor.mywellness.v2.data.user.local.model.UserProfileEntity
import com.solnotor.mywellness.v2.features.shared.common.openMeetingActivity
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.io.IOException
import java.net.ProxySelector
import java.net.SocketAddress
import java.net.URI
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class InMeetingActivityTest {

    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun storeUser() = runBlocking {
        AnalyticsHelper.initialize(app)
        // The profile carries the names, email and heart-rate monitor address that the tests
        // expect on screen and in the join body. The other positional values are not checked here.
        UserStorage(app).saveUserProfile(UserProfileEntity(
            "u1", "Ann", "Lee", "ann", "ann@example.org", null, "IT", null, Gender.F, UnitSystem.Metric,
            null, null, "", false, false, "", "", false, false, 30, "", null, "", false, null, 1,
            "", "", "", "", UserProfileEntity.PrivacyLevel.PRIVATE, Date(), "", "")
            .apply { hrLastConnectedMAC = "00:11:22:33:44:55" })
    }

    private fun openDeviceSetup(): InMeetingActivity {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The intent this starts is captured and its target checked, so the activity is built with
        // exactly the extras openMeetingActivity set.
        host.openMeetingActivity("meet-1", "Yoga live", "staff-9", 1_800_000L, "ev-7", 20261214)
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(InMeetingActivity::class.java.name, intent.component!!.className)

        val activity = Robolectric.buildActivity(InMeetingActivity::class.java, intent).setup().get()
        // the stored profile is read off the main thread before the setup screen is added
        for (i in 0 until 100) {
            // Polls up to 100 rounds 50 ms apart, idling the main looper each time, until the
            // fragment tagged deviceManagement exists and has a view. On timeout the activity is
            // returned as it is and the later lookups fail.
            if (activity.supportFragmentManager.findFragmentByTag("deviceManagement")?.view != null) break
            Thread.sleep(50)
            ShadowLooper.idleMainLooper()
        }
        return activity
    }

    @Test
    fun joiningALiveClassOpensTheDeviceSetupWithTheUsersHeartRateMonitor() {
        val activity = openDeviceSetup()
        // The address shown is the hrLastConnectedMAC saved in storeUser.
        assertEquals("00:11:22:33:44:55", activity.findViewById<TextView>(R.id.hrDeviceAddress).text.toString())
    }

    @Test
    fun joiningSendsTheUsersNamesEmailAndMediaRegion() {
        var joinBody = ""
        val server = MockWebServer()
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // Only the PUT body is recorded. Every request, including that one, is answered
                // with 404.
                if (request.method == "PUT") joinBody = request.body.readUtf8()
                return MockResponse().setResponseCode(404)
            }
        }
        server.start()
        // Kept so the finally block can restore the JVM-wide default. Leaving the override in
        // place would send later tests' connections to a shut-down server.
        val systemProxies = ProxySelector.getDefault()
        // every address, the media region service's too, is answered by the server on loopback
        ProxySelector.setDefault(object : ProxySelector() {
            override fun select(uri: URI) = listOf(server.toProxyAddress())
            override fun connectFailed(uri: URI, address: SocketAddress, e: IOException) {}
        })
        // The meeting client singleton is cleared so a new one is created while the proxy selector
        // is in place. It is cleared again afterwards so no later test reuses one tied to this
        // server.
        MeetingClient.setInstance(null)
        try {
            openDeviceSetup().findViewById<Button>(R.id.joinButton).performClick()
            // Up to 300 rounds 10 ms apart, idling the main looper while no body has arrived. Once
            // it has, the remaining rounds do nothing.
            repeat(300) {
                if (joinBody.isNotEmpty()) return@repeat
                Thread.sleep(10)
                ShadowLooper.idleMainLooper()
            }
        } finally {
            ProxySelector.setDefault(systemProxies)
            MeetingClient.setInstance(null)
            server.shutdown()
        }

        // the media region service does not answer, so the default region is sent
        assertTrue(joinBody, joinBody.contains(""""name":"Ann","surname":"Lee","email":"ann@example.org","region":"eu-central-1""""))
    }
}
