/*
 * Opens ResultsActivity against a fixed local store and a stub server, then checks the range
 * value, the activity list, the type buttons and the week and month tabs. setUp points ApiClient
 * at a MockWebServer and signs in an account. It stores today's moves, today's running distance
 * and one Spinning activity, all keyed by today as a yyyyMMdd number. Each test saves a profile
 * with the unit system it needs before launching, since the shown distance depends on it. waitFor
 * pumps the main looper until the screen catches up with its background loads.
 */
package com.solnotor.mywellness.results.features

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.solnotor.mywellness.data.workout.Gender
import com.solnotor.mywellness.data.workout.UnitSystem
import com.solnotor.mywellness.sdk.android.common.internal.ApiClient
import com.solnotor.mywellness.sdk.android.common.internalInterface.AccountUtils
import com.solnotor.mywellness.sdk.android.tg_user_profile.realmlocalstorage.TgUserProfileStorage
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.v2.data.user.local.UserStorage
import com.solnotor.mywellness.v2.data.user.local.activity.ActivityEntity
import com.solnotor.mywellness.v2.data.user.local.model.UserProfileEntity
import com.solnotor.mywellness.workout.model2.ChartSeries
import com.solnotor.mywellness.workout.model2.SportType
import com.solnotor.mywellness.workout.model2.TrendData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class ResultsActivityTest {

    private val server = MockWebServer()
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Today as a yyyyMMdd integer: the key used by the stored day points and by the activity
     * range.
     */
    private val today = SimpleDateFormat("yyyyMMdd", Locale.US).format(Date()).toInt()

    @Before
    fun setUp() {
        // nothing is fetched: answers are empty
        repeat(20) { server.enqueue(MockResponse().setBody("{\"data\":[]}")) }
        server.start()
        ApiClient.baseUrl = server.url("/").toString()
        // The account gets a token and user id u1, the same id as the saved profile, so the screen
        // sees a signed-in user.
        val account = AccountUtils.createAccount(context, "member@example.org")
        AccountUtils.setAuthToken(context, account, "token-1")
        AccountUtils.setUserId(context, account, "u1")
        AccountUtils.storeAccountName(context, account)

        val storage = TgUserProfileStorage.create(context)
        // 340 moves stored on today's key, which is the value the chart shows by default.
        storage.saveDefaultDayPoints(Gson().fromJson("{\"days\":[{\"id\":$today,\"value\":340}],\"unitOfMeasure\":\"Move\"}", TrendData::class.java))
        // 8047 metres of running today. In the US standard test this becomes 8047 / 1609.344 ≈
        // 5.0001 miles.
        storage.saveActivityDayPoints(Gson().fromJson("{\"days\":[{\"id\":$today,\"value\":8047}],\"unitOfMeasure\":\"Meter\"}", ChartSeries::class.java), SportType.Running)
        // Noon today, so the activity falls on today's date whatever the current hour.
        val midday = Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, 12) }.time
        runBlocking(Dispatchers.IO) {
            val userStorage = UserStorage(context)
            // The store is cleared first so that only the one Spinning activity is listed.
            userStorage.clear()
            userStorage.updateActivities(listOf(ActivityEntity("a1", 1, 0, today, midday, ActivityEntity.ActivityType.Exercise,
                "Spinning", "", "", "", "", emptyList(), "")), today, today)
            // Marks the range from today to today as updated now, alongside the activity stored
            // for it.
            userStorage.saveUpdateActivities(today, today, Date())
        }
    }

    @After
    fun tearDown() {
        server.shutdown()
    }

    /**
     * Only the unit system changes between tests; the id is u1 to match the signed-in account.
     */
    private fun saveUser(units: UnitSystem) = runBlocking(Dispatchers.IO) {
        UserStorage(context).saveUserProfile(UserProfileEntity(
            "u1", "Ann", "Lee", "ann", "ann@example.org", null, "IT", null, Gender.F, units,
            null, null, "", false, false, "", "", false, false, 30, "", null, "", false, null, 1,
            "", "", "", "", UserProfileEntity.PrivacyLevel.PRIVATE, Date(), "", ""))
    }

    /**
     * Polls up to 300 times, each time sleeping 10 ms and running queued main-thread work. It
     * gives up after about 3 s without failing, leaving the failing to the assertions after it.
     */
    private fun waitFor(condition: () -> Boolean) {
        repeat(300) {
            if (condition()) return
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    // opened by class name, as the other menu does
    private fun launch() = Robolectric.buildActivity(
        ResultsActivity::class.java,
        Intent().setClassName(context, "com.solnotor.mywellness.results.features.ResultsActivity")
    ).setup().get()

    @Test
    fun theChartShowsTodaysMovesAndTheDaysActivities() {
        saveUser(UnitSystem.Metric)
        val activity = launch()

        val value = activity.findViewById<TextView>(R.id.range_value)
        val list = activity.findViewById<LinearLayout>(R.id.results_activities)
        // The value and the list load separately, so the test waits for both.
        waitFor { value.text.toString() == "340" && list.childCount > 0 }

        assertEquals("340", value.text.toString())
        assertEquals(1, list.childCount)
        assertTrue((list.getChildAt(0) as TextView).text.endsWith("Spinning"))
    }

    @Test
    fun runningDistanceIsShownInMilesOutsideTheMetricSystem() {
        saveUser(UnitSystem.UsStandard)
        val activity = launch()
        val value = activity.findViewById<TextView>(R.id.range_value)
        waitFor { value.text.toString() == "340" }

        // the third type button is running
        val running = activity.findViewById<ViewGroup>(R.id.results_type_buttons).getChildAt(2) as ViewGroup
        running.getChildAt(0).performClick()
        // In the US standard system 8047 m is 5.0001 miles, written with two decimals as 5.00.
        waitFor { value.text.toString() == "5.00" }

        assertEquals("5.00", value.text.toString())
    }

    @Test
    fun theFourTypeButtonsShareTheRow() {
        saveUser(UnitSystem.Metric)
        val activity = launch()
        val buttons = activity.findViewById<ViewGroup>(R.id.results_type_buttons)
        // Waits until the last button has been laid out; a zero width would mean the row left no
        // room for it.
        waitFor { buttons.getChildAt(3).width > 0 }

        repeat(4) { assertTrue(buttons.getChildAt(it).width > 0) }
    }

    @Test
    fun theWeekAndMonthTabsSumTheirDays() {
        saveUser(UnitSystem.Metric)
        val activity = launch()
        val value = activity.findViewById<TextView>(R.id.range_value)
        waitFor { value.text.toString() == "340" }

        // today's moves fall in this week's and this month's bar
        val tabs = activity.findViewById<TabLayout>(R.id.range_selector)
        // Tabs 1 and 2 are the week and the month. With only today's 340 moves stored, each sum is
        // also 340.
        for (tab in 1..2) {
            tabs.getTabAt(tab)!!.select()
            waitFor { value.text.toString() == "340" }
            assertEquals("340", value.text.toString())
        }
    }
}
