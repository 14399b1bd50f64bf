package com.solnotor.mywellness.v2.data.facility

import com.solnotor.mywellness.sdk.android.arch.core.ApiResult
import com.solnotor.mywellness.sdk.android.arch.core.NetworkBoundResource
import com.solnotor.mywellness.api.model.FacilityDetails
import com.solnotor.mywellness.v2.data.facility.local.model.FacilityProfile
import com.solnotor.mywellness.facility.mapping.toFacilityPublicProfile

/**
 * Resource for the selected facility's public profile. It reads the profile from storage,
 * refreshes when it is missing or expired, fetches it by id, and stores the mapped server result.
 */
class FacilityProfileLoader internal constructor(private val repository: FacilityRepository, refreshTokenIfFailedNoOffline: Boolean, refreshTokenIfFailedWithOffline: Boolean) : NetworkBoundResource<FacilityProfile, FacilityDetails>(refreshTokenIfFailedWithOffline) {

    // Id of the last profile read from the database, used for the server request
    private var facilityId = ""

    /**
     * Uses the id remembered by loadFromDatabase, so it depends on a load having run first. If no
     * profile was found, the initial value is sent.
     */
    override suspend fun fetchFromServer(): ApiResult<FacilityDetails> {
        return repository.facilityService.getPublicProfile(facilityId)
    }

    override suspend fun loadFromDatabase(): FacilityProfile? {
        val facilityProfile = repository.facilityStorage.getSelectedFacilityPublicProfile()
        if (facilityProfile != null) {
            // The id changes only when a stored profile exists. Otherwise the previous value is
            // kept.
            facilityId = facilityProfile.id
        }

        return facilityProfile
    }

    override suspend fun saveToDatabase(facilityData: FacilityDetails) {
        // Does not update facilityId. The next loadFromDatabase picks up the saved profile's id.
        repository.facilityStorage.setFacilityPublicProfile(facilityData.toFacilityPublicProfile())
    }

    override suspend fun shouldRefresh(facilityProfile: FacilityProfile?): Boolean {
        // Refreshes when nothing is stored or when the stored profile reports itself expired.
        return facilityProfile == null || facilityProfile.getIsExpired()
    }
}
