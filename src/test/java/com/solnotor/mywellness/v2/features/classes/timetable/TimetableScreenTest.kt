/*
 * Drives the class timetable screen end to end against a local mock server. It opens the screen
 * from the launcher quick action, books a class, and shows the class when the club is known only
 * from storage. It also covers a booking refused for lack of privilege, leaving a waiting list,
 * the room-layout and booking-rules paths, and the empty state's reload. One dispatcher builds
 * every answer from volatile flags. The tests set these flags before opening the screen, and the
 * dispatcher changes them as requests arrive, so answers follow what the user does. Each request
 * path is recorded for counting and for timeout messages. Lists are measured and laid out by hand
 * so their rows exist to be read.
 */
package com.solnotor.mywellness.v2.features.classes.timetable

import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.solnotor.mywellness.facility.FacilityState
import com.solnotor.mywellness.sdk.android.common.internal.ApiClient
import com.solnotor.mywellness.sdk.android.common.internalInterface.AccountUtils
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.v2.data.calendar.local.CalendarEventStorage
import com.solnotor.mywellness.v2.data.facility.local.FacilityStorage
import com.solnotor.mywellness.v2.data.facility.local.model.FacilityProfile
import com.solnotor.mywellness.v2.features.classes.details.roomlayout.CalendarEventRoomLayoutActivity
import com.solnotor.mywellness.v2.features.classes.details.rules.CalendarEventBookingRulesActivity
import com.solnotor.sdk.theme.widget.SolnotorButton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.net.InetAddress
import java.util.Calendar
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
class TimetableScreenTest {

    private lateinit var server: MockWebServer
    private val context = RuntimeEnvironment.getApplication()
    /**
     * The server thread appends while the test thread counts and prints, hence a copy-on-write
     * list.
     */
    private val paths = CopyOnWriteArrayList<String>()
    @Volatile private var booked = false
    /**
     * When false, the day search answers with no events, which gives the empty state.
     */
    @Volatile private var classes = true
    /**
     * Sent as the class's bookingAvailable.
     */
    @Volatile private var bookable = false
    /**
     * Raw JSON inserted after isParticipant inside the class object, so when not empty it must
     * begin with a comma, as in ,"hasLayout":true.
     */
    @Volatile private var fields = ""
    /**
     * The Book answer; a reply without "Booked" leaves booked false.
     */
    @Volatile private var bookReply = """{"data":"Booked"}"""

    // two days ahead, so the class has not started whatever the time of day
    private val partitionDate = Calendar.getInstance().run {
        // Calendar months count from 0, so one is added before packing. year*10000 + month*100 +
        // day gives an eight-digit yyyymmdd number; month index 11, for instance, lands as 12 in
        // the middle two digits.
        add(Calendar.DATE, 2)
        get(Calendar.YEAR) * 10000 + (get(Calendar.MONTH) + 1) * 100 + get(Calendar.DAY_OF_MONTH)
    }

    /**
     * The class JSON for event ev1 on partitionDate, from 18:00 to 19:00, with the current
     * bookable and fields values. The participant flag is passed in so every answer reflects
     * bookings made so far.
     */
    private fun item(participant: Boolean) =
        """{"id":"ev1","name":"Yoga","eventTypeId":"type-1","calendarEventType":"Class","partitionDate":$partitionDate,
           "startHour":18,"startMinutes":0,"endHour":19,"endMinutes":0,"room":"Studio 2",
           "bookingAvailable":$bookable,"isParticipant":$participant$fields}"""

