/*
 * Adds a privacy gate to the parent join screen: once the parent's onCreate has run, the
 * acceptance box is shown and the Join button stays disabled until the box is ticked.
 */
package com.solnotor.mywellness.v2.features.facility.join

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.CheckBox

/**
 * The join screen of a facility whose privacy terms the user must accept first: Join stays off
 * until the acceptance box is ticked.
 */
class JoinFacilityPrivacyActivity : JoinFacilityActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val accept = findViewById<CheckBox>(com.solnotor.mywellness.southpacifichealthclub.R.id.joinFacilityPrivacyAccept)
        val join = findViewById<Button>(com.solnotor.mywellness.southpacifichealthclub.R.id.joinFacilityButton)
        accept.visibility = View.VISIBLE
        // Join starts disabled whatever the parent set, and the listener follows every change of
        // the box, so unticking disables it again.
        join.isEnabled = false
        accept.setOnCheckedChangeListener { _, checked -> join.isEnabled = checked }
    }

    companion object {
        @JvmStatic
        fun newIntent(context: Context, facilityId: String): Intent =
            Intent(context, JoinFacilityPrivacyActivity::class.java).putExtra(EXTRA_FACILITY_ID, facilityId)
    }
}
