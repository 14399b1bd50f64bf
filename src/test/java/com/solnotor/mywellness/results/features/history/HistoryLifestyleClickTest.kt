/*
 * Opens the history screen against a mock server that returns a single Lifestyle entry for today.
 * It finds the entry's name in the calendar, taps the nearest clickable ancestor, and checks that
 * the result screen is started with the entry's id and its timestamp. The same polling loop as the
 * workout list test waits for layout and data. The click is checked through the intent Robolectric
 * records, without running the next screen.
 */
package com.solnotor.mywellness.results.features.history

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.marozzi.calgenda.view.CalgendaView
import com.solnotor.mywellness.analytics.AnalyticsHelper
import com.solnotor.mywellness.results.features.activity.classes.ExerciseResultActivity
import com.solnotor.mywellness.sdk.android.common.internal.ApiClient
import com.solnotor.mywellness.sdk.android.common.internalInterface.AccountUtils
import com.solnotor.mywellness.southpacifichealthclub.R
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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
class HistoryLifestyleClickTest {

    private val server = MockWebServer()
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Drops the milliseconds, e.g. 1700000000123 becomes 1700000000000. performedOn carries only
     * whole seconds, so the date extra can equal today.time only if today has no millisecond part.
     */
    private val today = Date(Date().time / 1000 * 1000)

    @Before
    fun setUp() {
        AnalyticsHelper.initialize(context)
        val day = SimpleDateFormat("yyyyMMdd", Locale.US).format(today)
        val performedOn = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)
            .apply { timeZone = TimeZone.getTimeZone("UTC") }.format(today)
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse =
                if (request.path!!.endsWith("/GetWorkouts")) MockResponse().setBody(
                    "{\"data\":{\"days\":{\"$day\":[{\"id\":\"l1\",\"idCr\":7,\"partitionDate\":$day," +
                        "\"performedOn\":\"$performedOn\",\"itemType\":\"Lifestyle\",\"name\":\"Daily steps\"," +
                        "\"properties\":[]}]}}}"
                ) else MockResponse().setResponseCode(404)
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
     * Depth-first search that returns the first TextView whose text matches exactly, or null if
     * none does.
     */
    private fun find(view: View, text: String): View? = when (view) {
        is TextView -> view.takeIf { it.text.toString() == text }
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    @Test
    fun aTappedLifestyleActivityOpensItsResult() {
        val activity = Robolectric.buildActivity(HistoryActivity::class.java, HistoryActivity.newIntent(context))
            .setup().get()
        val calendar = activity.findViewById<CalgendaView>(R.id.calendarView)
        var name: View? = null
        for (i in 0 until 300) {
            calendar.measure(0, 0)
            calendar.layout(0, 0, 1080, 4000)
            name = find(calendar, "Daily steps")
            if (name != null) break
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertNotNull(name)
        var row: View = name!!
        // The name's own TextView need not be the clickable view, so the walk climbs parents until
        // one has a click listener, which is the row.
        while (!row.hasOnClickListeners()) row = row.parent as View
        row.performClick()

        // Robolectric records started activities instead of launching them; this reads the one the
        // tap started.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(ExerciseResultActivity::class.java.name, started.component!!.className)
        assertEquals("l1", started.getStringExtra("id"))
        // The date extra is compared to the millisecond, which is why today was truncated to whole
        // seconds.
        assertEquals(today.time, started.getLongExtra("date", 0L))
    }
}
