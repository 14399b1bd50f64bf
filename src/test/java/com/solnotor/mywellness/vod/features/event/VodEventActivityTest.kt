/*
 * Opens VodEventActivity for event e1 against a MockWebServer and checks its details and booking.
 * The event starts 24 hours from now, formatted in UTC the way the server sends times, so the
 * screen shows it as upcoming with the book button and no join button. A POST to Book sets booked,
 * after which each fetch of e1 carries userBookingDetails. The test clicks book, waits for the
 * button to read Cancel reminder, and checks that an alarm was scheduled with AlarmManager.
 */
package com.solnotor.mywellness.vod.features.event

import android.app.AlarmManager
import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.solnotor.mywellness.R
import com.solnotor.mywellness.api.core.common.CommonClient
import com.solnotor.mywellness.vod.data.local.VodStorage
import com.solnotor.mywellness.vod.data.local.model.EventSummary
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
import java.net.InetAddress
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class VodEventActivityTest {

    private val server = MockWebServer()
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Set by the Book POST; later fetches of e1 then include the booking details.
     */
    private var booked = false

    /**
     * Computed once per test instance, 24 hours past the current time, and used both as
     * plannedStart and as reminderOnUtc.
     */
    private val tomorrow = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
        .apply { timeZone = TimeZone.getTimeZone("UTC") }
        .format(Date(System.currentTimeMillis() + 24 * 3600 * 1000L))

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = when {
                // Only a POST to Book counts as booking; the event fetch uses a different path.
                request.path == "/cms/api/event/e1/Book" && request.method == "POST" -> {
                    booked = true
                    MockResponse().setBody("""{"data":{"reminderOnUtc":"$tomorrow","success":true}}""")
                }
                request.path == "/cms/api/event/e1" -> {
                    // Spliced after the video field, so the event JSON carries userBookingDetails
                    // only once booked.
                    val booking = if (booked) ""","userBookingDetails":{"reminderOnUtc":"$tomorrow"}""" else ""
                    MockResponse().setBody(
                        """{"data":{"id":"e1","title":"Evening HIIT","description":"Thirty minutes, no equipment","trainerId":"t1",
                        "categoriesId":["c1"],"plannedStart":"$tomorrow","video":"http://127.0.0.1/live.m3u8"$booking}}"""
                    )
                }
                request.path!!.startsWith("/cms/api/trainer") -> MockResponse().setBody("""{"data":[{"userId":"t1","name":"Anna"}]}""")
                request.path == "/cms/api/category" -> MockResponse().setBody("""{"data":[{"id":"c1","name":"HIIT","type":"ProgramType"}]}""")
                else -> MockResponse().setResponseCode(404)
            }
        }
        // the cms address setting (cms_service_address) points at this machine's port 8080
        server.start(InetAddress.getByName("127.0.0.1"), 8080)
        VodStorage(context).storeChannelId("ch1")
    }

    @After
    fun tearDown() {
        server.shutdown()
        CommonClient.instance = null
    }

    /**
     * 300 rounds of idle and a 10 ms sleep, returning quietly when time runs out.
     */
    private fun idleUntil(condition: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
    }

    @Test
    fun aComingEventShowsItsDetailsAndBookingSchedulesTheReminder() {
        // The summary only carries id and title; description, trainer and start come from the e1
        // fetch.
        val intent = VodEventActivity.newIntent(context, EventSummary(id = "e1", title = "Evening HIIT"), null, emptyList())
        val activity = Robolectric.buildActivity(VodEventActivity::class.java, intent).setup().get()
        val book = activity.findViewById<TextView>(R.id.eventBook)!!
        val name = activity.findViewById<TextView>(R.id.event_name)!!
        val description = activity.findViewById<TextView>(R.id.event_description)!!
        val join = activity.findViewById<View>(R.id.eventJoin)!!
        // The book button becomes visible only after the event has loaded.
        idleUntil { book.visibility == View.VISIBLE }

        assertEquals("Evening HIIT", name.text.toString())
        assertEquals("Thirty minutes, no equipment", description.text.toString())
        // With the start a day away, the join button stays hidden.
        assertEquals(View.GONE, join.visibility)
        assertEquals("Remind me", book.text.toString())

        book.performClick()
        // The new text arrives only after the POST and the refreshed event come back through the
        // looper.
        idleUntil { book.text.toString() == "Cancel reminder" }

        assertEquals("Cancel reminder", book.text.toString())
        val alarms = shadowOf(context.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        // The shadow AlarmManager records scheduled alarms, so a non-null next alarm shows that
        // booking set a reminder.
        assertNotNull(alarms.nextScheduledAlarm)
    }
}
