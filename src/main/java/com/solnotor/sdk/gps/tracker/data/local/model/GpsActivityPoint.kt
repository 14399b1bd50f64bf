/*
 * Records one sampled location of an activity with its speed, distance, calories and moves;
 * activityId may stay null, and id is a mutable random UUID.
 */
package com.solnotor.sdk.gps.tracker.data.local.model

import com.google.android.gms.maps.model.LatLng
import java.util.UUID

data class GpsActivityPoint
constructor(
        var id: String = UUID.randomUUID().toString(),
        val activityId: String? = null,
        val timestamp: Long = 0,
        val duration: Long = 0,
        val latitude: Double = 0.0,
        val longitude: Double = 0.0,
        val altitude: Double = 0.0,
        val distance: Int = 0,
        val speed: Float = 0f,
        val calories: Double = 0.0,
        val moves: Double = 0.0
) {
    // Builds a new LatLng on each call; an unset point maps to 0.0, 0.0.
    fun toLatLng(): LatLng {
        return LatLng(latitude, longitude)
    }
}
