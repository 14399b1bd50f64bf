/*
 * Checks the outdoor result screen as reached from the daily activities list, plus one calculation
 * of the heart-rate chart. setUp makes every server call answer 404 by default, signs in an
 * account and stores one run, o1. openFromTheList hosts DailyActivitiesFragment, taps a GPS
 * running record and starts OutdoorResultActivity from the intent the list sent, so the tests
 * cover navigation as well as the screen. The lap and zone test swaps in a dispatcher that serves
 * details for a run that is not stored, so those details come from the server.
 */
package com.solnotor.mywellness.results.features.activity.outdoor

import android.content.Context
import android.os.Looper
import android.widget.LinearLayout
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter
import com.solnotor.mywellness.data.workout.Gender
import com.solnotor.mywellness.data.workout.UnitSystem
import com.solnotor.mywellness.results.features.activity.outdoor.lap.LapItem
import com.solnotor.mywellness.v2.data.user.local.model.BiometricMeasure
import com.solnotor.mywellness.v2.data.user.local.model.UserProfileEntity
import com.solnotor.mywellness.southpacifichealthclub.results.R
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.RecordedRequest
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.solnotor.mywellness.analytics.AnalyticsHelper
import com.solnotor.mywellness.dailyactivity.DailyActivitiesFragment
import com.solnotor.mywellness.resultsdata.ResourceIds
import com.solnotor.mywellness.sdk.android.common.internal.ApiClient
import com.solnotor.mywellness.sdk.android.common.internalInterface.AccountUtils
import com.solnotor.mywellness.sdk.android.tg_user_profile.model.ProfileRecord
import com.solnotor.mywellness.v2.data.user.local.UserStorage
import com.solnotor.mywellness.v2.data.user.local.activity.HrPoint
import com.solnotor.mywellness.v2.data.user.local.activity.OutdoorActivity
import com.solnotor.mywellness.v2.data.user.local.physicalproperty.DisplayPhysicalProperty
import com.solnotor.mywellness.workout.model2.ActivityMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Date
import java.util.GregorianCalendar

@RunWith(RobolectricTestRunner::class)
class OutdoorResultActivityTest {

