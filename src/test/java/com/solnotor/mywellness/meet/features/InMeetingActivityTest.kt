package com.solnotor.mywellness.meet.features

import android.app.Application
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import com.solnotor.mywellness.analytics.AnalyticsHelper
import com.solnotor.mywellness.data.workout.Gender
import com.solnotor.mywellness.data.workout.UnitSystem
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.v2.data.user.local.UserStorage
import com.solnotor.mywellness.v2.data.user.local.model.UserProfile2
import com.solnotor.mywellness.v2.features.shared.common.openMeetingActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class InMeetingActivityTest {

    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun storeUser() = runBlocking {
        AnalyticsHelper.initialize(app)
        UserStorage(app).saveUserProfile(UserProfile2(
            "u1", "Ann", "Lee", "ann", "ann@example.org", null, "IT", null, Gender.F, UnitSystem.Metric,
            null, null, "", false, false, "", "", false, false, 30, "", null, "", false, null, 1,
            "", "", "", "", UserProfile2.PrivacyLevel.PRIVATE, Date(), "", "")
            .apply { hrLastConnectedMAC = "00:11:22:33:44:55" })
    }

    @Test
    fun joiningALiveClassOpensTheDeviceSetupWithTheUsersHeartRateMonitor() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        host.openMeetingActivity("meet-1", "Yoga live", "staff-9", 1_800_000L, "ev-7", 20261214)
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(InMeetingActivity::class.java.name, intent.component!!.className)

        val activity = Robolectric.buildActivity(InMeetingActivity::class.java, intent).setup().get()
        // the stored profile is read off the main thread before the setup screen is added
        for (i in 0 until 100) {
            if (activity.supportFragmentManager.findFragmentByTag("deviceManagement")?.view != null) break
            Thread.sleep(50)
            ShadowLooper.idleMainLooper()
        }

        assertEquals("00:11:22:33:44:55", activity.findViewById<TextView>(R.id.hrDeviceAddress).text.toString())
    }
}
