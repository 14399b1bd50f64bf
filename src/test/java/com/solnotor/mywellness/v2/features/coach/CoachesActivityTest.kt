/*
 * Tests the coaches screen against a mock server. Each test enqueues one coaches response. The
 * helper then signs a member in, empties stored user data, opens the activity and waits for the
 * list's first row. The tests check the request path and what the row shows.
 */
package com.solnotor.mywellness.v2.features.coach

import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solnotor.mywellness.sdk.android.common.internal.ApiClient
import com.solnotor.mywellness.sdk.android.common.internalInterface.AccountUtils
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.v2.data.user.local.UserStorage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CoachesActivityTest {

    /**
     * Created per test instance and started by the helper, so each test has its own server.
     */
    private val server = MockWebServer()

    @After
    fun tearDown() {
        server.shutdown()
    }

    @Test
    fun theCoachesOfTheServerAreListed() {
        // Enqueuing before start is allowed, and this response answers the screen's first request.
        server.enqueue(MockResponse().setBody(
            "{\"data\":[{\"staffId\":\"s-1\",\"userId\":\"u-ann\",\"firstName\":\"Ann\",\"facilityId\":\"f-1\"}]}"))
        val list = openCoachesOnceARowShows()

        assertEquals("/Core/User/user-7/MyCoaches", server.takeRequest().path)
        // One coach in the response gives one row.
        assertEquals(1, list.adapter!!.itemCount)
    }

    @Test
    fun aCoachRowShowsTheNameOfTheCoachsFacility() {
        server.enqueue(MockResponse().setBody("{\"data\":[{\"staffId\":\"s-1\",\"userId\":\"u-ann\",\"firstName\":\"Ann\"," +
            "\"facilityId\":\"f-1\",\"coachFacility\":{\"id\":\"f-1\",\"name\":\"Club One\",\"zipCode\":\"12345\"}}]}"))
        val list = openCoachesOnceARowShows()

        // The row's facility label shows the name from the nested coachFacility.
        assertEquals("Club One", list.getChildAt(0).findViewById<TextView>(R.id.coach_facility).text.toString())
    }

    // Signs a member in, opens the coaches screen and waits until the server's first coach is shown
    private fun openCoachesOnceARowShows(): RecyclerView {
        server.start()
        ApiClient.baseUrl = server.url("/").toString()
        val context = RuntimeEnvironment.getApplication()
        val account = AccountUtils.createAccount(context, "member@example.org")
        AccountUtils.storeAccountName(context, account)
        AccountUtils.setUserId(context, account, "user-7")
        AccountUtils.setAuthToken(context, account, "token-1")
        // Stored user data is emptied, so rows come from this test's response.
        runBlocking(Dispatchers.IO) { UserStorage(context).clear() }

        // CoachesActivity.start provides the intent the activity is built with.
        val activity = Robolectric.buildActivity(CoachesActivity::class.java, CoachesActivity.start(context)).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.coaches_list)
        val deadline = System.currentTimeMillis() + 10_000
        // Idles the main looper every 10 ms until the list has a child or 10 s pass. On timeout
        // the list is returned anyway, and the caller's assertions fail.
        while (list.childCount == 0 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return list
    }
}
