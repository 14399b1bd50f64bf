/*
 * Each getter repeats the lookup at every read and asserts non-null, throwing when the activity's
 * layout lacks the id.
 */
package kotlinx.android.synthetic.main.activity_outdoor_permissions

import android.app.Activity
import android.view.View
import com.solnotor.mywellness.sdk.android.core.widget.RoundButton
import com.solnotor.mywellness.southpacifichealthclub.R

// The views of layout/activity_outdoor_permissions, found by id in the activity they are asked on.

val Activity.localization_permission: View
    get() = findViewById<View>(R.id.localization_permission)!!

/**
 * Typed as plain View, as are the other rows and close_button, so only View members are reachable
 * without another cast.
 */
val Activity.battery_optimizations: View
    get() = findViewById<View>(R.id.battery_optimizations)!!

val Activity.storage_permission: View
    get() = findViewById<View>(R.id.storage_permission)!!

val Activity.continue_button: RoundButton
    get() = findViewById<RoundButton>(R.id.continue_button)!!

val Activity.close_button: View
    get() = findViewById<View>(R.id.close_button)!!
