/*
 * Keeps a facility's user actions cached in storage. Stored actions are read by facility id, and a
 * call to the repository's service is requested when nothing is stored or storage reports the
 * entry needs updating. The response is mapped and written back to storage.
 */
package com.solnotor.mywellness.user.repository

import com.solnotor.mywellness.api.model.FacilityUserActions
import com.solnotor.mywellness.sdk.android.arch.core.NetworkBoundResource
import com.solnotor.mywellness.mapping2.toUserFacilityActions

class FacilityUserActionsResource(
    private val repository: BaseUserRepository,
    private val facilityId: String,
    forceRefresh: Boolean,
    useCache: Boolean
) :
    NetworkBoundResource<List<String>, FacilityUserActions>(
        useCache
    ) {
    override suspend fun saveNetworkResult(item: FacilityUserActions) {
        repository.storage.addOrUpdateUserFacilityActions(
            item.toUserFacilityActions()
        )
    }

    override suspend fun shouldFetch(data: List<String>?): Boolean {
        // A null list means nothing is stored for this facility. A non-null list is still
        // refetched when storage flags it for update.
        return data == null || repository.storage.mustUpdateUserFacilityActions(
            facilityId
        )
    }

    override suspend fun loadFromDatabase(): List<String>? {
        // Yields null when storage has no entry for the facility, which makes shouldFetch request
        // a fetch.
        return repository.storage.getUserFacilityActions(facilityId)?.actions
    }

    override suspend fun loadLocal() = repository.service.getFacilityUserActions(facilityId)
}
