package com.solnotor.mywellness.v2.features.facility.locator

import com.solnotor.mywellness.sdk.android.arch.core.ResultCallback2
import com.solnotor.mywellness.presentation.facility.viewmodel.FacilityViewModel

class FacilityIdsObserver(private val viewModel: FacilityViewModel) : ResultCallback2<Set<String>>() {
    /**
     * The incoming ids overwrite selectedIds outright; an empty set clears the selection.
     */
    override fun onNext(data: Set<String>) {
        viewModel.selectedIds.q(data)
    }
}
