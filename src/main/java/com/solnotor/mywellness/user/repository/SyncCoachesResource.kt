/*
 * Keeps the user's coaches cached in storage. It reads stored coaches, optionally by facility id,
 * and fetches from the repository's service when none are stored or the first has expired. Fetched
 * staff members are mapped and replace the stored coaches.
 */
package com.solnotor.mywellness.user.repository

import com.solnotor.mywellness.api.model.StaffMember
import com.solnotor.mywellness.sdk.android.arch.core.NetworkBoundResource
import com.solnotor.mywellness.v2.data.user.local.model.UserCoach
import com.solnotor.mywellness.mapping2.toCoach

class SyncCoachesResource(
    private val repository: BaseUserRepository,
    private val facilityId: String?,
    forceRefresh: Boolean,
    useCache: Boolean
) :
    NetworkBoundResource<List<UserCoach>, List<StaffMember>>(
        useCache
    ) {
    override suspend fun saveNetworkResult(item: List<StaffMember>) {
        // Clearing first means coaches missing from the new response do not remain alongside it.
        repository.storage.deleteCoaches()
        repository.storage.addOrUpdateCoaches(item.map { it.toCoach() })
    }

    override suspend fun shouldFetch(data: List<UserCoach>?): Boolean {
        // Only the first stored coach's expiry decides whether the whole list is refetched.
        return (data == null) || data.isEmpty() || data[0].isExpired()
    }

    override suspend fun loadLocal() = repository.service.getCoaches()

    override suspend fun loadFromDatabase(): List<UserCoach>? {
        return repository.storage.getCoaches(facilityId)
    }
}
