/*
 * Turns location fixes into a facility. Each fix starts a search by coordinates, filtered by
 * chain, that replaces the previous search as a source. The first result the user belongs to
 * becomes the value.
 */
package com.solnotor.mywellness.v2.utils.proximity

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import com.solnotor.mywellness.api.model.Facility
import com.solnotor.mywellness.remote.facility.FacilityApi
import com.solnotor.mywellness.sdk.android.arch.core.LoadState
import com.solnotor.mywellness.sdk.android.arch.core.Resource
import com.solnotor.mywellness.v2.data.facility.FacilityRepository
import com.solnotor.mywellness.v2.data.facility.local.FacilityStorage
import com.solnotor.mywellness.v2.data.user.local.model.UserProfile
import com.solnotor.mywellness.v2.utils.LocationLiveData
import com.solnotor.mywellness.v2.utils.ModuleInfo

/**
 * The facility the user is at, found from the device location: the nearest facility of the chain
 * (any chain when the id is blank) that is one of the user's facilities.
 */
class FacilityLocationViewModel : ViewModel() {

    fun loadFacilityLocation(chainId: String, userFacilities: List<UserProfile>, context: Context): LiveData<Facility> {
        val repository = FacilityRepository(FacilityApi(context, ModuleInfo), FacilityStorage(context))
        // Profiles without an id are dropped, and the set makes each membership check a hash
        // lookup.
        val memberOf = userFacilities.mapNotNull { it.id }.toSet()
        val result = MediatorLiveData<Facility>()
        var search: LiveData<Resource<List<Facility>>>? = null
        result.addSource(LocationLiveData(context)) { location ->
            // No fix (or no permission) gives null: nothing to look up.
            if (location == null) return@addSource
            // Keeps only the newest search attached, so results for an older fix cannot replace
            // those for the current one.
            search?.let { result.removeSource(it) }
            val nearby = repository.searchFacilityByLocation(location.latitude, location.longitude, filterChainId = chainId)
            search = nearby
            result.addSource(nearby) { found ->
                if (found.status == LoadState.SUCCESS) {
                    // Takes the first member facility in the order the search returns it; if none
                    // matches, the value keeps the earlier facility.
                    found.data?.firstOrNull { it.id in memberOf }?.let { result.value = it }
                }
            }
        }
        return result
    }
}
