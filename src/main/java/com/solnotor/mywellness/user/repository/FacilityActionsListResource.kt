/*
 * Tells whether the user has any actions at a facility, backed by that facility's user actions
 * from the service. The loaded value is null when storage has no record or no action list, and
 * otherwise tells whether the list is non-empty. A null value or the storage flag for this
 * facility triggers a fetch, and the response is mapped and saved whole.
 */
package com.solnotor.mywellness.user.repository

import com.solnotor.mywellness.api.model.FacilityUserActions
import com.solnotor.mywellness.mapping2.toUserFacilityActions
import com.solnotor.mywellness.sdk.android.arch.core.ApiResult
import com.solnotor.mywellness.sdk.android.arch.core.NetworkBoundResource

class FacilityActionsListResource(private val repository: BaseUserRepository,
                                  private val facilityId: String
) : NetworkBoundResource<Boolean?, FacilityUserActions>() {

    override suspend fun createCall(): ApiResult<FacilityUserActions> {
        return repository.service.getFacilityUserActions(facilityId)
    }

    override suspend fun loadFromDatabase(): Boolean? {
        //Load action from Database
        val facilityActions = repository.storage.getUserFacilityActions(facilityId)
                ?: return null

        val actions = facilityActions.actions
                ?: return null

        // An empty stored list gives false rather than null, so it does not by itself cause a
        // fetch.
        return actions.isNotEmpty()
    }

    override suspend fun saveNetworkResult(item: FacilityUserActions) {
        //Save api call result in database
        repository.storage.addOrUpdateUserFacilityActions(item.toUserFacilityActions())
    }

    override suspend fun shouldFetch(data: Boolean?): Boolean {
        return data == null || repository.storage.mustUpdateUserFacilityActions(facilityId)
    }
}
