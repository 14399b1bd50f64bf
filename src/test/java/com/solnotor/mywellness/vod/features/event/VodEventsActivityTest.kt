/*
 * Checks that VodEventsActivity lists upcoming sessions and opens one. A MockWebServer returns one
 * event from search, with trainer and category ids that the trainer and category replies resolve
 * to Anna and HIIT. The test idles the main looper until the list's adapter has items, then lays
 * the list out so its row exists. It reads the row's labels and clicks it, and the intent
 * Robolectric records must target VodEventActivity with the event id.
 */
package com.solnotor.mywellness.vod.features.event

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solnotor.mywellness.R
import com.solnotor.mywellness.api.core.common.CommonClient
import com.solnotor.mywellness.vod.data.local.VodStorage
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
import java.net.InetAddress
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class VodEventsActivityTest {

    private val server = MockWebServer()
    private val context = RuntimeEnvironment.getApplication()

    /**
     * One hour past the current time, in UTC and in the server's time layout, used as the event's
     * plannedStart.
     */
    private val inAnHour = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
        .apply { timeZone = TimeZone.getTimeZone("UTC") }
        .format(Date(System.currentTimeMillis() + 3600 * 1000L))

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = when {
                // The search reply uses the field names trainerUserId and categoryIds, unlike the
                // single event reply, which uses trainerId and categoriesId.
                request.path == "/cms/api/event/search" -> MockResponse().setBody(
                    """{"data":[{"id":"e1","title":"Evening HIIT","trainerUserId":"t1","categoryIds":["c1"],"plannedStart":"$inAnHour"}]}"""
                )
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

    @Test
    fun todaysSessionsAreListedAndOneOpensItsEvent() {
        val activity = Robolectric.buildActivity(VodEventsActivity::class.java, Intent(context, VodEventsActivity::class.java)).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        // Each of the 300 rounds idles the main looper; once the adapter has items, a round skips
        // its 10 ms sleep.
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if ((list?.adapter?.itemCount ?: 0) > 0) return@repeat
            Thread.sleep(10)
        }
        // Row views exist only after measure and layout.
        list!!.measure(0, 0)
        list.layout(0, 0, 1080, 1920)

        // The single searched event gives exactly one row.
        assertEquals(1, list.adapter!!.itemCount)
        val row = list.getChildAt(0)
        assertEquals("Anna", row.findViewById<TextView>(R.id.event_trainer)!!.text.toString())
        // event_type shows the name of the event's ProgramType category.
        assertEquals("HIIT", row.findViewById<TextView>(R.id.event_type)!!.text.toString())

        row.performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(VodEventActivity::class.java.name, opened.component!!.className)
        // The started intent carries the event id under the key id.
        assertEquals("e1", opened.getStringExtra("id"))
    }
}
