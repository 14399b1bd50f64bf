/*
 * Copies each successfully loaded id set straight into the view model's selected ids, replacing
 * the previous set as a whole.
 */
package com.solnotor.mywellness.v2.features.facility.locator

import com.solnotor.mywellness.sdk.android.arch.core.ResourceObserver
import com.solnotor.mywellness.v2.features.facility.find.FacilityViewModel

class FacilityIdsObserver(private val viewModel: FacilityViewModel) : ResourceObserver<Set<String>>() {
    override fun onSuccess(data: Set<String>) {
        viewModel.selectedIds.value = data
    }
}
