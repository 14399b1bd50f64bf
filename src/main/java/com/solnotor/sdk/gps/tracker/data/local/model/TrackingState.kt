package com.solnotor.sdk.gps.tracker.data.local.model

/**
 * State of a tracked outdoor activity.
 */
enum class TrackingState {
    STARTED, PAUSED, ENDED
}
