/*
 * Drives CalendarEventActivity under Robolectric from its intent builders and checks what it
 * shows. Each test stores a CalendarEvent built by event(), opens the activity through open() and
 * polls the main looper in settled() until either a name or the empty view appears.
 * bookingRulesDecideTheStatus opens one activity per case, so its cases share the cleared storage
 * and differ only by id. The last test leaves storage empty and answers the details request from a
 * MockWebServer with an EventNotExists error.
 */
package com.solnotor.mywellness.v2.features.classes.details

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.solnotor.mywellness.sdk.android.common.internal.ApiClient
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.v2.data.calendar.local.CalendarEventStorage
import com.solnotor.mywellness.v2.data.calendar.local.event.CalendarEvent
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class CalendarEventActivityTest {

    private val storage = CalendarEventStorage()

    @Before
    fun setUp() = storage.clear()

    /**
     * Offset from now in hours, negative for the past. Closing dates at -1 give a window already
     * shut while the class, at +24, is still ahead.
     */
    private fun inHours(hours: Int): Date = Calendar.getInstance().apply { add(Calendar.HOUR_OF_DAY, hours) }.time

    /**
     * The defaults describe a bookable class tomorrow with five free places. setup runs last, so
     * each case overrides only what it tests. id and eventId share the value, and the intent in
     * open() is built from eventId.
     */
    private fun event(id: String, setup: CalendarEvent.() -> Unit = {}) = CalendarEvent().apply {
        this.id = id
        eventId = id
        facilityId = "f1"
        // Same YYYYMMDD value as the intent's partition date: 2026*10000 + 3*100 + 10.
        partitionDate = 20260310
        name = "Yoga $id"
        staffName = "Anna"
        room = "Studio 1"
        startDate = inHours(24)
        endDate = inHours(25)
        available = true
        availablePlaces = 5
        lastUpdate = Date()
        setup()
    }

    /** Stores the event, opens its details from the intent the notifications use and returns the shown status. */
    private fun open(event: CalendarEvent): CalendarEventActivity {
        storage.addCalendarEvents(listOf(event))
        val intent = CalendarEventActivity.newIntent(ApplicationProvider.getApplicationContext(), "f1", event.eventId, 20260310)
        return Robolectric.buildActivity(CalendarEventActivity::class.java, intent).setup().get().settled()
    }

    /** Waits for the event's load to be shown. */
    private fun CalendarEventActivity.settled() = apply {
        // Up to 200 rounds of idling plus 10 ms sleeps, about two seconds, then returns anyway and
        // lets the assertions report.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (text(R.id.event_name).isNotEmpty() || findViewById<View>(R.id.event_empty).visibility == View.VISIBLE) return@apply
            Thread.sleep(10)
        }
    }

    private fun CalendarEventActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun showsTheStoredEvent() {
        val activity = open(event("e1"))
        assertEquals("Yoga e1", activity.text(R.id.event_name))
        assertEquals("Anna", activity.text(R.id.event_staff))
        assertEquals("Studio 1", activity.text(R.id.event_room))
        assertEquals("5 spots left", activity.text(R.id.event_status))
    }

    @Test
    fun bookingRulesDecideTheStatus() {
        assertEquals("3 waiting", open(event("full") {
            availablePlaces = 0; bookingHasWaitingList = true; waitingListCounter = 3
        }).text(R.id.event_status))
        assertEquals("Class full", open(event("fullNoList") { availablePlaces = 0 }).text(R.id.event_status))
        assertEquals("Booking closed", open(event("closed") { bookingCloseDate = inHours(-1) }).text(R.id.event_status))
        assertEquals("Booked", open(event("booked") { userStatus = CalendarEvent.UserStatus.Participant }).text(R.id.event_status))
        assertEquals("Cancelling closed", open(event("late") {
            userStatus = CalendarEvent.UserStatus.Participant; cancellationDate = inHours(-1)
        }).text(R.id.event_status))
        assertEquals("Position 2 in the waiting list", open(event("waiting") {
            userStatus = CalendarEvent.UserStatus.WaitingList; waitingListPosition = 2
        }).text(R.id.event_status))
        assertEquals("Penalty", open(event("penalty") {
            bookingUserStatus = CalendarEvent.BookingUserStatus.InPenalty
        }).text(R.id.event_status))
    }

    @Test
    fun unknownEventShowsEmptyState() {
        val server = MockWebServer()
        // The single queued reply serves only the first request; the test later checks that it
        // went to ItemDetails.
        server.enqueue(MockResponse().setBody("""{"errors":[{"type":"EventNotExists","errorMessage":"No"}]}"""))
        server.start()
        // ApiClient.baseUrl is shared state, so every server-backed test sets it before opening a
        // screen.
        ApiClient.baseUrl = server.url("/").toString()
        val intent = CalendarEventActivity.createIntent(ApplicationProvider.getApplicationContext(), "f1", "missing", 20260310, "", true)
        val activity = Robolectric.buildActivity(CalendarEventActivity::class.java, intent).setup().get().settled()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.event_empty).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.event_content).visibility)
        assertTrue(server.takeRequest(5, TimeUnit.SECONDS)?.path.orEmpty().endsWith("/ItemDetails"))
        server.shutdown()
    }
}