    private val server = MockWebServer()
    private val context: Context = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        AnalyticsHelper.initialize(context)
        // Every request gets a 404, so the first test relies on the stored run alone.
        repeat(20) { server.enqueue(MockResponse().setResponseCode(404)) }
        server.start()
        ApiClient.baseUrl = server.url("/").toString()
        val account = AccountUtils.createAccount(context, "member@example.org")
        AccountUtils.setAuthToken(context, account, "token-1")
        AccountUtils.setUserId(context, account, "u1")
        AccountUtils.storeAccountName(context, account)
        // Only a name, a date and one Distance property: enough for the title and the header row.
        val run = OutdoorActivity(
            id = "o1", name = "Evening run", performedDate = Date(1_765_700_000_000L),
            physicalProperty = listOf(DisplayPhysicalProperty("Distance", 5.2, "Distance", "Distance", 5.2, "Km", "km")),
            cyclingActivity = false
        )
        runBlocking(Dispatchers.IO) {
            // The store is cleared first, so o1 is the only stored outdoor activity.
            UserStorage(context).clear()
            UserStorage(context).addOrUpdateOutdoorActivity(run)
        }
    }

    @After
    fun tearDown() {
        server.shutdown()
    }

    private fun waitFor(condition: () -> Boolean) {
        repeat(300) {
            if (condition()) return
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    private fun openFromTheList(id: String): OutdoorResultActivity {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // GregorianCalendar counts months from 0, so 11 is December.
        val day = GregorianCalendar(2026, 11, 14).timeInMillis
        val list = DailyActivitiesFragment.newInstance(1, day, day + 86_000_000L)
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, list).commitNow()

        // A GPS running record leads to the outdoor result screen, and the id travels in the
        // started intent.
        list.onItemClicked(ProfileRecord().setId(id).setOwner(ActivityMode.GpsRunning))
        val started = shadowOf(host).nextStartedActivity
        assertEquals(OutdoorResultActivity::class.java.name, started.component!!.className)
        // The intent the list started is reused, so the screen gets exactly the extras the list
        // wrote.
        return Robolectric.buildActivity(OutdoorResultActivity::class.java, started).setup().get()
    }

    @Test
    fun aTappedRunOpensItsOutdoorResult() {
        val result = openFromTheList("o1")
        val title = result.findViewById<TextView>(ResourceIds.textTitle)
        waitFor { title.text.isNotEmpty() }
        assertEquals("Evening run", title.text.toString())
        val row = result.findViewById<LinearLayout>(ResourceIds.headerContainer).getChildAt(0) as TextView
        assertEquals("Distance: 5.2 km", row.text.toString())
    }

    @Test
    fun aRunOpenedTheFirstTimeShowsItsLapsAndEachZoneOnce() {
        // The metric profile and an FCMax measure of 190 bpm are saved before the screen opens.
        runBlocking(Dispatchers.IO) {
            UserStorage(context).saveUserProfile(UserProfileEntity(
                "u1", "Ann", "Lee", "ann", "ann@example.org", null, "IT", null, Gender.F, UnitSystem.Metric,
                null, null, "", false, false, "", "", false, false, 30, "", null, "", false, null, 1,
                "", "", "", "", UserProfileEntity.PrivacyLevel.PRIVATE, Date(), "", ""))
            UserStorage(context).addOrUpdateBiometricsMeasurement(listOf(BiometricMeasure(
                "m1", "d1", Date(), 190.0, 190.0, "190 bpm", "Bpm", "b1", "FCMax", "FCMax", "Heart", "Rate", false, Date())))
        }
        // Replaces the queued 404s: the details path now returns a track and two zones, and every
        // other path still gets 404.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse =
                if (request.path!!.endsWith("/GetTrackingActivityResultDetails")) MockResponse().setBody(
                    "{\"data\":{\"trackingActivityResult\":{\"postMessage\":\"Morning run\",\"performedDate\":\"2026-12-14T07:00:00Z\"," +
                        "\"path\":[{\"t\":0,\"lat\":1.0,\"lon\":1.0,\"a\":0.0,\"d\":0.0},{\"t\":250,\"lat\":1.0,\"lon\":1.0,\"a\":0.0,\"d\":1000.0},{\"t\":650,\"lat\":1.0,\"lon\":1.0,\"a\":0.0,\"d\":2000.0},{\"t\":800,\"lat\":1.0,\"lon\":1.0,\"a\":0.0,\"d\":2500.0}]," +
                        "\"hrZones\":[{\"name\":\"Easy\",\"color\":\"#0000FF\",\"lowerBound\":0.0,\"upperBound\":140.0,\"secondsInZone\":300.0}," +
                        "{\"name\":\"Hard\",\"color\":\"#FF0000\",\"lowerBound\":140.0,\"upperBound\":200.0,\"secondsInZone\":500.0}]}}}"
                ) else MockResponse().setResponseCode(404)
        }

        // o2 is not in the store, so its laps and zones can only come from the server's answer.
        // The path reaches 1 km at 250 s and 2 km at 650 s, then covers 500 m more, which gives
        // two closed laps.
        val result = openFromTheList("o2")
        @Suppress("UNCHECKED_CAST")
        val laps = result.findViewById<View>(R.id.outdoorLapChart).findViewById<RecyclerView>(ResourceIds.recyclerView).adapter as FastItemAdapter<LapItem>
        val zones = result.findViewById<LinearLayout>(ResourceIds.hrZonesContainer)
        // Two zones in the answer must give exactly two rows, so each zone is added only once.
        waitFor { laps.adapterItemCount == 2 && zones.childCount == 2 }

        assertEquals(2, laps.adapterItemCount)
        assertEquals(2, zones.childCount)
    }

    @Test
    fun aLongRunsComputedAverageHeartRateIsThatOfItsSamples() {
        // 3600 samples, indexed 0 to 3599, all at 120 bpm, so their average must be 120.
        val samples = List(3600) { HrPoint(heartRate = 120, index = it) }
        // buildChartData returns a pair whose second part is the average heart rate worked out
        // from the samples, with no other points given.
        assertEquals(120, OutdoorHrChartFragment().buildChartData(emptyList(), samples).second)
    }
}
