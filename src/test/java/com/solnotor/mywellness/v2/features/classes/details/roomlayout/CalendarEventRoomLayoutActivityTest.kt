/*
 * Opens CalendarEventRoomLayoutActivity for one class backed by a MockWebServer and checks station
 * choice and booking on the room grid. The dispatcher builds each path's JSON at call time from
 * the test's flags, so flipping booked or bookable changes later replies, while paths and bookings
 * record what was asked. openRoom stores the event, starts the activity, waits for the three
 * places and forces a layout so that the cells exist as child views. cell() then finds a cell by
 * its seat label so it can be clicked.
 */
package com.solnotor.mywellness.v2.features.classes.details.roomlayout

import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.solnotor.mywellness.analytics.AnalyticsHelper
import com.solnotor.mywellness.sdk.android.common.internal.ApiClient
import com.solnotor.mywellness.sdk.android.common.internalInterface.AccountUtils
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.v2.data.calendar.local.CalendarEventStorage
import com.solnotor.mywellness.v2.data.calendar.local.event.CalendarEvent
import com.solnotor.sdk.theme.widget.SolnotorButton
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.InetAddress
import java.util.Calendar
import java.util.Collections

@RunWith(RobolectricTestRunner::class)
class CalendarEventRoomLayoutActivityTest {

    private lateinit var server: MockWebServer
    private val context = RuntimeEnvironment.getApplication()
    private val paths = Collections.synchronizedList(mutableListOf<String>())
    private val bookings = Collections.synchronizedList(mutableListOf<String>())
    @Volatile private var bookable = false
    @Volatile private var booked = false
    private val day = Calendar.getInstance().apply { add(Calendar.DATE, 2); set(Calendar.HOUR_OF_DAY, 18) }
    /**
     * YYYYMMDD of the day two ahead. For 10 March 2026 it is 2026*10000 + 3*100 + 10 = 20260310;
     * MONTH counts from zero, hence the +1.
     */
    private val partitionDate = day.get(Calendar.YEAR) * 10000 + (day.get(Calendar.MONTH) + 1) * 100 + day.get(Calendar.DAY_OF_MONTH)

    // one row: the instructor, a free station and a station taken by another member
    private var layout = """{"rows":1,"cols":3,"places":[{"x":1,"y":1,"type":"Instructor","label":"I"},
        {"x":2,"y":1,"type":"Station","label":"1","isAvailable":true},{"x":3,"y":1,"type":"Station","label":"2","isAvailable":true}]}"""

    /**
     * Read on each request, so bookable and booked are taken as they stand when the reply is made.
     */
    private fun item() = """{"id":"ev1","name":"Spin","eventTypeId":"t1","calendarEventType":"Class","partitionDate":$partitionDate,
        "startHour":18,"startMinutes":0,"endHour":19,"endMinutes":0,"bookingAvailable":$bookable,"availablePlaces":5,"hasLayout":true,"isParticipant":$booked}"""

