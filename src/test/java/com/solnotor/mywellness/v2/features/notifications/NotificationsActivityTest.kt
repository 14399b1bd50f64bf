/*
 * Runs the notifications screen against a mock social service on port 8080. The service returns
 * two notifications, one unread coach reply and one read record, and records the body of each
 * update request. The test checks the rows and their bold or normal titles. It then taps the
 * unread row and checks that the coaches screen opens, that an update naming n1 is sent, and that
 * the title turns normal. waitFor and rows are used together, because rows lays the list out again
 * on each call and so picks up whatever data the activity has loaded since.
 */
package com.solnotor.mywellness.v2.features.notifications

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solnotor.mywellness.analytics.AnalyticsHelper
import com.solnotor.mywellness.sdk.android.common.internalInterface.AccountUtils
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.v2.features.coach.CoachesActivity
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
import java.net.InetAddress
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
class NotificationsActivityTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val server = MockWebServer()
    /**
     * Filled on the mock server's thread and read by the test thread, hence a thread-safe list.
     */
    private val updates = CopyOnWriteArrayList<String>()

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            // The path is matched exactly, so a path with a query string or any other path falls
            // to the 404 branch.
            override fun dispatch(request: RecordedRequest): MockResponse = when (request.path) {
                "/social/notifications" -> MockResponse().setBody(
                    "{\"data\":[{\"id\":\"n1\",\"title\":\"Your coach wrote\",\"body\":\"See you at 6\",\"isRead\":false," +
                        "\"payload\":{\"macroTopic\":\"Coaches\",\"microTopic\":\"CoachRepliedToMessage\"}}," +
                        "{\"id\":\"n2\",\"title\":\"New record\",\"body\":\"10 km in 48 min\",\"isRead\":true,\"payload\":{}}]}")
                "/social/notifications/update" -> {
                    updates.add(request.body.readUtf8())
                    MockResponse().setBody("{\"data\":{\"success\":true}}")
                }
                else -> MockResponse().setResponseCode(404)
            }
        }
        // the social service's address is set to this machine's port 8080
        server.start(InetAddress.getByName("127.0.0.1"), 8080)
        AnalyticsHelper.initialize(context)
        // A signed-in account with a token and user id is stored before each test, ahead of
        // building the activity.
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
     * Polls up to 500 times with 10 ms sleeps and looper idles, about five seconds. It returns
     * quietly on timeout, so the assertion after it reports the failure.
     */
    private fun waitFor(condition: () -> Boolean) {
        repeat(500) {
            if (condition()) return
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /**
     * Measuring and laying out at a fixed 1080 by 2000 makes the RecyclerView bind rows for the
     * current data; without this step childCount stays 0.
     */
    private fun rows(list: RecyclerView): List<View> {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 2000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun title(row: View) = row.findViewById<TextView>(R.id.notification_title)

    @Test
    fun showsTheNotificationsFromTheServerAndATapOpensWhatItsTopicNames() {
        val activity = Robolectric.buildActivity(NotificationsActivity::class.java,
            Intent(context, NotificationsActivity::class.java)).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.notifications)

        waitFor { rows(list).size == 2 }
        val rows = rows(list)
        assertEquals(listOf("Your coach wrote", "New record"), rows.map { title(it).text.toString() })
        assertEquals("See you at 6", rows[0].findViewById<TextView>(R.id.notification_body).text.toString())
        // The unread n1 is bold, and a null typeface counts as normal.
        assertEquals(Typeface.BOLD, title(rows[0]).typeface?.style ?: Typeface.NORMAL)
        assertEquals(Typeface.NORMAL, title(rows[1]).typeface?.style ?: Typeface.NORMAL)
        // With rows present, the empty-state view is hidden.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.no_notifications).visibility)

        rows[0].performClick()
        // The first row's payload has macroTopic Coaches, which leads to the coaches screen.
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(CoachesActivity::class.java.name, opened.component!!.className)
        waitFor { updates.isNotEmpty() }
        // single() also asserts that exactly one update was sent.
        assertTrue(updates.single(), updates.single().contains("\"n1\""))
        // The rows are laid out again, so the rebinding after the update shows n1 with a normal
        // title.
        assertEquals(Typeface.NORMAL, title(rows(list)[0]).typeface?.style ?: Typeface.NORMAL)
    }
}
