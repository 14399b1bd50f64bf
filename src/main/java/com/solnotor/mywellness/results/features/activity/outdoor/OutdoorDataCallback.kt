/*
 * Hands a loaded user profile and biometric measure to the heart-rate chart fragment, which then
 * observes heart-rate data for this id and view using the measure's value and the profile's unit
 * system.
 */
package com.solnotor.mywellness.results.features.activity.outdoor

import android.view.View
import com.solnotor.mywellness.sdk.android.arch.core.ResourceObserver
import com.solnotor.mywellness.v2.data.user.local.model.BiometricMeasure
import com.solnotor.mywellness.v2.data.user.local.model.UserProfileEntity

/**
 * Loads the chart data of [fragment] once the user profile and measure are available.
 */
class OutdoorDataCallback(
    private val id: String,
    private val fragment: OutdoorHrChartFragment,
    private val view: View
) : ResourceObserver<Pair<UserProfileEntity, BiometricMeasure>>() {

    /**
     * An error that still carries data is treated like a success.
     */
    override fun onError(data: Pair<UserProfileEntity, BiometricMeasure>?, message: String) {
        // With no data the error is dropped and the chart never starts loading.
        if (data != null) {
            onSuccess(data)
        }
    }

    override fun onSuccess(data: Pair<UserProfileEntity, BiometricMeasure>) {
        fragment.observeHrData(view, id, data.second.value, data.first.measurementSystem)
    }

}
