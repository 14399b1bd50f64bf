/*
 * Covers how the find-facility screen reacts to the server at start-up. setUp starts a fresh
 * MockWebServer, points ApiClient at it, stores an account with a user id and token, and clears
 * local user storage; each test then queues replies or installs a dispatcher. A single facility in
 * the first reply leads straight to JoinFacilityActivity with auto-join, a failed reply leaves the
 * facility list showing, and a pick from a searched list leads to the join screen for that club.
 * In both join cases a RESULT_OK from the join screen moves the member on to HomeActivity.
 */
package com.solnotor.mywellness.v2.features.facility.find

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.ListView
import com.solnotor.mywellness.ViewIds
import com.solnotor.mywellness.sdk.android.common.internal.ApiClient
import com.solnotor.mywellness.sdk.android.common.internalInterface.AccountUtils
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.v2.data.user.local.UserStorage
import com.solnotor.mywellness.v2.features.facility.join.JoinFacilityActivity
import com.solnotor.mywellness.v2.features.home.HomeActivity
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

@RunWith(RobolectricTestRunner::class)
class FindFacilityActivityTest {

    /**
     * Created anew in setUp for each test, so every test gets an unstarted server and an empty
     * reply queue.
     */
    private lateinit var server: MockWebServer

    @Before
    fun setUp() {
        server = MockWebServer()
        server.start()
        // Set after start so url() can report the bound port.
        ApiClient.baseUrl = server.url("/").toString()
        val context = RuntimeEnvironment.getApplication()
        val account = AccountUtils.createAccount(context, "member@example.org")
        AccountUtils.storeAccountName(context, account)
        AccountUtils.setUserId(context, account, "user-7")
        AccountUtils.setAuthToken(context, account, "token-1")
        // Cleared so no facility stored by another test can change which path the screen takes.
        runBlocking(Dispatchers.IO) { UserStorage(context).clear() }
    }

    @After
    fun tearDown() {
        server.shutdown()
    }

    @Test
    fun theOnlyFacilityOfTheUserIsJoinedAtOnce() {
        // The reply lists exactly one facility, the case where no choice is offered.
        server.enqueue(MockResponse().setBody(
            "{\"data\":{\"facilities\":[{\"id\":\"f-1\",\"name\":\"Club One\"}]},\"token\":\"token-2\"}"))
        val context = RuntimeEnvironment.getApplication()

        val activity = Robolectric.buildActivity(FindFacilityActivity::class.java, FindFacilityActivity.createIntent(context)).setup().get()
        // nextStartedActivity consumes the recorded intent, so the loop reads it again after each
        // looper pass until one appears.
        var started = shadowOf(activity).nextStartedActivity
        val deadline = System.currentTimeMillis() + 10_000
        while (started == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
            started = shadowOf(activity).nextStartedActivity
        }

        assertEquals(JoinFacilityActivity::class.java.name, started!!.component!!.className)
        assertEquals("f-1", started.getStringExtra("facilityId"))
        assertEquals(true, started.getBooleanExtra("autoJoin", false))

        // the join screen ends with the facility joined and selected: the member goes on to home
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, null)
        // receiveResult hands the join screen's result back to the activity; the next recorded
        // start is then checked.
        assertEquals(HomeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun aRefusedReplyShowsTheFacilityListInPlaceOfTheSpinner() {
        // A 500 reply makes the first request fail.
        server.enqueue(MockResponse().setResponseCode(500))
        val context = RuntimeEnvironment.getApplication()

        val activity = Robolectric.buildActivity(FindFacilityActivity::class.java, FindFacilityActivity.createIntent(context)).setup().get()
        val container = activity.findViewById<View>(ViewIds.container)
        val deadline = System.currentTimeMillis() + 10_000
        // Waits until the container holding the list becomes visible.
        while (container.visibility != View.VISIBLE && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        assertEquals(View.VISIBLE, container.visibility)
        assertEquals(View.GONE, activity.findViewById<View>(ViewIds.pageLoading).visibility)
        // The list is shown by a FacilityListFragment attached to the activity.
        assertEquals(true, activity.supportFragmentManager.fragments.any { it is FacilityListFragment })
    }

    @Test
    fun aClubPickedFromTheListIsJoinedAndTheMemberGoesHome() {
        // Only the search endpoint answers; every other request gets a 500, so only the search
        // results can fill the list.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse =
                if (request.path!!.endsWith("/SearchFacilities")) MockResponse().setBody(
                    """{"data":{"items":[{"id":"f-1","name":"Club One"},{"id":"f-2","name":"Club Two"}]}}""")
                else MockResponse().setResponseCode(500)
        }
        val context = RuntimeEnvironment.getApplication()

        val activity = Robolectric.buildActivity(FindFacilityActivity::class.java, FindFacilityActivity.createIntent(context)).setup().get()
        var list: ListView? = null
        val deadline = System.currentTimeMillis() + 10_000
        // The view is looked up again each round, since it may exist only once the list is shown;
        // the loop waits for both clubs.
        while ((list?.adapter?.count ?: 0) < 2 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
            list = activity.findViewById(R.id.facilityList)
        }
        // Position 1 and id 1 select the second entry, f-2.
        list!!.performItemClick(null, 1, 1)
        // Read right after the click with no looper idle between, so the join screen must be
        // started directly by the click handler.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals("f-2", started.getStringExtra("facilityId"))

        // the chosen club is joined: the member goes on to home, not to the default club's join screen
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, null)
        assertEquals(HomeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
