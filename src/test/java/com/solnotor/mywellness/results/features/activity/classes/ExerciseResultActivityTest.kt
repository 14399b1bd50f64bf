/*
 * Opens ExerciseResultActivity for a stored class result and checks its title, its header row and
 * the offer to rate the class. setUp stores one tracking result whose extra data carries a
 * calendar event id and a partition date, and signs in an account. The MockWebServer dispatcher
 * answers only the participation call, with the body held in participation, and returns 404 for
 * anything else. The rating button shows only when rating is enabled and no vote exists, and it
 * disappears once the rating screen returns RESULT_OK.
 */
package com.solnotor.mywellness.results.features.activity.classes

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.solnotor.mywellness.resultsdata.ResourceIds
import com.solnotor.mywellness.sdk.android.common.internal.ApiClient
import com.solnotor.mywellness.sdk.android.common.internalInterface.AccountUtils
import com.solnotor.mywellness.v2.data.user.local.UserStorage
import com.solnotor.mywellness.v2.data.user.local.activity.TrackingActivity
import com.solnotor.mywellness.v2.data.user.local.physicalproperty.DisplayPhysicalProperty
import com.solnotor.mywellness.v2.features.classes.rating.ClassRatingActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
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
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class ExerciseResultActivityTest {

    private val server = MockWebServer()
    private val context: Context = RuntimeEnvironment.getApplication()
    private val performedOn = Date(1_765_700_000_000L)
    /**
     * The dispatcher reads this on each request, so a test can change it before launch. The
     * default enables rating with no vote yet.
     */
    private var participation = "{\"data\":{\"ratingEnabled\":true}}"

    @Before
    fun setUp() {
        // A dispatcher replaces a fixed queue, so the answer depends on the path and any number of
        // requests can be served.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse =
                if (request.path!!.contains("GetCalendarEventParticipationData")) MockResponse().setBody(participation)
                else MockResponse().setResponseCode(404)
        }
        server.start()
        ApiClient.baseUrl = server.url("/").toString()
        val account = AccountUtils.createAccount(context, "member@example.org")
        AccountUtils.setAuthToken(context, account, "token-1")
        AccountUtils.setUserId(context, account, "u1")
        AccountUtils.storeAccountName(context, account)
        val result = TrackingActivity(
            idCr = "e1", position = 0, equipmentName = null, move = 250, calories = 180,
            performedPhysicalActivityId = "pa1", isWorkoutResult = false, lastUpdate = null,
            extData = mapOf("mwc_calendareventid" to "ev9", "mwc_calendarpartitiondate" to "20251214"),
            readOnly = false, userComment = null, postMessage = null, multimediaUrl = null,
            physicalProperties = listOf(DisplayPhysicalProperty("Move", 250.0, "Move", "Move", 250.0, "Move", "MOVEs")),
            path = emptyList(), polyLine = null, hrSamples = null, hrZones = emptyList(), powerZones = emptyList(),
            laps = emptyList(), physicalActivityId = "x1", trackingActivityType = null, activityCategory = null,
            distanceType = null, name = "Spinning", pictureUrl = null, thumbPictureUrl = null,
            performedDate = performedOn, duration = 2700, distance = null, mwKeyPrecision = null,
            isFromWellnessSystem = true
        )
        // The store is cleared so that only this result is found for id pa1.
        runBlocking(Dispatchers.IO) {
            UserStorage(context).clear()
            UserStorage(context).addTrackingActivity(result)
        }
    }

    @After
    fun tearDown() {
        server.shutdown()
    }

    /**
     * Up to 300 rounds of a 10 ms sleep and a main-looper idle. It returns quietly on time-out and
     * leaves the failing to the assertions.
     */
    private fun waitFor(condition: () -> Boolean) {
        repeat(300) {
            if (condition()) return
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    // the extras the activity navigator sends with the class name
    private fun launch() = Robolectric.buildActivity(
        ExerciseResultActivity::class.java,
        Intent(context, ExerciseResultActivity::class.java).putExtra("id", "pa1").putExtra("date", performedOn.time)
    ).setup().get()

    @Test
    fun aClassResultOffersTheRatingOfTheClass() {
        val activity = launch()
        val rate = activity.findViewById<View>(ResourceIds.classRatingButton)
        // The button appears only after the participation answer arrives, so the test waits for
        // it.
        waitFor { rate.visibility == View.VISIBLE }

        assertEquals("Spinning", activity.findViewById<TextView>(ResourceIds.textTitle).text.toString())
        val row = activity.findViewById<LinearLayout>(ResourceIds.headerContainer).getChildAt(0) as TextView
        assertEquals("Move: 250.0 MOVEs", row.text.toString())
        assertEquals(View.VISIBLE, rate.visibility)

        rate.performClick()
        val started = shadowOf(activity).nextStartedActivityForResult
        // The click opens the rating screen. The event id is passed as a string, and the yyyyMMdd
        // partition date is parsed into an int.
        assertEquals(ClassRatingActivity::class.java.name, started.intent.component!!.className)
        assertEquals("ev9", started.intent.getStringExtra("extra_event_id"))
        assertEquals(20251214, started.intent.getIntExtra("extra_partition_date", 0))

        // a sent rating takes the offer away
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, Intent())
        // RESULT_OK hides the button at once.
        assertEquals(View.GONE, rate.visibility)
    }

    @Test
    fun aRatedClassOffersNoRating() {
        // A vote for the class is present, so the offer must stay hidden.
        participation = "{\"data\":{\"ratingEnabled\":true,\"rating\":{\"votes\":{\"class\":4}}}}"
        val activity = launch()
        val title = activity.findViewById<TextView>(ResourceIds.textTitle)
        // The title comes from storage, and the request count shows the check has been sent. A
        // hidden button alone would pass even before any answer arrived.
        waitFor { title.text.isNotEmpty() && server.requestCount > 0 }
        // the answer of the rating check is handled on the main thread
        repeat(50) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }

        assertEquals("Spinning", title.text.toString())
        assertEquals(View.GONE, activity.findViewById<View>(ResourceIds.classRatingButton).visibility)
    }
}
