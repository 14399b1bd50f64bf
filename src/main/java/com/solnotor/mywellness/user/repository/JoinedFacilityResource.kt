/*
 * Tells whether the user belongs to a facility, judged from the facility list kept in storage. The
 * network call fetches the facilities of the stored chain, and saving maps them and replaces the
 * user's facilities. shouldFetch asks for the network only while storage holds no facilities at
 * all.
 */
package com.solnotor.mywellness.user.repository

import com.solnotor.mywellness.api.model.Facility
import com.solnotor.mywellness.contextutil.getFacilityChainId
import com.solnotor.mywellness.mapping2.toFacilityItem
import com.solnotor.mywellness.sdk.android.arch.core.ApiResult
import com.solnotor.mywellness.sdk.android.arch.core.NetworkBoundResource
import com.solnotor.mywellness.v2.data.user.local.model.UserProfile

class JoinedFacilityResource(private val repository: BaseUserRepository,
                             private val facilityId: String
) : NetworkBoundResource<Boolean?, List<Facility>>() {

    override suspend fun createCall(): ApiResult<List<Facility>> {
        // A missing chain id is replaced by an empty string, so the call is still made.
        val chainId = repository.appContext.getFacilityChainId() ?: ""
        return repository.service.getFacilities(chainId)
    }

    override suspend fun loadFromDatabase(): Boolean? {
        //Load user facilities from Database
        val userFacilities = repository.storage.getUserFacilities()
        // An empty list is reported as null, not false, so it triggers a fetch. A non-empty list
        // without the id gives false and does not.
        if (userFacilities.isEmpty())
            return null

        val result = userFacilities.firstOrNull { it.id == facilityId }

        return (result != null)
    }

    override suspend fun saveNetworkResult(item: List<Facility>) {
        //Save api call result in database
        val userFacilities = ArrayList<UserProfile>()

        for (facility in item) {
            // Facilities whose mapping yields null are left out of the saved list.
            facility.toFacilityItem()?.apply {
                userFacilities.add(this)
            }
        }

        repository.storage.setUserFacilities(userFacilities)
    }

    override suspend fun shouldFetch(data: Boolean?): Boolean {
        return (data == null)
    }
}
