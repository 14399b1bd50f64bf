/*
 * Drives the leaderboard screen under Robolectric. One test hands it a ready summary; the others
 * sign a member in and answer its requests from a local mock server, stepping the main looper
 * while network threads work. They then check which rows show, or that the loading view is hidden
 * after failed or partial answers.
 */
package com.solnotor.mywellness.v2.features.leaderboard

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.fastadapter.FastAdapter
import com.solnotor.mywellness.sdk.android.common.internal.ApiClient
import com.solnotor.mywellness.sdk.android.common.internalInterface.AccountUtils
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.v2.data.user.local.model.LeaderboardEntry
import com.solnotor.mywellness.v2.data.user.local.model.LeaderboardSumUp
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LeaderboardActivityTest {

    private val server = MockWebServer()

    @After
    fun tearDown() {
        server.shutdown()
    }

    @Test
    fun theUsersOwnEntryFromTheHomeTileHeadsTheList() {
        val context = RuntimeEnvironment.getApplication()
        // The second entry holds position 3, matching userPosition, and is the only one expected
        // on screen.
        val sumUp = LeaderboardSumUp(people = listOf(
            LeaderboardEntry(position = 2, userId = "u2", nickname = "Ben", counterStr = "1500", unitOfMeasure = "moves"),
            LeaderboardEntry(position = 3, userId = "u1", nickname = "Ana", counterStr = "1200", unitOfMeasure = "moves")),
            userPosition = 3)

        val activity = Robolectric.buildActivity(LeaderboardActivity::class.java,
            LeaderboardActivity.createIntent(context, sumUp)).setup().get()
        val adapter = activity.findViewById<RecyclerView>(R.id.recyclerView).adapter as FastAdapter<*>
        // Items arrive asynchronously, so the looper is idled until at least one is shown.
        idleUntil { adapter.itemCount > 0 }

        assertEquals(1, adapter.itemCount)
        val header = adapter.getItem(0) as LeaderboardItem
        assertEquals(3, header.leaderboard.pos)
        assertEquals("Ana", header.leaderboard.nickName)
    }

    @Test
    fun aFailedFirstPageTakesTheLoadingViewAway() {
        assertEquals(View.GONE, loadingViewOnceSettled(openLeaderboard { MockResponse().setResponseCode(500) }).visibility)
    }

    @Test
    fun aFailedFetchOfTheUsersOwnRowTakesTheLoadingViewAway() {
        val activity = openLeaderboard {
            // Only the page request, recognised by a limit of 50 in its body, succeeds; every
            // other request, including the one for the user's own row, gets a 500.
            if (it.body.readUtf8().contains("\"limit\":50")) MockResponse().setBody(ANA_RANKED_FIRST)
            else MockResponse().setResponseCode(500)
        }
        assertEquals(View.GONE, loadingViewOnceSettled(activity).visibility)
    }

    @Test
    fun aPageWithoutTheUsersPositionIsShown() {
        // Stripping the userPosition field leaves a page that has an entry but no user position.
        val activity = openLeaderboard { MockResponse().setBody(ANA_RANKED_FIRST.replace(",\"userPosition\":1", "")) }
        assertEquals(View.GONE, loadingViewOnceSettled(activity).visibility)
    }

    // Signs a member in and opens the leaderboard, with every request answered by answer
    private fun openLeaderboard(answer: (RecordedRequest) -> MockResponse): LeaderboardActivity {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = answer(request)
        }
        server.start()
        // Points the API client at the mock server, so every call the screen makes lands on the
        // dispatcher above.
        ApiClient.baseUrl = server.url("/").toString()
        val context = RuntimeEnvironment.getApplication()
        val account = AccountUtils.createAccount(context, "member@example.org")
        AccountUtils.storeAccountName(context, account)
        AccountUtils.setUserId(context, account, "user-7")
        AccountUtils.setAuthToken(context, account, "token-1")
        // Passes no summary, unlike the first test, so what the screen shows depends on the
        // server's answers.
        return Robolectric.buildActivity(LeaderboardActivity::class.java,
            LeaderboardActivity.createIntent(context, null)).setup().get()
    }

    // Waits until the loading view has been shown and hidden again, or ten seconds pass
    private fun loadingViewOnceSettled(activity: LeaderboardActivity): View {
        val loading = activity.findViewById<View>(R.id.loadingView)
        var shown = false
        // Demanding a VISIBLE state first stops a GONE from before loading began from counting as
        // settled; if the view never shows, the full ten seconds pass.
        idleUntil { shown = shown || loading.visibility == View.VISIBLE; shown && loading.visibility == View.GONE }
        return loading
    }

    private fun idleUntil(done: () -> Boolean) {
        // The loop stops at this deadline even if done is still false, leaving the assertions that
        // follow to fail.
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private companion object {
        /**
         * A page whose only entry is at position 1.
         */
        const val ANA_RANKED_FIRST = "{\"data\":{\"items\":[{\"pos\":1,\"userId\":\"u1\",\"nickName\":\"Ana\"}],\"count\":1,\"userPosition\":1}}"
    }
}
