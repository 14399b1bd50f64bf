/*
 * Runs the measures list and the add-measure screen end to end against a MockWebServer. The list
 * must show the last weight from the server. Saving from the add screen must post the measurement,
 * or keep the screen open with a toast when the server refuses it. setUp empties the progress
 * database, installs a path-based dispatcher and points the static ApiClient.baseUrl at it.
 * saveFails switches the save reply to an error, savedBody records the last accepted save request,
 * and waitFor pumps the main looper until a condition holds.
 */
package com.solnotor.mywellness.myprogress.features

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solnotor.mywellness.myprogress.data.local.MeasuresStorage
import com.solnotor.mywellness.myprogress.features.measures.biometric.add.AddMeasureActivity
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

@RunWith(RobolectricTestRunner::class)
class MeasuresScreenTest {

    // a biometric the app keeps among the favourites from the start
    private val weight = "{\"biometricDescriptorId\":\"4360af9c-70a4-4084-9d95-3e311be87ecd\",\"name\":\"Weight\"," +
        "\"category\":\"BodyComposition\",\"smallPictureUrl\":\"http://127.0.0.1/small/w.png\"," +
        "\"descriptor\":{\"unitOfMeasure\":\"Kg\",\"unitOfMeasureString\":\"kg\",\"min\":20.0,\"max\":300.0,\"inc\":0.1}," +
        "\"idealRange\":{\"min\":60.0,\"max\":80.0}"

    private val server = MockWebServer()
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Written by the dispatcher on the server's thread and read after the save has finished.
     */
    private var savedBody: String? = null
    /**
     * Set only after the list has loaded, so only the save call gets the error.
     */
    private var saveFails = false

    @Before
    fun setUp() {
        // the progress database outlives a test: start from an empty one
        kotlin.concurrent.thread { MeasuresStorage(context).clear() }.join()
        // The when branches are tried in order, so the failing save branch must stay above the
        // normal one for the same path.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.path!!
                return when {
                    path.endsWith("/MeasurementsDescriptorList") -> MockResponse().setBody(
                        "{\"data\":{\"categories\":[{\"id\":\"BodyComposition\",\"name\":\"Body\",\"pictureUrl\":\"http://127.0.0.1/c.png\"}]," +
                            "\"measurements\":[{\"id\":\"m1\",\"name\":\"Weighing\",\"smallPictureUrl\":\"u\",\"biometrics\":[$weight}]}]}}"
                    )
                    path.endsWith("/LastBiometricsMeasurements") -> MockResponse().setBody(
                        "{\"data\":{\"lastMeasurements\":[$weight,\"value\":72.5}],\"trendValues\":[" +
                            "{\"biometricDescriptorId\":\"4360af9c-70a4-4084-9d95-3e311be87ecd\",\"values\":[" +
                            "{\"measuredOn\":\"2026-11-01T08:00:00Z\",\"value\":74.0,\"displayValue\":\"74 kg\"}," +
                            "{\"measuredOn\":\"2026-12-01T08:00:00Z\",\"value\":72.5,\"displayValue\":\"72.5 kg\"}]}]}}"
                    )
                    // An HTTP 200 carrying only an errors array, which the add screen must treat
                    // as a refusal.
                    path.endsWith("/SaveBiometricMeasurement") && saveFails -> MockResponse().setBody(
                        "{\"errors\":[{\"field\":\"ValueOutOfRange\",\"errorMessage\":\"out of range\"}]}"
                    )
                    path.endsWith("/SaveBiometricMeasurement") -> {
                        // The body is read once here, because reading it consumes the buffer.
                        savedBody = request.body.readUtf8()
                        MockResponse().setBody("{\"data\":\"um1\"}")
                    }
                    else -> MockResponse().setResponseCode(404)
                }
            }
        }
        server.start()
        ApiClient.baseUrl = server.url("/").toString()
    }

    @After
    fun tearDown() {
        server.shutdown()
    }

    /**
     * Checks the condition up to 300 times, 10 ms apart, idling the main looper in between. It
     * returns silently on timeout, leaving the asserts that follow to report the failure.
     */
    private fun waitFor(condition: () -> Boolean) {
        repeat(300) {
            if (condition()) return
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    private fun showMeasures(): RecyclerView {
        val activity = Robolectric.buildActivity(MeasuresActivity::class.java, Intent(context, MeasuresActivity::class.java))
            .setup().get()
        val cells = activity.findViewById<RecyclerView>(R.id.recyclerMeasures)
        // Waits until the adapter has rows, which happens only after the server replies are
        // loaded.
        waitFor { (cells.adapter?.itemCount ?: 0) > 0 }
        return cells
    }

    @Test
    fun showsTheLastMeasuresFromTheServerAndAddsOne() {
        val cells = showMeasures()
        // A RecyclerView creates child views only when laid out, so it is measured and laid out in
        // a 1080 by 1920 frame before getChildAt(0).
        cells.measure(0, 0)
        cells.layout(0, 0, 1080, 1920)
        val cell = cells.getChildAt(0)
        assertEquals("Weight", cell.findViewById<TextView>(R.id.textTitle).text.toString())
        // 72.5 is the last measured value from the server. The unit kg is shown in its own view.
        assertEquals("72.5", cell.findViewById<TextView>(R.id.textValue).text.toString())
        assertEquals("kg", cell.findViewById<TextView>(R.id.textUnit).text.toString())

        // a new weighing starts from the last value and is saved on the server
        val add = Robolectric.buildActivity(AddMeasureActivity::class.java, AddMeasureActivity.createIntent(context, "m1"))
            .setup().get()
        // The add screen is opened for measurement m1, and its rows appear once they have loaded.
        val rows = add.findViewById<RecyclerView>(R.id.recyclerMeasures)
        waitFor { (rows.adapter?.itemCount ?: 0) > 0 }
        add.findViewById<TextView>(R.id.buttonSave).performClick()
        // The activity finishing marks an accepted save. The wait ends as soon as it starts
        // finishing.
        waitFor { add.isFinishing }

        assertTrue(add.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(add).resultCode)
        // The posted body must name the measurement m1 and the weight biometric's id.
        assertTrue(savedBody!!.contains("\"measureDescriptorId\":\"m1\""))
        assertTrue(savedBody!!.contains("4360af9c-70a4-4084-9d95-3e311be87ecd"))
        // the last weight, not the ideal range's middle (70)
        assertTrue(savedBody!!.contains("72.5"))
    }

    @Test
    fun aRefusedMeasureKeepsTheScreenOpen() {
        // As in the test above, the list is loaded before the add screen opens. saveFails is set
        // only afterwards so the loads still succeed.
        showMeasures()
        saveFails = true
        val add = Robolectric.buildActivity(AddMeasureActivity::class.java, AddMeasureActivity.createIntent(context, "m1"))
            .setup().get()
        val rows = add.findViewById<RecyclerView>(R.id.recyclerMeasures)
        waitFor { (rows.adapter?.itemCount ?: 0) > 0 }
        add.findViewById<TextView>(R.id.buttonSave).performClick()
        // Waits for any toast, which the refused save must show.
        waitFor { org.robolectric.shadows.ShadowToast.getLatestToast() != null }

        assertEquals("Unable to save the measure, retry.", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        // After the refusal the add screen must still be open.
        assertTrue(!add.isFinishing)
    }
}
