/*
 * Drives the facility join screens under Robolectric against a local MockWebServer. setUp points
 * ApiClient at that server and stores a signed-in account, so every call the screens make gets a
 * reply the test controls; tearDown shuts the server down. The first test stores a club profile
 * and waits for its name to appear. It then taps join and gets a failing reply. The second test
 * checks that the privacy variant enables joining only after the acceptance box is ticked. Waits
 * poll the main looper because the screens load on background threads.
 */
package com.solnotor.mywellness.v2.features.facility.join

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.solnotor.mywellness.sdk.android.common.internal.ApiClient
import com.solnotor.mywellness.sdk.android.common.internalInterface.AccountUtils
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.v2.data.facility.local.FacilityStorage
import com.solnotor.mywellness.v2.data.facility.local.model.FacilityProfile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class JoinFacilityActivityTest {

    private lateinit var server: MockWebServer

    @Before
    fun setUp() {
        server = MockWebServer()
        server.start()
        // Every later API call from the activities goes to this loopback server instead of a real
        // backend.
        ApiClient.baseUrl = server.url("/").toString()
        val context = RuntimeEnvironment.getApplication()
        // An account with a user id and token is stored so the screens find a signed-in member.
        val account = AccountUtils.createAccount(context, "member@example.org")
        AccountUtils.storeAccountName(context, account)
        AccountUtils.setUserId(context, account, "user-7")
        AccountUtils.setAuthToken(context, account, "token-1")
    }

    @After
    fun tearDown() {
        server.shutdown()
    }

    /**
     * Runs queued main-thread work and sleeps 10 ms between checks so background threads can post
     * their results, giving up after 10 s. It never fails by itself, so a timeout shows up as the
     * assertion that follows failing.
     */
    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun aRefusedJoinShowsTheErrorAndKeepsTheScreen() {
        val context = RuntimeEnvironment.getApplication()
        runBlocking(Dispatchers.IO) {
            // Stores the club the join screen reads, so the name can appear without any server
            // reply. runBlocking on IO waits for the write to finish before the activity starts.
            FacilityStorage(context).setFacilityPublicProfile(
                FacilityProfile(id = "f-1", name = "Harbour Club", expiryDate = System.currentTimeMillis()))
        }
        // The only queued reply: the join request gets a 500, which the screen must show as an
        // error.
        server.enqueue(MockResponse().setResponseCode(500).setBody("oops"))

        val activity = Robolectric.buildActivity(JoinFacilityActivity::class.java,
            JoinFacilityActivity.createIntent(context, "f-1", 0, "", false)).setup().get()
        val name = activity.findViewById<TextView>(R.id.joinFacilityName)
        // Waits for the stored name so the tap comes after the screen has loaded its club.
        idleUntil { name.text.isNotEmpty() }
        assertEquals("Harbour Club", name.text.toString())

        activity.findViewById<View>(R.id.joinFacilityButton).performClick()
        val error = activity.findViewById<View>(R.id.joinFacilityError)
        idleUntil { error.visibility == View.VISIBLE }

        assertEquals(View.VISIBLE, error.visibility)
        // Exactly one request reached the server: the join itself, with the name coming from
        // storage and no second request after the 500.
        assertEquals(1, server.requestCount)
        // A failed join leaves the activity open instead of finishing it.
        assertFalse(activity.isFinishing)
    }

    @Test
    fun thePrivacyJoinWaitsForTheTermsToBeAccepted() {
        val context = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(JoinFacilityPrivacyActivity::class.java,
            JoinFacilityPrivacyActivity.newIntent(context, "f-1")).setup().get()
        val join = activity.findViewById<View>(R.id.joinFacilityButton)

        // Starts disabled and turns on from the checkbox click alone, with no server reply
        // involved.
        assertFalse(join.isEnabled)
        activity.findViewById<android.widget.CheckBox>(R.id.joinFacilityPrivacyAccept).performClick()
        assertEquals(true, join.isEnabled)
    }
}
