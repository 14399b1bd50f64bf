/*
 * Checks that the club locator lists the signed-in member's clubs and sends a chosen club to its
 * join screen. setUp answers every request with one club, f-1, plus a new token. It also signs in
 * an account, empties stored user data and clears the chain id, so nothing left from another test
 * shapes the list. The test waits for the list to fill, reads the header and the row, taps the row
 * and waits for the started intent.
 */
package com.solnotor.mywellness.v2.features.facility.locator

import android.os.Looper
import android.widget.TextView
import com.solnotor.mywellness.analytics.AnalyticsHelper
import androidx.recyclerview.widget.RecyclerView
import com.solnotor.mywellness.facility.FacilityState
import com.solnotor.mywellness.sdk.android.common.internal.ApiClient
import com.solnotor.mywellness.sdk.android.common.internalInterface.AccountUtils
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.v2.data.user.local.UserStorage
import com.solnotor.mywellness.v2.features.facility.join.JoinFacilityPrivacyActivity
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
class FacilityLocatorActivityTest {

    private lateinit var server: MockWebServer

    @Before
    fun setUp() {
        server = MockWebServer()
        // Answers every path with the same body, so whichever endpoint the locator calls sees the
        // single club f-1.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = MockResponse().setBody(
                "{\"data\":{\"facilities\":[{\"id\":\"f-1\",\"name\":\"Club One\"}]},\"token\":\"token-2\"}")
        }
        server.start()
        ApiClient.baseUrl = server.url("/").toString()
        val context = RuntimeEnvironment.getApplication()
        val account = AccountUtils.createAccount(context, "member@example.org")
        AccountUtils.storeAccountName(context, account)
        AccountUtils.setUserId(context, account, "user-7")
        AccountUtils.setAuthToken(context, account, "token-1")
        // Clears stored user data so no user saved by an earlier test feeds the list.
        runBlocking(Dispatchers.IO) { UserStorage(context).clear() }
        // Resets the shared chain id so no chain filter set elsewhere applies to this list.
        FacilityState.chainId = null
        AnalyticsHelper.initialize(context)
    }

    @After
    fun tearDown() {
        server.shutdown()
    }

    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun listsTheUsersClubsAndChoosingOneWithoutPrivacyOpensItsJoinScreen() {
        val context = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(FacilityLocatorActivity::class.java,
            FacilityLocatorActivity.createIntent(context)).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        // Two children means the header row plus the one club, the least the assertions below
        // need.
        idleUntil { list.childCount >= 2 }

        // Position 0 is a section header, not a club; the club row follows at position 1.
        assertEquals("My clubs", list.getChildAt(0).findViewById<TextView>(R.id.title).text.toString())
        assertEquals("Club One", list.getChildAt(1).findViewById<TextView>(R.id.facilityName).text.toString())

        list.getChildAt(1).performClick()
        // nextStartedActivity removes the intent it returns. It is read once here and then polled,
        // because the start may be posted after background work.
        var started = shadowOf(activity).nextStartedActivity
        idleUntil {
            if (started == null) started = shadowOf(activity).nextStartedActivity
            started != null
        }
        // The tapped club opens JoinFacilityPrivacyActivity and passes its id in the facilityId
        // extra.
        assertEquals(JoinFacilityPrivacyActivity::class.java.name, started!!.component!!.className)
        assertEquals("f-1", started!!.getStringExtra("facilityId"))
    }
}
