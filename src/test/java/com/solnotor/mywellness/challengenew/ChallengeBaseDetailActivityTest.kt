/*
 * Runs ChallengeBaseDetailActivity, and the ChallengeStandingsIndividualActivity it opens, against
 * a MockWebServer whose dispatcher answers by path suffix. Calls can therefore arrive in any order
 * and repeat, and any unmatched path gets a 404. setUp also creates a signed-in account with a
 * token and user id u1, stores f1 as the selected facility, clears user storage and sets
 * FacilityState.facilityId. Tests poll the UI with waitFor while responses arrive off the main
 * thread, then check view visibility, the join request body and the intents recorded by
 * Robolectric.
 */
package com.solnotor.mywellness.challengenew

import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solnotor.mywellness.facility.FacilityState
import com.solnotor.mywellness.v2.data.user.local.UserStorage
import com.solnotor.mywellness.v2.data.facility.local.model.FacilityProfile
import com.solnotor.mywellness.sdk.android.common.internal.ApiClient
import com.solnotor.mywellness.sdk.android.common.internalInterface.AccountUtils
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.v2.data.facility.local.FacilityStorage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ChallengeBaseDetailActivityTest {

    private val server = MockWebServer()
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Filled by the dispatcher when a JoinChallenge request arrives; null means no join was sent.
     */
    private var joinedBody: String? = null

    @Before
    fun setUp() {
        // A dispatcher instead of a queue, so each answer depends only on the request path and not
        // on how many calls the screens make or in what order.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.path!!
                return when {
                    // Details for c1 with 12 participants, not ongoing, individual participation,
                    // includeHRTraining true and one prize.
                    path.endsWith("/Challenges/Challenge/c1/Details") -> MockResponse().setBody(
                        "{\"data\":{\"id\":\"c1\",\"name\":\"Spring steps\",\"description\":\"Walk every day\"," +
                            "\"participants\":12,\"isOnGoing\":false,\"participantsType\":\"Individual\"," +
                            "\"includeHRTraining\":true,\"prizes\":[{\"name\":\"Water bottle\",\"order\":1}]}}"
                    )
                    // Individual standings with a single ranked member.
                    path.endsWith("/Challenges/Challenge/c1/Standings") -> MockResponse().setBody(
                        "{\"data\":{\"participantsType\":\"Individual\",\"totalCount\":1,\"individuals\":[" +
                            "{\"userId\":\"u2\",\"userDisplayName\":\"Bea\",\"position\":1,\"counterDisplayValue\":\"9000\"}]}}"
                    )
                    // Keeps the join body for the challengeId assertions.
                    path.endsWith("/JoinChallenge") -> {
                        joinedBody = request.body.readUtf8()
                        MockResponse().setBody("{\"data\":\"Joined\"}")
                    }
                    path.endsWith("/LeaveChallenge") -> MockResponse().setBody("{\"data\":\"c1\"}")
                    // An empty list of the user's challenges.
                    path.endsWith("/MyChallenges") -> MockResponse().setBody("{\"data\":{\"totalCount\":0,\"items\":[]}}")
                    // Answers only for u1, the user id given to the account below.
                    path.endsWith("/Core/User/u1/Details") -> MockResponse().setBody("{\"data\":{\"userId\":\"u1\"}}")
                    path.endsWith("/GetExtendedProfile") -> MockResponse().setBody("{\"data\":{\"profile\":{}}}")
                    // The only facility action returned is join_challenge.
                    path.endsWith("/MyFacilityActions") -> MockResponse().setBody(
                        "{\"data\":{\"facilityId\":\"f1\",\"facilitiesUserActions\":[\"join_challenge\"]}}"
                    )
                    else -> MockResponse().setResponseCode(404)
                }
            }
        }
        // Started before server.url is read; baseUrl is global, so every client built afterwards
        // targets this server.
        server.start()
        ApiClient.baseUrl = server.url("/").toString()
        // An account with an auth token and user id u1, stored as the current account.
        val account = AccountUtils.createAccount(context, "member@example.org")
        AccountUtils.setAuthToken(context, account, "token-1")
        AccountUtils.setUserId(context, account, "u1")
        AccountUtils.storeAccountName(context, account)
        // Facility and user storage are written on IO, and runBlocking finishes both before any
        // activity starts.
        runBlocking(Dispatchers.IO) {
            FacilityStorage(context).setSelectedFacility(FacilityProfile(id = "f1", name = "Harbour Club"), null)
            UserStorage(context).clear()
        }
        // the club the member picked earlier in this run (challenge screens restore no selection)
        FacilityState.facilityId = "f1"
    }

    @After
    fun tearDown() {
        server.shutdown()
    }

    /**
     * Checks the condition, then sleeps 10 ms and idles the main looper, at most 300 times, about
     * 3 seconds. It returns silently on timeout, so the assertion that follows reports the
     * failure.
     */
    private fun waitFor(condition: () -> Boolean) {
        repeat(300) {
            if (condition()) return
            Thread.sleep(10)
            // Runs main-thread callbacks posted by background requests before the next check.
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /**
     * The intent carries the challenge id c1 and the joined and closed flags.
     */
    private fun launch(joined: Boolean, closed: Boolean): ChallengeBaseDetailActivity =
        Robolectric.buildActivity(
            ChallengeBaseDetailActivity::class.java,
            ChallengeBaseDetailActivity.newIntent(context, "c1", joined, closed)
        ).setup().get()

    @Test
    fun showsTheChallengeAndJoinsIt() {
        val activity = launch(joined = false, closed = false)

        val name = activity.findViewById<TextView>(R.id.challengeName)
        // The name is filled in only after the details request returns.
        waitFor { name.text.isNotEmpty() }
        assertEquals("Spring steps", name.text.toString())
        // Built from the participants count of 12 in the details answer.
        assertEquals("12 participants", activity.findViewById<TextView>(R.id.challengeParticipants).text.toString())
        // Shown because the details contain one prize.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.prizesTitle).visibility)
        val join = activity.findViewById<View>(R.id.buttonJoin)
        assertEquals(View.VISIBLE, join.visibility)

        join.performClick()
        // The Joined answer hides the join button.
        waitFor { join.visibility == View.GONE }
        assertEquals(View.GONE, join.visibility)
        assertTrue(joinedBody!!.contains("\"challengeId\":\"c1\""))

        // the rules of the challenge go to the about screen in its row order
        activity.findViewById<View>(R.id.buttonAbout).performClick()
        // Robolectric records started intents instead of launching them.
        val about = shadowOf(activity).nextStartedActivity
        assertEquals(AboutChallengeActivity::class.java.name, about.component!!.className)
        assertEquals("Walk every day", about.getStringExtra("args_challenge_description"))
        val rules = about.getBooleanArrayExtra("args_challenge_rules")!!
        // Index 6 is the automaticHrTraining row on the about screen, set from includeHRTraining
        // true; index 1 stays false.
        assertTrue(rules[6])
        assertFalse(rules[1])
    }

    @Test
    fun aJoinedChallengeCanBeLeft() {
        // Launched as already joined, so leave should appear and join stay hidden.
        val activity = launch(joined = true, closed = false)

        val leave = activity.findViewById<View>(R.id.buttonLeave)
        waitFor { leave.visibility == View.VISIBLE }
        assertEquals(View.GONE, activity.findViewById<View>(R.id.buttonJoin).visibility)

        leave.performClick()
        waitFor { leave.visibility == View.GONE }
        assertEquals(View.GONE, leave.visibility)
        // After leaving, join is offered again.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.buttonJoin).visibility)
    }

    @Test
    fun aChallengeJoinedHereStaysJoinedWhenTheScreenIsRecreated() {
        // The controller is kept so recreate() can rebuild the same activity.
        val controller = Robolectric.buildActivity(
            ChallengeBaseDetailActivity::class.java,
            ChallengeBaseDetailActivity.newIntent(context, "c1", false, false)
        ).setup()
        val join = controller.get().findViewById<View>(R.id.buttonJoin)
        waitFor { join.visibility == View.VISIBLE }
        join.performClick()
        waitFor { join.visibility == View.GONE }

        // The intent still says not joined, so a visible leave button after recreation shows that
        // the join made on this screen is carried over.
        val leave = controller.recreate().get().findViewById<View>(R.id.buttonLeave)
        waitFor { leave.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, leave.visibility)
    }

    @Test
    fun aClosedChallengeOffersNoJoin() {
        // A closed challenge still loads its details but offers neither join nor leave.
        val activity = launch(joined = false, closed = true)

        val name = activity.findViewById<TextView>(R.id.challengeName)
        waitFor { name.text.isNotEmpty() }
        assertEquals("Spring steps", name.text.toString())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.buttonJoin).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.buttonLeave).visibility)
    }

    @Test
    fun anIndividualChallengeShowsItsTopRowsAndOpensItsStandings() {
        val activity = launch(joined = false, closed = false)

        val standings = activity.findViewById<View>(R.id.challengeStandings)
        val list = standings.findViewById<RecyclerView>(R.id.standings_list)
        // The embedded list fills from the standings answer, which has one member.
        waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        assertEquals(1, list.adapter!!.itemCount)

        val button = standings.findViewById<View>(R.id.btn_leaderboard)
        // drawn inside its parent, which clips it
        assertTrue(button.height > 0 && button.y + button.height <= (button.parent as View).height)
        // Opens the full individual standings.
        button.performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(ChallengeStandingsIndividualActivity::class.java.name, opened.component!!.className)
        // The default here is true, so reading false proves the extra was sent as false.
        assertFalse(opened.getBooleanExtra("args_user_joined", true))
        // The recorded intent is built into a real activity, which loads the standings itself from
        // the same dispatcher.
        val whole = Robolectric.buildActivity(ChallengeStandingsIndividualActivity::class.java, opened).setup().get()
        val rows = whole.findViewById<RecyclerView>(R.id.rcv_individuals)
        waitFor { (rows.adapter?.itemCount ?: 0) > 0 }
        assertEquals(1, rows.adapter!!.itemCount)
    }

    @Test
    fun theWholeStandingsOffersJoinToAMemberWhoMayJoin() {
        val activity = launch(joined = false, closed = false)
        val standings = activity.findViewById<View>(R.id.challengeStandings)
        // The leaderboard button is used only once the embedded list has rows.
        waitFor { (standings.findViewById<RecyclerView>(R.id.standings_list).adapter?.itemCount ?: 0) > 0 }
        standings.findViewById<View>(R.id.btn_leaderboard).performClick()
        val whole = Robolectric.buildActivity(
            ChallengeStandingsIndividualActivity::class.java, shadowOf(activity).nextStartedActivity
        ).setup().get()

        val join = whole.findViewById<View>(R.id.buttonJoin)
        waitFor { join.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, join.visibility)
        join.performClick()
        // Waits on the dispatcher's record, since the join request is sent in the background.
        waitFor { joinedBody != null }
        assertTrue(joinedBody!!.contains("\"challengeId\":\"c1\""))
    }
}
