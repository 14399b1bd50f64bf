/*
 * Tests FeaturedClassActivity against a MockWebServer that serves one facility's class search and
 * one class's details. serve() installs the dispatcher with the given item JSON before the screen
 * opens, and open() starts the activity and polls until the list fills or the empty layout shows.
 * The summary figures come from the listed occurrences, and a listed row leads on to
 * CalendarEventActivity, whose details the same server answers.
 */
package com.solnotor.mywellness.v2.features.classes.featured

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solnotor.mywellness.ViewIds
import com.solnotor.mywellness.facility.FacilityState
import com.solnotor.mywellness.sdk.android.common.internal.ApiClient
import com.solnotor.mywellness.sdk.android.common.internalInterface.AccountUtils
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.support.view.InfoView
import com.solnotor.mywellness.v2.data.calendar.local.CalendarEventStorage
import com.solnotor.mywellness.v2.features.classes.details.CalendarEventActivity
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
import java.util.Calendar

/** The featured class screen, opened from its intent, with the facility's classes on loopback. */
@RunWith(RobolectricTestRunner::class)
class FeaturedClassActivityTest {

    /**
     * Started in setUp on a free port and shut down after each test.
     */
    private val server = MockWebServer()
    private val context = RuntimeEnvironment.getApplication()

    /**
     * YYYYMMDD of today plus daysAhead, for example 2026*10000 + 3*100 + 10 = 20260310; MONTH
     * counts from zero.
     */
    private fun partitionDate(daysAhead: Int) = Calendar.getInstance().run {
        add(Calendar.DATE, daysAhead)
        get(Calendar.YEAR) * 10000 + (get(Calendar.MONTH) + 1) * 100 + get(Calendar.DAY_OF_MONTH)
    }

    /**
     * Every occurrence starts at 10:00 and lasts the given hours, so hours = 2 gives 10:00 to
     * 12:00, which is 120 minutes.
     */
    private fun item(id: String, typeId: String, daysAhead: Int, hours: Int, calories: Int) =
        """{"id":"$id","name":"Yoga flow","eventTypeId":"$typeId","calendarEventType":"Class",
           "partitionDate":${partitionDate(daysAhead)},"startHour":10,"startMinutes":0,"endHour":${10 + hours},
           "endMinutes":0,"estimatedCalories":$calories,"bookingAvailable":false}"""

    private fun serve(items: String) {
        server.dispatcher = object : Dispatcher() {
            // Only the facility search and e1's details are answered; any other path gets 404.
            override fun dispatch(request: RecordedRequest): MockResponse =
                if (request.path!!.endsWith("/Core/Facility/f-1/SearchCalendarEvents"))
                    MockResponse().setBody("""{"data":{"eventItems":[$items]}}""")
                else if (request.path!!.endsWith("/Core/CalendarEvent/e1/ItemDetails"))
                    // items is inserted here as a single object, so this reply only parses when
                    // serve was given one item.
                    MockResponse().setBody("""{"data":{"facilityId":"f-1","itemDetails":$items}}""")
                else MockResponse().setResponseCode(404)
        }
    }

    @Before
    fun setUp() {
        server.start()
        ApiClient.baseUrl = server.url("/").toString()
        val account = AccountUtils.createAccount(context, "member@example.org")
        AccountUtils.storeAccountName(context, account)
        AccountUtils.setAuthToken(context, account, "token-1")
        // The dispatcher expects this facility id, f-1, in the search path.
        FacilityState.facilityId = "f-1"
        CalendarEventStorage().clear()
    }

    @After
    fun tearDown() = server.shutdown()

    private fun open(): FeaturedClassActivity {
        val activity = Robolectric.buildActivity(FeaturedClassActivity::class.java,
            FeaturedClassActivity.newIntent(context, "yoga", "", "Yoga flow", "", "Mind and body")).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerClasses)
        // Up to 100 rounds with 50 ms sleeps, about five seconds, then returns and leaves the
        // check to the test.
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (list.adapter!!.itemCount > 0 || activity.findViewById<View>(R.id.layoutEmpty).visibility == View.VISIBLE) break
            Thread.sleep(50)
        }
        return activity
    }

    @Test
    fun listsTheUpcomingClassesOfTheActivityWithItsLargestFigures() {
        // e3 has another eventTypeId and 900 calories. Expecting 350 shows that it is left out of
        // both the list and the figures.
        serve(listOf(item("e1", "yoga", 1, 1, 200), item("e2", "yoga", 3, 2, 350), item("e3", "spin", 1, 1, 900))
            .joinToString(","))

        val activity = open()

        val list = activity.findViewById<RecyclerView>(R.id.recyclerClasses)
        assertEquals(2, list.adapter!!.itemCount)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.textCalendarLabel).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.layoutEmpty).visibility)
        assertEquals("Yoga flow", activity.findViewById<TextView>(R.id.textHeader).text.toString())
        assertEquals("Mind and body", activity.findViewById<InfoView>(R.id.infoCategory).content)
        // the longest occurrence and the most calories among them
        assertEquals(context.getString(R.string.common_up_to, "120"), activity.findViewById<InfoView>(R.id.infoDuration).content)
        assertEquals(context.getString(R.string.up_to_per_class, "350"), activity.findViewById<InfoView>(R.id.infoCalories).content)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.infoMoves).visibility)
    }

    @Test
    fun aClassWithNoUpcomingOccurrenceShowsTheEmptyMessage() {
        serve(item("e3", "spin", 1, 1, 900))

        val activity = open()

        // The adapter is empty and the duration info is hidden, since there is no occurrence to
        // measure.
        assertEquals(0, activity.findViewById<RecyclerView>(R.id.recyclerClasses).adapter!!.itemCount)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.layoutEmpty).visibility)
        assertEquals(String.format(context.getString(R.string.no_class_scheduled), "Yoga flow", 2),
            activity.findViewById<TextView>(R.id.textNoClass).text.toString())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.infoDuration).visibility)
    }

    @Test
    fun aListedClassOpensItsDetailsFromTheServer() {
        serve(item("e1", "yoga", 1, 1, 200))
        val list = open().findViewById<RecyclerView>(R.id.recyclerClasses).apply {
            // Forces a layout so that the first row exists as a child view to click.
            measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            layout(0, 0, 1080, 1920)
        }

        // The click target is the row's calendar-event view, looked up by its shared view id.
        list.getChildAt(0).findViewById<View>(ViewIds.viewCalendarEvent).performClick()

        val details = Robolectric.buildActivity(CalendarEventActivity::class.java,
            shadowOf(list.context as FeaturedClassActivity).nextStartedActivity).setup().get()
        val name = details.findViewById<TextView>(R.id.event_name)
        // The name fills once the details reply arrives; the empty view staying gone shows that
        // the event was found.
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (name.text.isNotEmpty()) break
            Thread.sleep(50)
        }
        assertEquals("Yoga flow", name.text.toString())
        assertEquals(View.GONE, details.findViewById<View>(R.id.event_empty).visibility)
    }

    @Test
    fun withoutAClassIdTheScreenCloses() {
        val intent = FeaturedClassActivity.newIntent(context, "yoga", "", "", "", "").apply {
            // Without this extra, the activity finishes during setup instead of loading anything.
            removeExtra("physicalActivityId")
        }
        val activity = Robolectric.buildActivity(FeaturedClassActivity::class.java, intent).setup().get()
        assertEquals(true, activity.isFinishing)
    }
}