    @Before
    fun setUp() {
        server = MockWebServer()
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // A request without a path falls through to the empty data answer.
                val path = request.path.orEmpty()
                paths.add(path)
                val body = when {
                    // The class is returned only when the posted search body's dateStart equals
                    // partitionDate, so only that day's page has it; other days get an empty list.
                    path.endsWith("/Core/Facility/f1/SearchCalendarEvents") ->
                        if (classes && request.body.readUtf8().contains("\"dateStart\":$partitionDate"))
                            """{"data":{"eventItems":[${item(booked)}]}}""" else """{"data":{"eventItems":[]}}"""
                    // A Book request sets booked from whether the configured reply contains
                    // "Booked", so a refused booking leaves the user out of the class.
                    path.endsWith("/Core/CalendarEvent/ev1/Book") -> { booked = bookReply.contains("Booked"); bookReply }
                    path.endsWith("/Core/CalendarEvent/ev1/ItemDetails") -> """{"data":{"facilityId":"f1","itemDetails":${item(booked)}}}"""
                    // contains rather than endsWith, because the recorded path also holds any
                    // query string.
                    path.contains("MyCalendarEvents") ->
                        """{"data":{"eventItems":[{"facilityId":"f1","calendarEventItem":${item(booked)}}]}}"""
                    else -> """{"data":{}}"""
                }
                return MockResponse().setBody(body)
            }
        }
        server.start()
        // Every API client built after this points at the mock server.
        ApiClient.baseUrl = server.url("/").toString()
        val account = AccountUtils.createAccount(context, "member@example.org")
        AccountUtils.storeAccountName(context, account)
        AccountUtils.setUserId(context, account, "user-7")
        AccountUtils.setAuthToken(context, account, "token-1")
        // The in-memory current facility matches the f1 search path the dispatcher answers. The
        // new-process test clears it again.
        FacilityState.facilityId = "f1"
        // Stored events from a previous test are removed, so the screen's list comes from this
        // test's answers.
        CalendarEventStorage().clear()
    }

    @After
    fun tearDown() {
        server.shutdown()
        // The in-memory facility would otherwise carry into the next test.
        FacilityState.clearState()
    }

    /**
     * Polls up to 500 times, idling the main looper and sleeping 10 ms between checks, about 5 s
     * of sleep in all. On timeout the error lists every request path seen so far.
     */
    private fun waitFor(what: String, check: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (check()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out waiting for $what; requests: $paths")
    }

    /**
     * Rows exist only after measure and layout. The list is laid out at an exact 1080 by 1920
     * pixels so getChildAt returns them, and it is called again after data changes so rebound rows
     * are read.
     */
    private fun RecyclerView.laidOut(): RecyclerView = apply {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
    }

    /**
     * The intent is built by class name and action, as a launcher shortcut does. The package
     * manager must be able to resolve it, so the manifest has to declare the activity. The
     * activity is then created, started and resumed.
     */
    private fun openTimetable(): CalendarEventsActivity {
        // the launcher shortcut's intent, as the splash screen registers it
        val intent = Intent().setClassName(context, "com.solnotor.mywellness.v2.features.classes.timetable.CalendarEventsActivity")
            .setAction("classSchedule")
            .putExtra("args_from_quick_action", true)
        assertNotNull(context.packageManager.resolveActivity(intent, 0))
        return Robolectric.buildActivity(CalendarEventsActivity::class.java, intent).setup().get()
    }

    /**
     * Several timetable pages can exist at once, so the one shown is taken as the first
     * TimetableFragment that is resumed and has a view.
     */
    private fun CalendarEventsActivity.currentPage(): View? =
        supportFragmentManager.fragments.filterIsInstance<TimetableFragment>().firstOrNull { it.isResumed && it.view != null }?.view

    /** Opens the timetable on the day with the class and returns its list once the class shows. */
    private fun openClassesDay(activity: CalendarEventsActivity): RecyclerView {
        // Page 2 is expected to be the day partitionDate falls on. The wait below confirms it by
        // finding the class there.
        activity.findViewById<ViewPager>(R.id.view_pager).currentItem = 2
        lateinit var list: RecyclerView
        waitFor("the day's classes") {
            // Keeps the current page's list so it can be returned, and finishes only when that
            // list holds exactly one item, the class.
            activity.currentPage()?.findViewById<RecyclerView>(R.id.recycler_view)?.also { list = it }?.adapter?.itemCount == 1
        }
        return list.laidOut()
    }

    @Test
    fun theQuickActionOpensTheDaysClassesAndAClassIsBooked() {
        val activity = openTimetable()
        val list = openClassesDay(activity)
        val row = list.getChildAt(0)
        assertEquals("Yoga", row.findViewById<TextView>(R.id.class_name).text.toString())
        val button = row.findViewById<SolnotorButton>(R.id.class_action_button)
        // a class that needs no booking is added to the user's classes
        assertEquals(activity.getString(R.string.class_detail_remind), button.text.toString())
        // the outlined button's label stands out from its fill
        val fill = ((button.background as RippleDrawable).getDrawable(0).current as GradientDrawable).color!!.defaultColor
        // The fill comes from the first layer of the ripple background, a GradientDrawable. Equal
        // colours would make the label unreadable.
        assertNotEquals(fill, button.currentTextColor)

        // The click leads to a Book request, after which the dispatcher answers with isParticipant
        // true.
        button.performClick()

        waitFor("the booking") {
            // The list is laid out again on each round so the rebound row is read. Both the server
            // flag and the new label must be seen.
            booked && list.laidOut().getChildAt(0)?.findViewById<SolnotorButton>(R.id.class_action_button)
                ?.text?.toString() == activity.getString(R.string.class_remove_from_myclasses)
        }
        // Exactly one Book request was made, so the click did not book twice.
        assertEquals(1, paths.count { it.endsWith("/Core/CalendarEvent/ev1/Book") })
    }

    @Test
    fun theQuickActionInANewProcessShowsTheStoredClubsClasses() {
        // a new process: the club chosen earlier is only in storage
        FacilityState.clearState()
        // f1 is stored with no chain facility after the in-memory state was cleared, so the screen
        // can reach f1's search only through storage.
        runBlocking(Dispatchers.IO) { FacilityStorage(context).setSelectedFacility(FacilityProfile().apply { id = "f1"; name = "Club One" }, null) }

        val list = openClassesDay(openTimetable())

        assertEquals("Yoga", list.getChildAt(0).findViewById<TextView>(R.id.class_name).text.toString())
    }

    @Test
    fun aClassRefusedForWantOfPrivilegeOpensItsBookingScreen() {
        // The class carries a premium sku, and the Book reply is a
        // NoPrivilegeForParticipationException error without "Booked", so booked stays false.
        fields = ""","skus":[{"name":"premium"}]"""
        bookReply = """{"errors":[{"type":"NoPrivilegeForParticipationException","errorMessage":"Premium class"}]}"""
        val activity = openTimetable()
        val list = openClassesDay(activity)

        list.getChildAt(0).findViewById<SolnotorButton>(R.id.class_action_button).performClick()

        var started: Intent? = null
        waitFor("the booking screen") {
            // nextStartedActivity takes the intent off the shadow's queue, so each round reads the
            // next one until the booking activity appears.
            started = shadowOf(activity).nextStartedActivity
            started?.component?.className == "com.solnotor.mywellness.v2.features.classes.book.CalendarEventBookingActivity"
        }
        assertEquals("ev1", started!!.getStringExtra("eventId"))
        // The booking screen receives the event id and the same yyyymmdd partitionDate as an int
        // extra.
        assertEquals(partitionDate, started!!.getIntExtra("partitionDate", 0))
        assertEquals(false, booked)
    }

    @Test
    fun leavingTheWaitingListOfAFullClassTakesTheUserOffIt() {
        // A full class, 10 of 10, with the user on the waiting list at position 2.
        bookable = true
        fields = ""","isInWaitingList":true,"maxParticipants":10,"actualParticipants":10,"estimatedMove":3,"waitingListPosition":2"""
        // the booking service answers where its address string points
        val exrp = MockWebServer()
        exrp.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse =
                if (request.path!!.endsWith("/calendarevents/ev1/removefromwaitinglist")) {
                    fields = ""
                    MockResponse().setBody("""{"data":"Removed"}""")
                } else MockResponse().setResponseCode(404)
        }
        // A fixed host and port, unlike the main server's random one; start fails if that port is
        // already taken.
        exrp.start(InetAddress.getByName("127.0.0.1"), 8080)
        // The fixed port is released in finally, even when an assertion fails.
        try {
            val activity = openTimetable()
            val list = openClassesDay(activity)
            val button = list.getChildAt(0).findViewById<SolnotorButton>(R.id.class_action_button)
            assertEquals(activity.getString(R.string.class_remove_from_waiting_list), button.text.toString())

            // The click asks for confirmation first, and the latest dialog's positive button
            // confirms it.
            button.performClick()
            (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(WhichButton.POSITIVE).performClick()

            // the full class, read again, offers nothing more to do
            waitFor("the class off the waiting list") {
                list.laidOut().getChildAt(0)?.findViewById<View>(R.id.class_action_button)?.visibility == View.GONE
            }
            assertEquals(activity.getString(R.string.class_to_much_participants),
                list.getChildAt(0).findViewById<TextView>(R.id.class_action_button_extra).text.toString())
        } finally {
            exrp.shutdown()
        }
    }

    @Test
    fun aClassRowLeadsToItsRoomLayoutAndToTheBookingRules() {
        bookable = true
        fields = ""","hasLayout":true,"availablePlaces":5"""
        var activity = openTimetable()
        // a class with a room layout is booked by choosing a station on it
        openClassesDay(activity).getChildAt(0).findViewById<SolnotorButton>(R.id.class_action_button).performClick()
        // The shadow reports the intent of the activity just started, here the room layout screen,
        // without running it.
        assertEquals(CalendarEventRoomLayoutActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        // Two days ahead at 18:00 is at most about 66 hours, or 3960 minutes, away. That is under
        // 5000, so the booking window is already closed.
        fields = ""","availablePlaces":5,"bookingCloseMinutesInAdvance":5000"""
        // Stored events are cleared, so the reopened screen reads the class again with the new
        // fields.
        CalendarEventStorage().clear()
        activity = openTimetable()
        val extra = openClassesDay(activity).getChildAt(0).findViewById<TextView>(R.id.class_action_button_extra)
        assertEquals(activity.getString(R.string.class_booking_closed), extra.text.toString())
        // Clicking the closed label shows a flash bar. It is taken as the last child added to the
        // content view, and its first child is clicked.
        extra.performClick()
        // the flash bar telling booking is closed leads to the rules
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        (content.getChildAt(content.childCount - 1) as ViewGroup).getChildAt(0).performClick()
        assertEquals(CalendarEventBookingRulesActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun aDayWithoutClassesShowsTheEmptyStateWhoseButtonReloads() {
        // With this false, every day's search returns no events.
        classes = false
        val activity = openTimetable()
        lateinit var page: View
        waitFor("the empty state") {
            activity.currentPage()?.also { page = it }?.findViewById<View>(R.id.layout_empty_state)?.visibility == View.VISIBLE
        }
        // The count is taken before the click, so the wait below needs at least one new search
        // after it.
        val searches = paths.count { it.endsWith("/SearchCalendarEvents") }

        page.findViewById<SolnotorButton>(R.id.empty_state_button).performClick()

        waitFor("the day to be asked again") { paths.count { it.endsWith("/SearchCalendarEvents") } > searches }
    }
}
