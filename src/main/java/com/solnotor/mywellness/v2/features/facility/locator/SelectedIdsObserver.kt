package com.solnotor.mywellness.v2.features.facility.locator

import com.solnotor.mywellness.sdk.android.arch.core.ResultCallback2
import com.solnotor.mywellness.presentation.facility.viewmodel.FacilityViewModel

class SelectedIdsObserver(private val viewModel: FacilityViewModel) : ResultCallback2<Set<String>>() {
    /**
     * Each emitted set replaces the whole selection held by the view model.
     */
    override fun onNext(data: Set<String>) {
        viewModel.selectedIds.q(data)
    }
}
