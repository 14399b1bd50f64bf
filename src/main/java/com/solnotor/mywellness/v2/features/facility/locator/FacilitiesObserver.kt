/*
 * Shows only the user's own facilities. On success it hides loading, converts each profile into a
 * geo facility item, and publishes the items as the first list of the view model's pair, with an
 * empty second list.
 */
package com.solnotor.mywellness.v2.features.facility.locator

import com.solnotor.mywellness.facility.FacilityState
import com.solnotor.mywellness.presentation.common.mapper.facility.toGeoFacilityItem
import com.solnotor.mywellness.sdk.android.arch.core.ResourceObserver
import com.solnotor.mywellness.v2.data.user.local.model.UserProfile
import com.solnotor.mywellness.v2.features.facility.find.FacilityViewModel

class FacilitiesObserver(private val viewModel: FacilityViewModel, private val activity: FacilityLocatorActivity) : ResourceObserver<List<UserProfile>>() {
    override fun onSuccess(data: List<UserProfile>) {
        activity.setLoading(false)
        val pairs = viewModel.facilityPairs
        // Profiles with the default facility's id are dropped, so a user who has only the default
        // facility gets an empty list.
        pairs.value = (Pair(data.mapNotNull { if (!FacilityState.isDefaultFacility(it.id)) toGeoFacilityItem(it) else null }, emptyList()))
        viewModel.facilityListState.value = viewModel.facilityPairs.value
    }
}
