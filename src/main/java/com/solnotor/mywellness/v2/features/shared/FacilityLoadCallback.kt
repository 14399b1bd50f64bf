package com.solnotor.mywellness.v2.features.shared

import com.solnotor.mywellness.facility.FacilityUtils
import com.solnotor.mywellness.sdk.android.core.result.ResultCallback
import com.solnotor.mywellness.v2.data.facility.local.model.SelectedFacility

/**
 * Only success is handled; errors leave FacilityUtils as it was.
 */
class FacilityLoadCallback : ResultCallback<SelectedFacility>() {
    override fun onSuccess(data: SelectedFacility) {
        // A result without a facility also leaves the current selection unchanged.
        if (data.facility != null) {
            FacilityUtils.setSelectedFacility(
                data.facility!!,
                data.isCustomApp
            )
        }
    }
}
