/*
 * On each successful load, this writes the received id set into the view model's selected ids,
 * overwriting whatever set was there before.
 */
package com.solnotor.mywellness.v2.features.facility.locator

import com.solnotor.mywellness.sdk.android.arch.core.ResourceObserver
import com.solnotor.mywellness.v2.features.facility.find.FacilityViewModel

class SelectedIdsObserver(private val viewModel: FacilityViewModel) : ResourceObserver<Set<String>>() {
    override fun onSuccess(data: Set<String>) {
        viewModel.selectedIds.value = data
    }
}
