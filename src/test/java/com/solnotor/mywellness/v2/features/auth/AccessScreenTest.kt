/*
 * Drives AccessActivity under Robolectric. Without a selected facility it shows the health
 * permission row and the location row. Skip hands over to FindFacilityActivity and finishes with a
 * canceled result. A granted location permission hides the location row.
 */
package com.solnotor.mywellness.v2.features.auth

import android.Manifest
import android.app.Activity
import android.app.Application
import android.view.View
import android.widget.TextView
import com.solnotor.mywellness.facility.FacilityState
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.v2.features.facility.find.FindFacilityActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AccessScreenTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    /**
     * Launches the screen through AccessActivity.start from a plain host activity, then builds
     * AccessActivity from the intent that start fired, so it reads the real extras.
     */
    private fun launch(): Activity {
        val starter = Robolectric.buildActivity(Activity::class.java).setup().get()
        AccessActivity.start(starter)
        val intent = shadowOf(starter).nextStartedActivity
        return Robolectric.buildActivity(AccessActivity::class.java, intent).setup().get()
    }

    @Test
    fun withoutAFacilityItOffersSamsungHealthAndSkipGoesOnToTheFacilitySearch() {
        // Puts the app in the no-facility state that this test covers, before the screen is built.
        FacilityState.selected = false
        val activity = launch()

        assertEquals(app.getString(R.string.permission_shealth), activity.findViewById<TextView>(R.id.text_health_title).text.toString())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.layout_localization_permission).visibility)

        activity.findViewById<View>(R.id.text_skip).performClick()
        assertEquals(FindFacilityActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // Skipping finishes with RESULT_CANCELED, not OK.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aGrantedLocationPermissionHidesItsRow() {
        // Both fine and coarse location are granted before launch, so the row is hidden from the
        // first layout.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val activity = launch()
        assertEquals(View.GONE, activity.findViewById<View>(R.id.layout_localization_permission).visibility)
    }
}
