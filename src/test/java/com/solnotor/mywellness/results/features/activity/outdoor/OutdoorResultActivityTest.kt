package com.solnotor.mywellness.results.features.activity.outdoor

import android.content.Context
import android.os.Looper
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.solnotor.mywellness.analytics.AnalyticsHelper
import com.solnotor.mywellness.dailyactivity.DailyActivitiesFragment
import com.solnotor.mywellness.resultsdata.ResourceIds
import com.solnotor.mywellness.sdk.android.common.internal.ApiClient
import com.solnotor.mywellness.sdk.android.common.internalInterface.AccountUtils
import com.solnotor.mywellness.sdk.android.tg_user_profile.model.ProfileRecord
import com.solnotor.mywellness.v2.data.user.local.UserStorage
import com.solnotor.mywellness.v2.data.user.local.activity.OutdoorActivity
import com.solnotor.mywellness.v2.data.user.local.physicalproperty.DisplayPhysicalProperty
import com.solnotor.mywellness.workout.model2.ActivityMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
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
import java.util.GregorianCalendar

@RunWith(RobolectricTestRunner::class)
class OutdoorResultActivityTest {

    private val server = MockWebServer()
    private val context: Context = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        AnalyticsHelper.initialize(context)
        repeat(20) { server.enqueue(MockResponse().setResponseCode(404)) }
        server.start()
        ApiClient.baseUrl = server.url("/").toString()
        val account = AccountUtils.createAccount(context, "member@example.org")
        AccountUtils.setAuthToken2(context, account, "token-1")
        AccountUtils.setUserId(context, account, "u1")
        AccountUtils.storeAccountName(context, account)
        val run = OutdoorActivity(
            id = "o1", name = "Evening run", performedDate = Date(1_765_700_000_000L),
            physicalProperty = listOf(DisplayPhysicalProperty("Distance", 5.2, "Distance", "Distance", 5.2, "Km", "km")),
            cyclingActivity = false
        )
        runBlocking(Dispatchers.IO) {
            UserStorage(context).clear()
            UserStorage(context).addOrUpdateOutdoorActivity(run)
        }
    }

    @After
    fun tearDown() {
        server.shutdown()
    }

    @Test
    fun aTappedRunOpensItsOutdoorResult() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val day = GregorianCalendar(2026, 11, 14).timeInMillis
        val list = DailyActivitiesFragment.newInstance(1, day, day + 86_000_000L)
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, list).commitNow()

        list.onItemClicked(ProfileRecord().setId("o1").setOwner(ActivityMode.GpsRunning))
        val started = shadowOf(host).nextStartedActivity
        assertEquals(OutdoorResultActivity::class.java.name, started.component!!.className)

        val result = Robolectric.buildActivity(OutdoorResultActivity::class.java, started).setup().get()
        val title = result.findViewById<TextView>(ResourceIds.textTitle)
        repeat(300) {
            if (title.text.isNotEmpty()) return@repeat
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals("Evening run", title.text.toString())
        val row = result.findViewById<LinearLayout>(ResourceIds.headerContainer).getChildAt(0) as TextView
        assertEquals("Distance: 5.2 km", row.text.toString())
    }
}
