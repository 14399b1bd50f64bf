/*
 * Opens the screen that lists every weight measure against a local mock server, and checks that it
 * groups the measures under month headers with the newest first. It then deletes the only December
 * measure and checks that its header goes with it. The dispatcher answers the trend and delete
 * calls on the server's thread and saves the delete request body in deletedBody, which the test
 * reads once the list has shrunk. The server must be started and ApiClient.baseUrl set before the
 * activity is built, because the activity loads its data as soon as it is set up.
 */
package com.solnotor.mywellness.myprogress.features.measures.biometric.all

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solnotor.mywellness.analytics.AnalyticsHelper
import com.solnotor.mywellness.sdk.android.common.internal.ApiClient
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

@RunWith(RobolectricTestRunner::class)
class AllBiometricActivityTest {

    private val server = MockWebServer()
    private val context: Context = RuntimeEnvironment.getApplication()
    private var deletedBody: String? = null

    /**
     * Builds the JSON for one deletable measure. The value is a Double, so displayValue reads
     * "73.0 kg", while the rows are expected to show "73 kg"; the screen's text is therefore not a
     * plain copy of this field.
     */
    private fun point(id: String, value: Double, on: String) =
        "{\"userMeasurementId\":\"$id\",\"value\":$value,\"measuredOn\":\"$on\",\"canDelete\":true,\"canModify\":true,\"displayValue\":\"$value kg\"}"

    @Before
    fun setUp() {
        // Routes by path suffix, and any other call gets a 404.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.path!!
                return when {
                    // One Weight descriptor with id w1, the id the intent asks for, and three
                    // points: um1 and um2 in November and um3 in December.
                    path.endsWith("/BiometricTrendsNEW") -> MockResponse().setBody(
                        "{\"data\":{\"biometricDescriptor\":{\"biometricDescriptorId\":\"w1\",\"name\":\"Weight\"," +
                            "\"category\":\"BodyComposition\",\"smallPictureUrl\":\"http://127.0.0.1/small/w.png\",\"descriptor\":{\"unitOfMeasure\":\"Kg\",\"unitOfMeasureString\":\"kg\",\"min\":20.0,\"max\":300.0,\"inc\":0.1}," +
                            "\"idealRange\":{\"min\":60.0,\"max\":80.0}},\"points\":[" +
                            point("um1", 74.0, "2026-11-02T08:00:00Z") + "," +
                            point("um2", 73.0, "2026-11-20T08:00:00Z") + "," +
                            point("um3", 72.5, "2026-12-01T08:00:00Z") + "]}}"
                    )
                    path.endsWith("/DeleteMeasurement") -> {
                        // Keeps the delete request body so the test can check which measure id was
                        // sent.
                        deletedBody = request.body.readUtf8()
                        MockResponse().setBody("{\"data\":true}")
                    }
                    else -> MockResponse().setResponseCode(404)
                }
            }
        }
        server.start()
        // server.url needs the port that start() assigned, so this must follow start().
        ApiClient.baseUrl = server.url("/").toString()
        AnalyticsHelper.initialize(context)
    }

    @After
    fun tearDown() {
        server.shutdown()
    }

    private fun rows(list: RecyclerView): List<String> {
        // Measuring and laying out the list at a fixed size makes the RecyclerView create its
        // child rows. The 1920-pixel height is enough for all five rows to become children.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).map { index ->
            val row = list.getChildAt(index)
            // Month headers are bare TextViews, while measure rows are groups whose value sits in
            // textValue.
            if (row is TextView) row.text.toString()
            else (row as ViewGroup).findViewById<TextView>(R.id.textValue).text.toString()
        }
    }

    /**
     * Polls up to 300 times with a 10 ms sleep, about 3 seconds in all, and idles the main looper
     * after each sleep so that posted network results reach the adapter. On timeout it returns
     * quietly, and the next assertion reports the failure.
     */
    private fun waitFor(condition: () -> Boolean) {
        for (i in 0 until 300) {
            if (condition()) break
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun listsTheMeasuresNewestFirstByMonthAndDeletesOne() {
        val activity = Robolectric.buildActivity(
            AllBiometricActivity::class.java, AllBiometricActivity.createIntent(context, "w1", "m1")
        ).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerMeasures)
        // Five items are the three measures plus a header for each of the two months.
        waitFor { (list.adapter?.itemCount ?: 0) == 5 }

        assertEquals(listOf("December 2026", "72.5 kg", "November 2026", "73 kg", "74 kg"), rows(list))

        // the only measure of December goes, and its month with it
        list.getChildAt(1).performClick()
        // Tapping the 72.5 kg row, which is um3, opens a dialog, and its textDelete view confirms
        // the deletion.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.textDelete).performClick()
        // Three items remain: the November header and its two measures.
        waitFor { list.adapter!!.itemCount == 3 }

        assertEquals(listOf("November 2026", "73 kg", "74 kg"), rows(list))
        assertTrue(deletedBody!!.contains("um3"))
    }
}
