package com.solnotor.mywellness.v2.features.home

import android.widget.Toast
import com.solnotor.mywellness.sdk.android.arch.core.ResourceObserver
import com.solnotor.mywellness.dialogs.LoadingDialog
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.v2.data.facility.local.model.FacilityProfile
import com.solnotor.mywellness.v2.data.facility.local.model.JoinFacilityResult
import com.solnotor.mywellness.v2.features.facility.join.JoinFacilityPrivacyActivity

/**
 * Starts a facility join: it first receives the PAR check result, then either sends the user to
 * the privacy screen or joins directly.
 */
class FacilityJoinHandler internal constructor(
    private val activity: HomeActivity, private val facility:
    FacilityProfile
) :
    ResourceObserver<Boolean?>() {
    /**
     * Called when action completed successfully.
     *
     * @param data
     * If action has return types it will be sent as a parameter.
     */
    override fun onSuccess(data: Boolean?) {
        handleFacilityJoin(data == true)
    }

    inner class FacilityJoinCallback internal constructor() :
        ResourceObserver<JoinFacilityResult>() {
        /**
         * Called when action failed on execution.
         *
         * @param errorData
         * the data of the failed action, if any
         * @param errorMessage
         * the error message of error
         */
        override fun onError(
            errorData: JoinFacilityResult?,
            errorMessage: String
        ) {
            Toast.makeText(activity, R.string.common_generic_error, Toast.LENGTH_SHORT).show()
        }

        /**
         * Called when action completed successfully.
         *
         * @param data
         * If action has return types it will be sent as a parameter.
         */
        override fun onSuccess(data: JoinFacilityResult) {
            // Reaches the home activity with the facility and the join result.
            HomeActivity.dispatchJoinFacility(activity, facility, data)
        }
    }

    fun handleFacilityJoin(checkPAR: Boolean) {
        // The privacy screen is shown only when the PAR check is false and the facility is not
        // already selected; in every other case the join goes ahead directly.
        if (!checkPAR && !facility.selected) {
            activity.startActivity(
                JoinFacilityPrivacyActivity.newIntent(activity, facility.id)
            )
        } else {
            // The wait dialog is shown here and is not dismissed in this class, including on
            // error.
            LoadingDialog.show(activity)
            val viewModel = HomeActivity.getHomeViewModelOf(activity)
            viewModel.changeFacility(activity, facility.id).observe(
                activity,
                FacilityJoinCallback()
            )
        }
    }
}
