/*
 * Keeps the user's facility profiles cached in storage. Reads filter the stored list by facility
 * id and club type, then sort it by zipCode. A fetch of the chain's facilities through the
 * repository's service is requested when the list is empty or its first item has a pending expiry.
 * Fetched facilities that map to null are dropped before storing.
 */
package com.solnotor.mywellness.user.repository

import com.solnotor.mywellness.api.model.Facility
import com.solnotor.mywellness.contextutil.getFacilityChainId
import com.solnotor.mywellness.sdk.android.arch.core.NetworkBoundResource
import com.solnotor.mywellness.v2.data.user.local.model.UserProfile
import com.solnotor.mywellness.mapping2.toFacilityItem

class UserFacilitiesResource(
    private val repository: BaseUserRepository,
    private val facilityId: String,
    private val clubType: UserProfile.ClubType?,
    forceRefresh: Boolean,
    useCache: Boolean
) :
    NetworkBoundResource<List<UserProfile>, List<Facility>>(useCache) {
    override suspend fun shouldFetch(data: List<UserProfile>?): Boolean {
        return (data == null) || data.isEmpty() || data[0].getExpiryPending()
    }

    override suspend fun loadLocal() =
        repository.service.getFacilities(repository.appContext.getFacilityChainId() ?: "")

    override suspend fun loadFromDatabase(): List<UserProfile> {
        var list = repository.storage.getUserFacilities()
        // A blank facility id skips this filter. Otherwise a profile is kept when either its id or
        // its chainFacilityId equals the given value.
        facilityId.takeIf { it.isNotBlank() }?.let { filter ->
            list = list.filter { it.id == filter || it.chainFacilityId == filter }
        }
        clubType?.let { filter ->
            list = list.filter { it.clubType === filter }
        }
        list = list.sortedWith(ByOrderComparator())
        return list
    }

    override suspend fun saveNetworkResult(item: List<Facility>) {
        repository.storage.setUserFacilities(item.mapNotNull { it.toFacilityItem() })
    }
}

/**
 * Orders profiles by zipCode ascending; compareValues places null before any non-null value.
 */
private class ByOrderComparator : Comparator<UserProfile> {
    override fun compare(o1: UserProfile, o2: UserProfile): Int {
        return compareValues(o1.zipCode, o2.zipCode)
    }
}
