/*
 * Tells whether one given action appears among the user's actions at a facility. It uses the same
 * service call, storage record and refresh rule as FacilityActionsListResource, so a fetch made
 * through either class refreshes the record that both classes read.
 */
package com.solnotor.mywellness.user.repository

import com.solnotor.mywellness.api.model.FacilityUserActions
import com.solnotor.mywellness.mapping2.toUserFacilityActions
import com.solnotor.mywellness.sdk.android.arch.core.ApiResult
import com.solnotor.mywellness.sdk.android.arch.core.NetworkBoundResource

class FacilityActionsResource(private val repository: BaseUserRepository,
                              private val facilityId: String,
                              private val action: String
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

        // Uses an exact string match. A list without the action gives false rather than null, so a
        // fetch happens only if storage flags the record for update.
        return actions.contains(action)
    }

    override suspend fun saveNetworkResult(item: FacilityUserActions) {
        //Save api call result in database
        repository.storage.addOrUpdateUserFacilityActions(item.toUserFacilityActions())
    }

    override suspend fun shouldFetch(data: Boolean?): Boolean {
        return data == null || repository.storage.mustUpdateUserFacilityActions(facilityId)
    }
}
