/*
 * Tests CalendarEventRepository against a MockWebServer reached through the global
 * ApiClient.baseUrl, with a CalendarEventStorage that is emptied before every test. Each test
 * enqueues canned JSON answers in the exact order the repository will send its requests, because
 * MockWebServer hands out queued responses first in, first out whatever the path. It then calls a
 * repository method that returns LiveData<Resource> and blocks in await until a non-loading value
 * arrives. Finally it checks the recorded requests, the returned events or EventAction, and what
 * ended up in storage. All events sit on one day two days ahead, keyed by the integer
 * partitionDate.
 */
package com.solnotor.mywellness.calendar.repository

import android.os.Looper
import androidx.lifecycle.LiveData
import com.solnotor.mywellness.calendar.remote.CalendarEventService
import com.solnotor.mywellness.calendar.repository.CalendarEventRepository.EventAction
import com.solnotor.mywellness.livedata.BaseApiClient
import com.solnotor.mywellness.sdk.android.arch.core.LoadState
import com.solnotor.mywellness.sdk.android.arch.core.Resource
import com.solnotor.mywellness.sdk.android.common.internal.ApiClient
import com.solnotor.mywellness.v2.data.calendar.local.CalendarEventStorage
import com.solnotor.mywellness.v2.data.calendar.local.event.CalendarEvent
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class CalendarEventRepositoryTest {

    /**
     * Created and started in setUp and shut down in tearDown, so every test gets its own empty
     * request queue and request count.
     */
    private lateinit var server: MockWebServer
    /**
     * One instance per test object; setUp clears it so events stored by an earlier test are never
     * read back.
     */
    private val storage = CalendarEventStorage()
    private lateinit var repository: CalendarEventRepository
    /**
     * Type filter passed to storage.getCalendarEvents so the read-back returns only Class events.
     */
    private val classes = arrayOf(CalendarEvent.EventType.Class)

    // a day two days ahead, so the classes on it have not started yet
    private val day = Calendar.getInstance().apply {
        add(Calendar.DATE, 2)
        set(Calendar.HOUR_OF_DAY, 12)
    }.time
    /**
     * Packs the day as year*10000 + month*100 + day. Calendar.MONTH is zero-based, hence the +1:
     * month index 2 and day 5 end the number in 0305. The same value appears in the item JSON, the
     * expected request body and the stored ids.
     */
    private val partitionDate = Calendar.getInstance().run {
        time = day
        get(Calendar.YEAR) * 10000 + (get(Calendar.MONTH) + 1) * 100 + get(Calendar.DAY_OF_MONTH)
    }

    /**
     * Order matters: the server must be started before server.url can be read, and baseUrl must be
     * set before the service and repository are built so that their calls reach this server.
     */
    @Before
    fun setUp() {
        server = MockWebServer()
        server.start()
        ApiClient.baseUrl = server.url("/").toString()
        storage.clear()
        val service = CalendarEventService(RuntimeEnvironment.getApplication(), BaseApiClient.ApiConfig("1.0", 1, false))
        repository = CalendarEventRepository(storage, service)
    }

    @After
    fun tearDown() = server.shutdown()

    /**
     * One event item in the server's JSON shape for the test day. It starts at the given hour and
     * ends one hour later, has booking unavailable, and isParticipant defaults to false; the id
     * also feeds eventTypeId.
     */
    private fun item(id: String, name: String, hour: Int, participant: Boolean = false) =
        """{"id":"$id","name":"$name","eventTypeId":"type-$id","calendarEventType":"Class","partitionDate":$partitionDate,
           "startHour":$hour,"startMinutes":0,"endHour":${hour + 1},"endMinutes":0,
           "bookingAvailable":false,"isParticipant":$participant}"""

    /**
     * Registers an observer that keeps the latest emission, then keeps idling the main looper so
     * that posted LiveData updates are delivered. Polls every 10 ms for up to 10 seconds and fails
     * with the last value seen.
     */
    private fun <T> LiveData<Resource<T>>.await(): Resource<T> {
        var last: Resource<T>? = null
        observeForever { last = it }
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            // Returns on SUCCESS and on ERROR alike, so each test checks the status or payload
            // itself.
            last?.let { if (it.status != LoadState.LOADING) return it }
            Thread.sleep(10)
        }
        throw AssertionError("no result, last: $last")
    }

    /**
     * A class already in storage form: its id is the event id joined to partitionDate, for example
     * ev1 becomes ev1_<partitionDate>, the key that getCalendarEvent is later queried with. The
     * facility is f1, and it runs from the given hour on the test day for one hour.
     */
    private fun storedClass(id: String, hour: Int) = CalendarEvent().apply {
        this.id = "${id}_$partitionDate"
        eventId = id
        facilityId = "f1"
        name = "Yoga"
        this.partitionDate = this@CalendarEventRepositoryTest.partitionDate
        startDate = Calendar.getInstance().apply { time = day; set(Calendar.HOUR_OF_DAY, hour); set(Calendar.MINUTE, 0) }.time
        endDate = Calendar.getInstance().apply { time = startDate; add(Calendar.HOUR_OF_DAY, 1) }.time
    }

    @Test
    fun aDaysClassesAreFetchedFromTheServerAndStored() {
        // The server lists the 18 o'clock class before the 9 o'clock one.
        server.enqueue(MockResponse().setBody("""{"data":{"eventItems":[${item("ev1", "Yoga", 18)},${item("ev2", "Spin", 9)}]}}"""))

        val result = repository.getCalendarEvents("f1", day, force = true).await()

        val sent = server.takeRequest()
        // The path is the failure message, so a wrong endpoint shows up in the report.
        assertTrue(sent.path, sent.path!!.endsWith("/Core/Facility/f1/SearchCalendarEvents"))
        assertTrue(sent.body.readUtf8().contains("\"dateStart\":$partitionDate"))
        assertEquals(LoadState.SUCCESS, result.status)
        // Expects Spin at 9 before Yoga at 18, the reverse of the response order, so the result is
        // ordered by start time.
        assertEquals(listOf("Spin", "Yoga"), result.data!!.map { it.name })
        // Storage holds the same order, with ids built as eventId_partitionDate.
        assertEquals(listOf("ev2_$partitionDate", "ev1_$partitionDate"), storage.getCalendarEvents("f1", day, classes).map { it.id })
    }

    @Test
    fun bookingReloadsTheDay() {
        val event = storedClass("ev1", 18)
        storage.addCalendarEvents(listOf(event))
        // First queued answer serves the Book call; the second serves the MyCalendarEvents reload
        // that follows it, with this user marked as participant.
        server.enqueue(MockResponse().setBody("""{"data":"Booked"}"""))
        server.enqueue(MockResponse().setBody(
            """{"data":{"eventItems":[{"facilityId":"f1","calendarEventItem":${item("ev1", "Yoga", 18, participant = true)}}]}}"""))

        val action = repository.book(event).await().data

        assertTrue(server.takeRequest().path!!.endsWith("/Core/CalendarEvent/ev1/Book"))
        assertTrue(server.takeRequest().path!!.contains("MyCalendarEvents"))
        assertTrue(action is EventAction.Booked)
        // The stored copy's status comes from the reload's isParticipant true, not from the
        // booking answer.
        assertEquals(CalendarEvent.UserStatus.Participant, storage.getCalendarEvent("ev1_$partitionDate")!!.userStatus)
    }

    @Test
    fun cancellingReloadsTheClassDetails() {
        // Starts as Participant; the details answer queued second has isParticipant false, which
        // the stored copy must pick up.
        val event = storedClass("ev1", 18).apply { userStatus = CalendarEvent.UserStatus.Participant }
        storage.addCalendarEvents(listOf(event))
        server.enqueue(MockResponse().setBody("""{"data":"UnBooked"}"""))
        server.enqueue(MockResponse().setBody("""{"data":{"facilityId":"f1","itemDetails":${item("ev1", "Yoga", 18)}}}"""))

        val action = repository.unbook(event).await().data

        assertTrue(server.takeRequest().path!!.endsWith("/Core/CalendarEvent/ev1/UnBook"))
        assertTrue(action is EventAction.Unbooked)
        assertEquals(CalendarEvent.UserStatus.NotParticipant, storage.getCalendarEvent("ev1_$partitionDate")!!.userStatus)
    }

    @Test
    fun aBookingRefusalIsToldApartByItsErrorType() {
        val event = storedClass("ev1", 18)
        // The same refusal is queued for the first two book calls, and a NoPermissions error for
        // the third.
        val refusal = """{"errors":[{"type":"NoPrivilegeForParticipationException","errorMessage":"Premium class"}]}"""
        server.enqueue(MockResponse().setBody(refusal))
        server.enqueue(MockResponse().setBody(refusal))
        server.enqueue(MockResponse().setBody("""{"errors":[{"type":"NoPermissionsForUserException","errorMessage":"No"}]}"""))

        // without a product group to offer, the refusal is a plain error with the server's message
        val plain = repository.book(event).await().data
        assertTrue(plain is EventAction.Error)
        assertEquals("Premium class", (plain as EventAction.Error).errorMessage)
        // The same server refusal now yields NoPrivilege instead of Error, because the event
        // carries a product group.
        event.productGroup = "premium"
        assertTrue(repository.book(event).await().data is EventAction.NoPrivilege)
        assertTrue(repository.book(event).await().data is EventAction.NoPermissions)
    }

    @Test
    fun aUserInPenaltyGetsNoServerCall() {
        // The penalty status is decided locally: performAction returns InPenalty and the zero
        // request count proves nothing reached the server.
        val event = storedClass("ev1", 18).apply { bookingUserStatus = CalendarEvent.BookingUserStatus.InPenalty }

        val action = repository.performAction(event, showFacilityName = false).await().data

        assertTrue(action is EventAction.InPenalty)
        assertEquals(0, server.requestCount)
    }

    @Test
    fun anUnknownBookingResultIsAnError() {
        val event = storedClass("ev1", 18)
        // A booking answer other than Booked or UnBooked yields Error, and a request count of 1
        // shows that no reload follows it.
        server.enqueue(MockResponse().setBody("""{"data":"EventNotExists"}"""))

        assertTrue(repository.book(event).await().data is EventAction.Error)
        assertEquals(1, server.requestCount)
    }
}
