/*
 * Loads one facility's public profile through a FacilityRepository and fills the info screen with
 * it. The facility id arrives in an extra that only newIntent writes. show is used both for fresh
 * data and for stale data that comes with an error, and the error view appears only when there is
 * nothing to show.
 */
package com.solnotor.mywellness.v2.features.facility.locator

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.solnotor.mywellness.remote.facility.FacilityApi
import com.solnotor.mywellness.sdk.android.arch.core.ResourceObserver
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.v2.data.facility.FacilityRepository
import com.solnotor.mywellness.v2.data.facility.local.FacilityStorage
import com.solnotor.mywellness.v2.data.facility.local.model.FacilityProfile
import com.solnotor.mywellness.v2.utils.ModuleInfo

/**
 * Shows one facility's public profile: its name, address, phone, email and web site.
 */
class FacilityLocatorInfoActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_facility_locator_info)
        // A missing or null extra becomes an empty id, which is still passed to the repository.
        val facilityId = intent.getStringExtra(EXTRA_FACILITY_ID) ?: ""
        val ctx = applicationContext
        // The repository parts are given the application context, not this activity.
        FacilityRepository(FacilityApi(ctx, ModuleInfo), FacilityStorage(ctx))
            .getFacilityPublicProfile(facilityId)
            .observe(this, object : ResourceObserver<FacilityProfile>() {
                override fun onSuccess(data: FacilityProfile) = show(data)

                override fun onError(data: FacilityProfile?, message: String) {
                    if (data != null) show(data) else findViewById<View>(R.id.locatorInfoError).visibility = View.VISIBLE
                }
            })
    }

    private fun show(facility: FacilityProfile) {
        title = facility.name
        findViewById<TextView>(R.id.locatorInfoName).text = facility.name
        findViewById<TextView>(R.id.locatorInfoAddress).text =
            listOf(facility.address, listOf(facility.zipCode, facility.city).filter { it.isNotBlank() }.joinToString(" "))
                .filter { it.isNotBlank() }.joinToString("\n")
        findViewById<TextView>(R.id.locatorInfoPhone).text = facility.phoneNumber
        findViewById<TextView>(R.id.locatorInfoEmail).text = facility.email
        findViewById<TextView>(R.id.locatorInfoWebsite).text = facility.webSite
    }

    companion object {
        private const val EXTRA_FACILITY_ID = "facility_id"

        /**
         * Exposed to Java callers as a static method of the class.
         */
        @JvmStatic
        fun newIntent(context: Context, facilityId: String?): Intent =
            Intent(context, FacilityLocatorInfoActivity::class.java).putExtra(EXTRA_FACILITY_ID, facilityId)
    }
}
