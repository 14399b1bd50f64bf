/*
 * Launches ThirdPartiesActivity against a MockWebServer bound to a fixed local port, with a stored
 * facility whose extended data turns one option on. It then checks the connect labels of the
 * laid-out rows. The dispatcher builds each extended-profile response from the profile field,
 * which a test may replace before launching. launchListed waits for the adapter to fill and lays
 * out the list so its child views exist.
 */
package com.solnotor.mywellness.v2.features.thirdparties

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solnotor.mywellness.ViewIds
import com.solnotor.mywellness.analytics.AnalyticsHelper
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.v2.data.facility.local.FacilityStorage
import com.solnotor.mywellness.v2.data.facility.local.model.FacilityProfile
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.net.InetAddress
import java.time.Duration

/** The third-party apps a user can link, with the ones the profile holds shown as connected. */
@RunWith(RobolectricTestRunner::class)
class ThirdPartiesActivityTest {

    private val server = MockWebServer()
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Volatile because the server thread reads it while the test thread may have just written it.
     * The default profile has only the one token key, so exactly one row is expected to read as
     * connected.
     */
    @Volatile private var profile = """{"plr_oauth_token":"t0k3n"}"""

    @Before
    fun setUp() {
        // Only the extended-profile path answers; every other path gets a 404, so the screen is
        // tested on that one response alone.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse =
                if (request.path!!.endsWith("/GetExtendedProfile"))
                    MockResponse().setBody("""{"data":{"profile":$profile}}""")
                else MockResponse().setResponseCode(404)
        }
        // the API address settings point at this machine's port 8080
        server.start(InetAddress.getByName("127.0.0.1"), 8080)
        AnalyticsHelper.initialize(context)
        // the selected facility turns MYZONE on
        val facility = FacilityProfile(id = "f1", name = "Harbour Club", extendedData = mapOf("myz_enable" to "true"),
            expiryDate = System.currentTimeMillis() + 24 * 3600 * 1000L)
        // Blocks until storage is done, before any test builds the activity.
        runBlocking(Dispatchers.IO) { FacilityStorage(context).setSelectedFacility(facility, null) }
    }

    @After
    fun tearDown() {
        server.shutdown()
    }

    private fun launchListed(): ActivityController<ThirdPartiesActivity> {
        val controller = Robolectric.buildActivity(ThirdPartiesActivity::class.java,
            Intent(context, ThirdPartiesActivity::class.java)).setup()
        val list = controller.get().findViewById<RecyclerView>(ViewIds.recyclerView)
        // At most 300 passes of idling and a 10 ms sleep, about 3 s. The loop stops as soon as the
        // adapter reports a row; the null-safe read covers an adapter that is not set yet.
        for (i in 0 until 300) {
            shadowOf(Looper.getMainLooper()).idle()
            if ((list.adapter?.itemCount ?: 0) > 0) break
            Thread.sleep(10)
        }
        // measure(0, 0) passes UNSPECIFIED specs. The layout to 1080 by 4000 px then attaches
        // child views, so getChildAt below finds every row that fits in that height.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 4000)
        return controller
    }

    @Test
    fun theAppsAreListedAndTheLinkedOneShowsConnected() {
        val list = launchListed().get().findViewById<RecyclerView>(ViewIds.recyclerView)

        assertEquals(10, list.adapter!!.itemCount)
        val labels = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.connect_social).text.toString() }
        // The labels go into the failure message. Counting matches, rather than checking one
        // index, allows the connected row to sit anywhere.
        assertEquals(labels.toString(), 1, labels.count { it == context.getString(R.string.third_parties_connected_account) })
    }

    @Test
    fun aPendingPolarLinkShowsPendingOnPolarAlone() {
        // Set before launchListed, so the dispatcher's next response includes the pending status
        // alongside the token.
        profile = """{"plr_oauth_token":"t0k3n","plr_status":"pending"}"""
        val list = launchListed().get().findViewById<RecyclerView>(ViewIds.recyclerView)

        val labels = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.connect_social).text.toString() }
        assertEquals(labels.toString(), 1, labels.count { it == context.getString(R.string.third_parties_pending_account) })
    }

    @Test
    fun leavingRightAfterOpeningAnAppsInfoDoesNotCrash() {
        val controller = launchListed()
        val list = controller.get().findViewById<RecyclerView>(ViewIds.recyclerView)
        list.getChildAt(0).findViewById<View>(R.id.info_social).performClick()
        // Destroys the activity right after the tap, then runs 200 ms of main-looper time so any
        // work the tap posted runs after destroy. The test passes simply by not throwing.
        controller.pause().stop().destroy()

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
    }
}
