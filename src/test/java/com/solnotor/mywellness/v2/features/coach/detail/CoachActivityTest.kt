/*
 * Checks that the coach detail screen joins two local stores: the coach is found in UserStorage by
 * the user id from the intent, and the job title comes from the FacilityStorage staff entry with
 * the same staff id. Both are written before the activity starts, then the main looper is pumped
 * until the subtitle fills or ten seconds pass.
 */
package com.solnotor.mywellness.v2.features.coach.detail

import android.os.Looper
import android.widget.TextView
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.v2.data.facility.local.FacilityStorage
import com.solnotor.mywellness.v2.data.facility.local.model.FacilityStaff
import com.solnotor.mywellness.v2.data.user.local.UserStorage
import com.solnotor.mywellness.v2.data.user.local.model.UserCoach
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class CoachActivityTest {

    @Test
    fun theCoachOfTheIntentIsShownWithTheJobTitleOfItsStaffEntry() {
        val context = RuntimeEnvironment.getApplication()
        // Blocking on the writes puts the data in place before the activity is built.
        runBlocking(Dispatchers.IO) {
            UserStorage(context).addOrUpdateCoaches(listOf(UserCoach().apply {
                // staffId s1 ties this coach to the staff entry below, whose payOff is the text
                // expected as the subtitle.
                userId = "u1"; staffId = "s1"; firstName = "Ana"; lastName = "Reyes"; lastUpdate = Date()
            }))
            FacilityStorage(context).addOrUpdateServiceStaff(FacilityStaff(id = "s1", userId = "u1", payOff = "Head coach", lastUpdate = Date()))
        }

        val activity = Robolectric.buildActivity(CoachActivity::class.java, CoachActivity.createIntent(context, "u1")).setup().get()
        val title = activity.findViewById<TextView>(R.id.textProfileTitle)
        val subtitle = activity.findViewById<TextView>(R.id.textProfileSubtitle)
        val deadline = System.currentTimeMillis() + 10_000
        // An empty subtitle means the staff lookup has not reached the view yet.
        while (subtitle.text.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        assertEquals("Ana Reyes", title.text.toString())
        assertEquals("Head coach", subtitle.text.toString())
    }
}
