/*
 * Starts ChallengeStandingsTeamActivity with a Challenge parsed by Gson, against a MockWebServer
 * that answers only the team standings of c1, with two teams, and returns 404 for everything else.
 * Once the list holds both teams, it is measured and laid out so that row views exist. The test
 * checks the first row's texts and that tapping the second row starts
 * ChallengeTeamParticipantsActivityNew for that team.
 */
package com.solnotor.mywellness.challengenew

import android.content.Context
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.solnotor.mywellness.challenge.model.Challenge
import com.solnotor.mywellness.sdk.android.common.internal.ApiClient
import com.solnotor.mywellness.sdk.android.common.internalInterface.AccountUtils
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
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class ChallengeStandingsTeamActivityTest {

    private val server = MockWebServer()
    private val context: Context = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            // Only the standings path gets data; any other request gets a 404.
            override fun dispatch(request: RecordedRequest): MockResponse =
                if (request.path!!.endsWith("/Challenges/Challenge/c1/Standings")) {
                    MockResponse().setBody(
                        "{\"data\":{\"participantsType\":\"Team\",\"totalCount\":2,\"teams\":[" +
                            "{\"id\":\"t1\",\"name\":\"Harbour Hawks\",\"participants\":3,\"position\":1}," +
                            "{\"id\":\"t2\",\"name\":\"Dock Runners\",\"participants\":1,\"position\":2}]}}"
                    )
                } else {
                    MockResponse().setResponseCode(404)
                }
        }
        server.start()
        ApiClient.baseUrl = server.url("/").toString()
        val account = AccountUtils.createAccount(context, "member@example.org")
        AccountUtils.setAuthToken(context, account, "token-1")
        AccountUtils.setUserId(context, account, "u1")
        // Signs in user u1 with a token before the activity makes its request.
        AccountUtils.storeAccountName(context, account)
    }

    @After
    fun tearDown() {
        server.shutdown()
    }

    @Test
    fun showsTheTeamsAndOpensOne() {
        val gson = Gson()
        // endDate is serialised by the same Gson instance that parses it, so the date format
        // round-trips; 86,400,000 ms puts it 24 hours ahead.
        val challenge = gson.fromJson(
            "{\"id\":\"c1\",\"name\":\"Team steps\",\"participantsType\":\"Team\",\"isOnGoing\":true," +
                "\"endDate\":${gson.toJson(Date(System.currentTimeMillis() + 86_400_000L))}}",
            Challenge::class.java
        )
        val activity = Robolectric.buildActivity(
            ChallengeStandingsTeamActivity::class.java,
            ChallengeStandingsTeamActivity.createIntent(context, challenge, null)
        ).setup().get()

        val list = activity.findViewById<RecyclerView>(R.id.rcv_individuals)
        // Polls up to 300 times, about 3 seconds, idling the main looper; a timeout falls through
        // to the count assertion.
        for (i in 0 until 300) {
            if ((list.adapter?.itemCount ?: 0) >= 2) break
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // A RecyclerView creates child views only during layout. Measuring with 0 specs, which is
        // the UNSPECIFIED mode, and laying out at 1080 by 1920 makes getChildAt return bound rows.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        assertEquals(2, list.adapter!!.itemCount)
        assertEquals("Harbour Hawks", list.getChildAt(0).findViewById<TextView>(R.id.teamName).text.toString())
        // The count of 3 comes straight from the first team's participants field.
        assertEquals("3 participants", list.getChildAt(0).findViewById<TextView>(R.id.teamPeople).text.toString())

        // The second row is Dock Runners, with id t2.
        list.getChildAt(1).performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(ChallengeTeamParticipantsActivityNew::class.java.name, opened.component!!.className)
        // The team travels as JSON in this extra, so the check looks for its id inside the string.
        assertTrue(opened.getStringExtra("args_team_id")!!.contains("\"id\":\"t2\""))
    }
}
