/*
 * Starts the history screen against a local mock server that answers only the workouts call, with
 * one workout dated today, and checks that the calendar list shows it under its day's header.
 * setUp builds the JSON from the same clock reading that the assertions use. It also points the
 * client's base URL at the server and stores a signed-in account, so the screen's load goes to the
 * mock. The test then alternates layout, short sleeps and main-looper drains until the workout
 * name appears or 300 rounds pass.
 */
package com.solnotor.mywellness.results.features.history

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.marozzi.calgenda.view.CalgendaView
import com.solnotor.mywellness.sdk.android.common.internal.ApiClient
import com.solnotor.mywellness.sdk.android.common.internalInterface.AccountUtils
import com.solnotor.mywellness.southpacifichealthclub.R
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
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
import java.util.Date
import java.util.Locale
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class HistoryActivityTest {

    private val server = MockWebServer()
    private val context: Context = RuntimeEnvironment.getApplication()
    private val today = Date()
    /**
     * Local-time day key, such as 20261213, used both as the JSON map key and as the numeric
     * partitionDate.
     */
    private val day = SimpleDateFormat("yyyyMMdd", Locale.US).format(today)

    @Before
    fun setUp() {
        // Formatted in UTC with a literal Z so the timestamp reads as UTC, e.g.
        // 2026-12-13T08:30:00Z.
        val performedOn = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)
            .apply { timeZone = TimeZone.getTimeZone("UTC") }.format(today)
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse =
                if (request.path!!.endsWith("/GetWorkouts")) {
                    MockResponse().setBody(
                        "{\"data\":{\"days\":{\"$day\":[{\"id\":\"a1\",\"idCr\":7,\"partitionDate\":$day," +
                            "\"performedOn\":\"$performedOn\",\"itemType\":\"Workout\",\"name\":\"Morning circuit\"," +
                            "\"properties\":[{\"physicalProperty\":\"Calories\",\"value\":120.0,\"unitOfMeasure\":\"Kcal\"}]}]}}}"
                    )
                } else {
                    // Any other request gets a 404 at once instead of waiting on an empty queue.
                    MockResponse().setResponseCode(404)
                }
        }
        server.start()
        ApiClient.baseUrl = server.url("/").toString()
        val account = AccountUtils.createAccount(context, "member@example.org")
        AccountUtils.setAuthToken(context, account, "token-1")
        AccountUtils.setUserId(context, account, "u1")
        AccountUtils.storeAccountName(context, account)
    }

    @After
    fun tearDown() {
        server.shutdown()
    }

    /**
     * Collects every TextView's text depth-first in child order, so positions in the list follow
     * on-screen order, which the day-row check relies on.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun listsThePastWorkoutsUnderTheirDay() {
        val activity = Robolectric.buildActivity(HistoryActivity::class.java, HistoryActivity.newIntent(context))
            .setup().get()
        val calendar = activity.findViewById<CalgendaView>(R.id.calendarView)
        // Robolectric does not lay views out by itself, so each round measures the calendar and
        // lays it out in a tall frame, letting the list bind rows once data has arrived. The sleep
        // gives the network thread time and idle runs the posted main-thread work; 300 rounds cap
        // the wait at a few seconds.
        for (i in 0 until 300) {
            calendar.measure(0, 0)
            calendar.layout(0, 0, 1080, 4000)
            if ("Morning circuit" in texts(calendar)) break
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }

        val shown = texts(calendar)
        assertTrue(shown.toString(), "Morning circuit" in shown)
        // the day's row above it sums up its activities
        val dayTitle = SimpleDateFormat("EEEE, dd MMM yyyy", Locale.getDefault()).format(today).uppercase(Locale.getDefault())
        val dayRow = shown.indexOf(dayTitle)
        assertTrue(shown.toString(), dayRow >= 0)
        // The text right after the day title must begin with the count, here one workout.
        assertEquals(0, shown[dayRow + 1].indexOf("1 activities"))
    }
}
