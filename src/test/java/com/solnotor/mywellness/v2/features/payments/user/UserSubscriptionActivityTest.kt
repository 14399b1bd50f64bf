/*
 * Runs the subscription screen against a local MockWebServer that answers every request with the
 * same running subscription and, for DELETE only, adds an expiration time. setUp starts the server
 * and binds a fresh PayClient to it before any activity exists. The test waits for the cancel
 * button, confirms the dialog and waits for the expiry section. It then checks the recorded
 * requests for the DELETE and that cancel is hidden; waitFor is the shared polling loop.
 */
package com.solnotor.mywellness.v2.features.payments.user

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.solnotor.mywellness.ViewIds
import com.solnotor.mywellness.analytics.AnalyticsHelper
import com.solnotor.mywellness.pay.PayClient
import com.solnotor.mywellness.southpacifichealthclub.R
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
import org.robolectric.shadows.ShadowDialog
import java.util.Collections

/** Cancelling a running subscription, against a pay server on loopback. */
@RunWith(RobolectricTestRunner::class)
class UserSubscriptionActivityTest {

    private val server = MockWebServer()
    /**
     * Every request is logged as "METHOD path" from the server thread, so the list is
     * synchronized, and the assertion searches it for the exact DELETE line.
     */
    private val methods = Collections.synchronizedList(mutableListOf<String>())

    @Before
    fun setUp() {
        // A bare field list without braces, spliced into both reply bodies so that the GET and
        // DELETE replies describe the same subscription.
        val running = """"id":"sub1","name":"Monthly yoga","startDate":"2026-01-01T10:00:00Z","currentPeriodEnd":"2027-01-01T10:00:00Z""""
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                methods.add(request.method + " " + request.path)
                return when (request.method) {
                    "DELETE" -> MockResponse().setBody("""{"data":{$running,"expirationTime":"2027-01-01T10:00:00Z"}}""")
                    else -> MockResponse().setBody("""{"data":{$running}}""")
                }
            }
        }
        server.start()
        AnalyticsHelper.initialize(RuntimeEnvironment.getApplication())
        // Clearing the singleton first makes getInstance build a client for this server's URL.
        PayClient.setInstance(null)
        PayClient.getInstance(server.url("/").toString())
    }

    @After
    fun tearDown() {
        PayClient.setInstance(null)
        server.shutdown()
    }

    private fun waitFor(condition: () -> Boolean) {
        // Polls up to 100 times, draining the main looper and sleeping 50 ms between checks, which
        // gives replies from other threads about five seconds to land. A condition that never
        // holds simply returns and leaves the next assertion to fail.
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(50)
        }
    }

    @Test
    fun aConfirmedCancellationIsSentAndTheSubscriptionThenShowsItsEnd() {
        val activity = Robolectric.buildActivity(UserSubscriptionActivity::class.java,
            UserSubscriptionActivity.newIntent(RuntimeEnvironment.getApplication(), "sub1")).setup().get()
        val cancel = activity.findViewById<View>(R.id.subscriptionCancel)
        // The cancel button turns visible only after the subscription has loaded, so this also
        // waits for the first reply.
        waitFor { cancel.visibility == View.VISIBLE }

        cancel.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The dialog's positive button is what sends the DELETE; the expiry layout appears once
        // its reply, which carries expirationTime, has been shown.
        waitFor { activity.findViewById<View>(ViewIds.expireLayout).visibility == View.VISIBLE }

        assertTrue(methods.toString(), methods.contains("DELETE /app/subscriptions/sub1"))
        assertEquals(View.GONE, cancel.visibility)
    }
}
