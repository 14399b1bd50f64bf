package com.solnotor.mywellness.v2.features.shared

import com.solnotor.mywellness.facility.FacilityState
import com.solnotor.mywellness.localchanges.LocalChangesManager
import com.solnotor.mywellness.sdk.android.arch.core.ResourceObserver
import com.solnotor.mywellness.v2.data.facility.local.model.SelectedFacility

/**
 * Only success is handled; errors leave FacilityState as it was.
 */
class FacilityLoadCallback : ResourceObserver<SelectedFacility>() {
    override fun onSuccess(data: SelectedFacility) {
        // A result without a facility also leaves the current selection unchanged.
        if (data.facility != null) {
            FacilityState.setSelectedFacility(
                data.facility!!,
                data.chainFacility
            )
            // a page that loaded before the restored selection loads again
            LocalChangesManager.sendChanges("ACTION_REFRESH_FACILITY_AREA")
        }
    }
}
