package com.solnotor.mywellness.v2.features.classes.details.roomlayout

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.solnotor.mywellness.analytics.AnalyticsHelper
import com.solnotor.mywellness.sdk.android.common.internal.ApiClient
import com.solnotor.mywellness.sdk.android.common.internalInterface.AccountUtils
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.v2.data.calendar.local.CalendarEventStorage
import com.solnotor.mywellness.v2.data.calendar.local.event.CalendarEvent
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Calendar
import java.util.Collections

@RunWith(RobolectricTestRunner::class)
class CalendarEventRoomLayoutActivityTest {

    private lateinit var server: MockWebServer
    private val context = RuntimeEnvironment.getApplication()
    private val paths = Collections.synchronizedList(mutableListOf<String>())
    private val day = Calendar.getInstance().apply { add(Calendar.DATE, 2); set(Calendar.HOUR_OF_DAY, 18) }
    private val partitionDate = day.get(Calendar.YEAR) * 10000 + (day.get(Calendar.MONTH) + 1) * 100 + day.get(Calendar.DAY_OF_MONTH)

    // one row: the instructor, a free station and a station taken by another member
    private val layout = """{"rows":1,"cols":3,"places":[{"x":1,"y":1,"type":"Instructor","label":"I"},
        {"x":2,"y":1,"type":"Station","label":"1","isAvailable":true},{"x":3,"y":1,"type":"Station","label":"2","isAvailable":true}]}"""

    @Before
    fun setUp() {
        server = MockWebServer()
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.path.orEmpty()
                paths.add(path)
                val body = when {
                    path.endsWith("/ItemDetails") -> """{"data":{"facilityId":"f1","itemDetails":{"id":"ev1","name":"Spin","eventTypeId":"t1",
                        "calendarEventType":"Class","partitionDate":$partitionDate,"startHour":18,"startMinutes":0,"endHour":19,"endMinutes":0,
                        "bookingAvailable":false,"hasLayout":true}}}"""
                    path.endsWith("/Participants") -> """{"data":{"participants":[{"station":"2","userId":"u9","nickName":"Bob"}]}}"""
                    path.endsWith("/Details") -> """{"data":{"layout":$layout}}"""
                    else -> """{"data":{}}"""
                }
                return MockResponse().setBody(body)
            }
        }
        server.start()
        ApiClient.baseUrl = server.url("/").toString()
        val account = AccountUtils.createAccount(context, "member@example.org")
        AccountUtils.storeAccountName(context, account)
        AccountUtils.setUserId(context, account, "user-7")
        AccountUtils.setAuthToken2(context, account, "token-1")
        AnalyticsHelper.initialize(context)
        CalendarEventStorage().clear()
    }

    @After
    fun tearDown() = server.shutdown()

    private fun waitFor(what: String, check: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (check()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out waiting for $what; requests: $paths")
    }

    private fun RecyclerView.laidOut(): RecyclerView = apply {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
    }

    @Test
    fun onlyAFreeStationCanBeChosenAndTappingItAgainLetsItGo() {
        val event = CalendarEvent().apply {
            id = "ev1_$partitionDate"; eventId = "ev1"; facilityId = "f1"; name = "Spin"
            this.partitionDate = this@CalendarEventRoomLayoutActivityTest.partitionDate
            startDate = day.time
            endDate = Calendar.getInstance().apply { time = day.time; add(Calendar.HOUR_OF_DAY, 1) }.time
            hasLayout = true
        }
        CalendarEventStorage().addCalendarEvents(listOf(event))
        val intent = CalendarEventRoomLayoutActivity.createIntent(context, event, "", "Anna")
        val activity = Robolectric.buildActivity(CalendarEventRoomLayoutActivity::class.java, intent).setup().get()
        val grid = activity.findViewById<RecyclerView>(R.id.recycler_view)
        waitFor("the room") { grid.adapter?.itemCount == 3 }
        val adapter = grid.adapter as CalendarEventRoomLayoutAdapter
        grid.laidOut()
        assertEquals(3, grid.childCount)
        fun cell(label: String) = (0 until grid.childCount).map { grid.getChildAt(it) }
            .first { (it.tag as CalendarEventRoomLayoutAdapter.Place).seat?.label == label }

        cell("1").performClick()
        assertEquals("1", adapter.selectedPlace?.seat?.label)

        // the station someone else holds is not taken, and the choice stays
        cell("2").performClick()
        assertEquals("1", adapter.selectedPlace?.seat?.label)

        cell("1").performClick()
        assertNull(adapter.selectedPlace)
    }
}
