package com.solnotor.mywellness.results.features.activity.outdoor

import com.solnotor.mywellness.sdk.android.arch.core.ResourceObserver
import com.solnotor.mywellness.v2.data.user.local.model.UserProfileEntity

/**
 * Loads the lap data of [fragment] once the user profile is available
 */
class LapChartLoadCallback(
    private val id: String,
    private val fragment: OutdoorLapChartFragment
) : ResourceObserver<UserProfileEntity>() {

    /**
     * Only the unit system is taken from the profile; nothing runs on error.
     */
    override fun onSuccess(data: UserProfileEntity) {
        fragment.loadLapData(id, data.measurementSystem)
    }

}
