/*
 * Each getter looks its id up on the activity at every read and asserts non-null, so it throws for
 * an id missing from the current content view.
 */
package kotlinx.android.synthetic.main.activity_myfacility_settings

import android.app.Activity
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.support.view.InfoSwitchView

// The views of layout/activity_myfacility_settings, found by id in the activity they are asked on.

val Activity.toolbar: Toolbar
    get() = findViewById<Toolbar>(R.id.toolbar)!!

val Activity.content: LinearLayout
    get() = findViewById<LinearLayout>(R.id.content)!!

val Activity.member_container: LinearLayout
    get() = findViewById<LinearLayout>(R.id.member_container)!!

/**
 * The InfoSwitchView getters differ only in id, so two ids swapped between them still compile and
 * each shows the other's row.
 */
val Activity.membershipDescription: InfoSwitchView
    get() = findViewById<InfoSwitchView>(R.id.membershipDescription)!!

val Activity.membershipStartOn: InfoSwitchView
    get() = findViewById<InfoSwitchView>(R.id.membershipStartOn)!!

val Activity.membershipExpiresOn: InfoSwitchView
    get() = findViewById<InfoSwitchView>(R.id.membershipExpiresOn)!!

/**
 * The standard and custom privacy containers are looked up independently; nothing here picks one,
 * and each throws on read if its id is absent.
 */
val Activity.privacy_container_standard: LinearLayout
    get() = findViewById<LinearLayout>(R.id.privacy_container_standard)!!

val Activity.privacy_container_custom: LinearLayout
    get() = findViewById<LinearLayout>(R.id.privacy_container_custom)!!

val Activity.privacyPolicyRow: InfoSwitchView
    get() = findViewById<InfoSwitchView>(R.id.privacyPolicyRow)!!

val Activity.termsRow: InfoSwitchView
    get() = findViewById<InfoSwitchView>(R.id.termsRow)!!

val Activity.leave_facility_container: LinearLayout
    get() = findViewById<LinearLayout>(R.id.leave_facility_container)!!

val Activity.leaveClubRow: InfoSwitchView
    get() = findViewById<InfoSwitchView>(R.id.leaveClubRow)!!
