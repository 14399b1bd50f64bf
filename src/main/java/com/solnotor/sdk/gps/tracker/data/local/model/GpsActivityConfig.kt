/*
 * Holds one activity's settings and tracking state; it starts unpaused, with zero times and status
 * ENDED, unless other values are given.
 */
package com.solnotor.sdk.gps.tracker.data.local.model

data class GpsActivityConfig
constructor(
        val userWeight: Double,
        val type: ActivityType,
        val hrDeviceAddress: String = "",
        var startTime: Long = 0,
        var pauseTime: Long = 0,
        var pauseDuration: Long = 0,
        var paused: Boolean = false,
        var status: TrackingState = TrackingState.ENDED
)
