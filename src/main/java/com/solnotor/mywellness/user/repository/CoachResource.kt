/*
 * Serves one coach by id from storage. The network call fetches the whole staff list, and saving
 * replaces every stored coach with the mapped staff members. A fetch is wanted when the coach is
 * missing or expired.
 */
package com.solnotor.mywellness.user.repository

import com.solnotor.mywellness.api.model.StaffMember
import com.solnotor.mywellness.mapping2.toCoach
import com.solnotor.mywellness.sdk.android.arch.core.ApiResult
import com.solnotor.mywellness.sdk.android.arch.core.NetworkBoundResource
import com.solnotor.mywellness.v2.data.user.local.model.UserCoach

class CoachResource(private val repository: BaseUserRepository,
                    private val coachId: String,
                    fromCache: Boolean,
                    forceRefresh: Boolean)
    : NetworkBoundResource<UserCoach?, List<StaffMember>>(forceRefresh) {

    override suspend fun loadFromDatabase(): UserCoach? {
        return repository.storage.getCoach(coachId)
    }

    override suspend fun createCall(): ApiResult<List<StaffMember>> {
        return repository.service.getCoaches()
    }

    override suspend fun saveNetworkResult(item: List<StaffMember>) {
        // All coaches are cleared before the new list is added, so staff the service no longer
        // returns disappear from storage.
        repository.storage.deleteCoaches()
        val coaches = ArrayList<UserCoach>()
        for (staffMember in item) {
            coaches.add(staffMember.toCoach())
        }

        repository.storage.addOrUpdateCoaches(coaches)
    }

    /**
     * A coach id that is absent from the fetched list still loads as null afterwards.
     */
    override suspend fun shouldFetch(data: UserCoach?) = data == null || data.isExpired()
}
