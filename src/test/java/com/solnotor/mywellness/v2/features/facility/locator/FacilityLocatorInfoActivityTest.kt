/*
 * Checks that the locator's info screen shows the club named in its intent, using the profile
 * already in storage and no server. The profile is written with runBlocking before the activity is
 * built. The main looper is then polled for up to 10 s until the name appears.
 */
package com.solnotor.mywellness.v2.features.facility.locator

import android.os.Looper
import android.widget.TextView
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.v2.data.facility.local.FacilityStorage
import com.solnotor.mywellness.v2.data.facility.local.model.FacilityProfile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FacilityLocatorInfoActivityTest {

    @Test
    fun theFacilityOfTheIntentIsShownFromItsStoredProfile() {
        val context = RuntimeEnvironment.getApplication()
        runBlocking(Dispatchers.IO) {
            FacilityStorage(context).setFacilityPublicProfile(
                FacilityProfile(id = "f1", name = "Harbour Club", address = "1 Quay Street", zipCode = "1010",
                    city = "Auckland", phoneNumber = "555-0100").apply { expiryDate = System.currentTimeMillis() })
        }

        // The id passed here must match the stored profile's id, f1, for the lookup to find it.
        val activity = Robolectric.buildActivity(
            FacilityLocatorInfoActivity::class.java, FacilityLocatorInfoActivity.newIntent(context, "f1")).setup().get()
        val name = activity.findViewById<TextView>(R.id.locatorInfoName)
        val deadline = System.currentTimeMillis() + 10_000
        // The loop exits as soon as the name is set or the deadline passes. A timeout shows up as
        // the name assertion failing.
        while (name.text.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        assertEquals("Harbour Club", name.text.toString())
        // The address text is the street, a newline, then the zip code and city separated by a
        // space.
        assertEquals("1 Quay Street\n1010 Auckland", activity.findViewById<TextView>(R.id.locatorInfoAddress).text.toString())
        assertEquals("555-0100", activity.findViewById<TextView>(R.id.locatorInfoPhone).text.toString())
    }
}
