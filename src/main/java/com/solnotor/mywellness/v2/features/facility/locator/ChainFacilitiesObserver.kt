/*
 * When the chain's facilities arrive, this loads the user's own facilities for the current chain
 * and splits the chain list into facilities the user belongs to and all the others. The pair goes
 * into the view model and is copied into its list state. Loading turns off only after the second
 * load succeeds.
 */
package com.solnotor.mywellness.v2.features.facility.locator

import com.solnotor.mywellness.api.model.GeoFacility
import com.solnotor.mywellness.facility.FacilityState
import com.solnotor.mywellness.sdk.android.arch.core.ResourceObserver
import com.solnotor.mywellness.v2.data.user.local.model.UserProfile
import com.solnotor.mywellness.v2.features.facility.find.FacilityViewModel

class ChainFacilitiesObserver(private val viewModel: FacilityViewModel, private val activity: FacilityLocatorActivity) : ResourceObserver<List<GeoFacility>>() {
    override fun onSuccess(chains: List<GeoFacility>) {
        val chainId = FacilityState.chainId
        // Each chain success starts a new observation tied to the activity's lifecycle.
        viewModel.loadFacilities(activity, chainId).observe(activity, object : ResourceObserver<List<UserProfile>>() {
            override fun onSuccess(data: List<UserProfile>) {
                activity.setLoading(false)

                val pairs = viewModel.facilityPairs
                // Matching is by id, and order follows the chain list: chains A, B, C with
                // profiles for A and C give (A, C) and (B).
                pairs.value = (Pair(chains.filter { chain -> data.firstOrNull { it.id == chain.id } != null }, chains.filter { chain -> data.firstOrNull { it.id == chain.id } == null }))
                viewModel.facilityListState.value = viewModel.facilityPairs.value
            }
        })
    }
}
