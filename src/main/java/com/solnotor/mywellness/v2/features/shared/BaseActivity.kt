/*
 * Serves as the base for app activities: it restores the selected facility before creation,
 * applies facility colors to the theme for facility apps, and watches login state while resumed.
 * The facility selection lives in the shared FacilityState. onSaveInstanceState writes it into the
 * bundle, and restoreFacilitySelection reads it back; without saved state, it starts an
 * asynchronous repository load that FacilityLoadCallback applies later. onResume registers a fresh
 * login observer each time, and a NotLogged state raises a dialog whose button starts
 * LogoutActivity.
 */
package com.solnotor.mywellness.v2.features.shared

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.Observer
import com.solnotor.mywellness.v2.data.facility.FacilityRepository
import com.solnotor.mywellness.remote.facility.FacilityApi
import com.solnotor.mywellness.dialogs.MwAlertDialog
import com.solnotor.mywellness.facility.FacilityState
import com.solnotor.mywellness.contextutil.getColorApp
import com.solnotor.mywellness.contextutil.isThirdPartyAccount
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.v2.data.facility.local.FacilityStorage
import com.solnotor.mywellness.v2.features.auth.logout.LogoutActivity
import com.solnotor.mywellness.v2.features.shared.IsLoggedLiveData
import com.solnotor.mywellness.v2.features.shared.base.MyWellnessActivity
import com.solnotor.mywellness.v2.utils.ModuleInfo

abstract class BaseActivity : MyWellnessActivity() {

    /**
     * This is replaced on every resume when login is required, and kept so the previous instance's
     * observer can be removed first.
     */
    private var isLoggedLiveData: IsLoggedLiveData? = null

    /**
     * A single shared observer instance, so removeObserver in onResume can find it and detach it.
     */
    private val isLoggedObserver = Observer<IsLoggedLiveData.LoginState> {
        if (IsLoggedLiveData.LoginState.NotLogged == it) {
            showInvalidLoginDialog()
        }
    }

    private fun restoreFacilitySelection(savedInstanceState: Bundle?) {
        // Runs only when no facility id is held yet; if FacilityState already has an id, it is
        // left untouched.
        if (FacilityState.facilityId.isEmpty()) {
            // Saved state wins over the repository; the repository load fills FacilityState later
            // through FacilityLoadCallback.
            if (savedInstanceState != null && savedInstanceState.containsKey("SELECTED_FACILITY_ID")) {
                FacilityState.selected = savedInstanceState.getBoolean("IS_CUSTOM_APP")
                FacilityState.facilityId =
                    savedInstanceState.getString("SELECTED_FACILITY_ID")
                FacilityState.facilityName =
                    savedInstanceState.getString("SELECTED_FACILITY_NAME")
                FacilityState.chainId =
                    savedInstanceState.getString("SELECTED_FACILITY_CHAIN_ID")
                FacilityState.chainName =
                    savedInstanceState.getString("SELECTED_FACILITY_CHAIN_NAME")
                FacilityState.sortIndex =
                    savedInstanceState.getInt("FACILITY_PRIMARY_COLOR")
                FacilityState.lastPosition =
                    savedInstanceState.getInt("FACILITY_SECONDARY_COLOR")
            } else {
                // In this branch facilityId stays empty until the load succeeds, and
                // FacilityState.selected falls back to the is_custom_app resource.
                FacilityState.selected = resources.getBoolean(R.bool.is_custom_app)
                FacilityRepository(
                    FacilityApi(this, ModuleInfo),
                    FacilityStorage(this)
                )
                    .getSelectedFacility()
                    .observe(
                        this,
                        FacilityLoadCallback()
                    )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        restoreFacilitySelection(savedInstanceState)

        // Reads the FacilityState.selected value that the restore step just set; the colors are
        // assigned before super.onCreate is called.
        if (FacilityState.selected && !(this as Context).isThirdPartyAccount()) {
            themeColors.apply {
                toolbarColor = getColorApp(R.color.color_facility_primary)
                statusBarColor = getColorApp(R.color.color_facility_primary)
                accentColor = getColorApp(R.color.color_facility_secondary)
                buttonColor = getColorApp(R.color.color_facility_secondary)
            }
        }

        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        if (isLoginRequired()) {
            // Detaching the old observer first keeps one login observer per activity, so repeated
            // resumes do not leave several observers attached.
            isLoggedLiveData?.removeObserver(isLoggedObserver)
            isLoggedLiveData = IsLoggedLiveData(this).also { it.observe(this, isLoggedObserver) }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        try {
            super.onSaveInstanceState(outState)
            // Writing only when the id is non-blank means SELECTED_FACILITY_ID is present exactly
            // when the other keys are, and that is the key restoreFacilitySelection checks for.
            if (!FacilityState.facilityId.isBlank()) {
                outState.putBoolean("IS_CUSTOM_APP", FacilityState.selected)
                outState.putString("SELECTED_FACILITY_ID", FacilityState.facilityId)
                outState.putString("SELECTED_FACILITY_NAME", FacilityState.facilityName)
                outState.putString("SELECTED_FACILITY_CHAIN_ID", FacilityState.chainId)
                outState.putString("SELECTED_FACILITY_CHAIN_NAME", FacilityState.chainName)
                outState.putInt("FACILITY_PRIMARY_COLOR", FacilityState.sortIndex)
                outState.putInt("FACILITY_SECONDARY_COLOR", FacilityState.lastPosition)
            }
        } catch (e: Exception) {
        }
    }

    protected fun showInvalidLoginDialog() {
        MwAlertDialog.show(
            supportFragmentManager,
            MwAlertDialog.Params().apply {
                // The dialog is made non-cancelable, and the positive button's handler starts
                // LogoutActivity.
                setCancelable(false)
                setTitle(getString(R.string.app_name))
                setMessage(getString(R.string.common_invalidLogin))
                setPositiveButton(getString(R.string.common_ok))
                setIcon(R.drawable.other_logout)
            }
        )
            .setListener(object : MwAlertDialog.Listener {
                override fun onPositiveClick(sender: String?) {
                    startActivity(LogoutActivity.createIntent(this@BaseActivity))
                }
            })
    }

    /**
     * Defaults to true; a subclass that returns false skips creating IsLoggedLiveData in onResume,
     * so no invalid-login dialog is shown.
     */
    protected open fun isLoginRequired(): Boolean = true
}