    @Before
    fun setUp() {
        server = MockWebServer()
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.path.orEmpty()
                paths.add(path)
                val body = when {
                    path.endsWith("/ItemDetails") -> """{"data":{"facilityId":"f1","itemDetails":${item()}}}"""
                    // Records the booking body so the chosen station can be checked, then marks
                    // the class booked so that later item() replies have isParticipant true.
                    path.endsWith("/calendarevents/ev1/book") -> { bookings.add(request.body.readUtf8()); booked = true; """{"data":"Booked"}""" }
                    path.contains("MyCalendarEvents") -> """{"data":{"eventItems":[{"facilityId":"f1","calendarEventItem":${item()}}]}}"""
                    // Station 2 is held by another user, which makes it the taken station.
                    path.endsWith("/Participants") -> """{"data":{"participants":[{"station":"2","userId":"u9","nickName":"Bob"}]}}"""
                    // This case must come before the generic /Details case, which would otherwise
                    // answer user details with the layout.
                    path.contains("/User/") && path.endsWith("/Details") -> """{"data":{"userId":"user-7"}}"""
                    path.endsWith("/GetExtendedProfile") -> """{"data":{"profile":{}}}"""
                    path.endsWith("/Details") -> """{"data":{"layout":$layout}}"""
                    else -> """{"data":{}}"""
                }
                return MockResponse().setBody(body)
            }
        }
        // where the address strings point, the booking service's too
        server.start(InetAddress.getByName("127.0.0.1"), 8080)
        ApiClient.baseUrl = server.url("/").toString()
        // Registers a signed-in account whose user id matches the one the user-details reply
        // returns.
        val account = AccountUtils.createAccount(context, "member@example.org")
        AccountUtils.storeAccountName(context, account)
        AccountUtils.setUserId(context, account, "user-7")
        AccountUtils.setAuthToken(context, account, "token-1")
        AnalyticsHelper.initialize(context)
        CalendarEventStorage().clear()
    }

    @After
    fun tearDown() = server.shutdown()

    private fun waitFor(what: String, check: () -> Boolean) {
        // About five seconds of idling and 10 ms sleeps. On timeout the message lists every
        // requested path, showing where the flow stopped.
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (check()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out waiting for $what; requests: $paths")
    }

    private fun RecyclerView.laidOut(): RecyclerView = apply {
        // Robolectric lays nothing out by itself, so the grid is measured and laid out on a
        // 1080×1920 screen to create its child views.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
    }

    private fun openRoom(): CalendarEventRoomLayoutActivity {
        val event = CalendarEvent().apply {
            eventId = "ev1"; facilityId = "f1"; name = "Spin"
            // Qualified with the test class because inside apply the bare name refers to the
            // event's own property. The id below then reads the value just set.
            this.partitionDate = this@CalendarEventRoomLayoutActivityTest.partitionDate
            id = "ev1_$partitionDate"
            startDate = day.time
            endDate = Calendar.getInstance().apply { time = day.time; add(Calendar.HOUR_OF_DAY, 1) }.time
            hasLayout = true; available = bookable; availablePlaces = 5
        }
        CalendarEventStorage().addCalendarEvents(listOf(event))
        val intent = CalendarEventRoomLayoutActivity.createIntent(context, event, "", "Anna")
        val activity = Robolectric.buildActivity(CalendarEventRoomLayoutActivity::class.java, intent).setup().get()
        val grid = activity.findViewById<RecyclerView>(R.id.recycler_view)
        // The adapter holds the three places once the layout reply has been parsed.
        waitFor("the room") { grid.adapter?.itemCount == 3 }
        grid.laidOut()
        assertEquals(3, grid.childCount)
        return activity
    }

    private fun CalendarEventRoomLayoutActivity.cell(label: String): View {
        val grid = findViewById<RecyclerView>(R.id.recycler_view)
        return (0 until grid.childCount).map { grid.getChildAt(it) }
            .first { (it.tag as CalendarEventRoomLayoutAdapter.Place).seat?.label == label }
    }

    @Test
    fun onlyAFreeStationCanBeChosenAndTappingItAgainLetsItGo() {
        val activity = openRoom()
        val adapter = activity.findViewById<RecyclerView>(R.id.recycler_view).adapter as CalendarEventRoomLayoutAdapter

        activity.cell("1").performClick()
        assertEquals("1", adapter.selectedPlace?.seat?.label)

        // the station someone else holds is not taken, and the choice stays
        activity.cell("2").performClick()
        assertEquals("1", adapter.selectedPlace?.seat?.label)

        activity.cell("1").performClick()
        assertNull(adapter.selectedPlace)
    }

    @Test
    fun bookOnAChosenStationBooksThatStation() {
        // Set before openRoom so that both the stored event and the details reply offer booking.
        bookable = true
        val activity = openRoom()
        activity.cell("1").performClick()
        val button = activity.findViewById<SolnotorButton>(R.id.class_action_button)
        assertEquals(activity.getString(R.string.class_book), button.text.toString())

        button.performClick()

        // The label turns to unbook only after the booking reply and a reread of the class, now
        // with booked true.
        waitFor("the booking") { button.text.toString() == activity.getString(R.string.class_unbook) }
        assertEquals(1, bookings.size)
        assertTrue(bookings[0], bookings[0].contains("\"station\":\"1\""))
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }

    @Test
    fun aPlaceWithoutATypeStillShowsTheRoom() {
        // Removes the instructor's type so that one place has none; openRoom itself asserts that
        // all three cells appear. Each test gets a fresh instance, so the edited layout does not
        // carry over.
        layout = layout.replace(""","type":"Instructor"""", "")
        openRoom()
    }
}
