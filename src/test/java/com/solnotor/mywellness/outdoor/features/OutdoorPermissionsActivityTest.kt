/*
 * Reaches the permissions screen the way the app does: the start button of OutdoorActivity, with
 * location not granted, launches it for a result. The test then builds the screen from that same
 * intent. One test grants the requested location and expects the screen to finish with RESULT_OK.
 * The other denies it and expects an explaining dialog, with the screen left open. The setup
 * initialises analytics and stores an account before any activity is built.
 */
package com.solnotor.mywellness.outdoor.features

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.pm.PackageManager
import androidx.test.core.app.ApplicationProvider
import com.solnotor.mywellness.analytics.AnalyticsHelper
import com.solnotor.mywellness.sdk.android.common.internalInterface.AccountUtils
import com.solnotor.mywellness.southpacifichealthclub.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class OutdoorPermissionsActivityTest {

    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        AnalyticsHelper.initialize(app)
        AccountUtils.storeAccountName(app, AccountUtils.createAccount(app, "me@example.com"))
    }

    private fun permissionsScreen(): OutdoorPermissionsActivity {
        // The tracker sends a user without the location permission to the permissions screen first.
        val tracker = Robolectric.buildActivity(OutdoorActivity::class.java).setup().get()
        // Location has not been granted at this point, so the start button opens the permissions
        // screen for a result instead of starting to track.
        tracker.findViewById<android.view.View>(R.id.outdoor_start).performClick()
        val request = shadowOf(tracker).nextStartedActivityForResult
        assertEquals(OutdoorPermissionsActivity::class.java.name, request.intent.component!!.className)
        // Reusing the captured intent gives the screen the same extras the tracker sent.
        return Robolectric.buildActivity(OutdoorPermissionsActivity::class.java, request.intent).setup().get()
    }

    @Test
    fun grantingTheLocationGoesOnToTheTracker() {
        val screen = permissionsScreen()

        screen.findViewById<android.view.View>(R.id.continue_button).performClick()
        // Records the permission request the continue button made, so its code and permissions can
        // be sent back in the callback.
        val asked = shadowOf(screen).lastRequestedPermission
        assertTrue(asked.requestedPermissions.contains(Manifest.permission.ACCESS_FINE_LOCATION))

        // The permissions are granted in the shadow application before the callback runs, so any
        // later permission check sees them as granted.
        shadowOf(app).grantPermissions(*asked.requestedPermissions)
        // No system permission dialog appears in Robolectric, so the result callback is called
        // directly.
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
            IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })

        // No battery settings screen here, so the screen answers OK at once.
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
    }

    @Test
    fun aDeniedLocationExplainsAndClosesWithoutOk() {
        val screen = permissionsScreen()

        screen.findViewById<android.view.View>(R.id.continue_button).performClick()
        val asked = shadowOf(screen).lastRequestedPermission
        // Every requested permission is reported as denied.
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
            IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        // Lets the dialog that the denial posts be shown.
        ShadowLooper.idleMainLooper()

        assertFalse(screen.isFinishing)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
    }
}
