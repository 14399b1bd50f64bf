package com.solnotor.sdk.gps.tracker.data.local.model

/**
 * Sport of an outdoor activity.
 */
enum class ActivityType {
    WALKING, RUNNING, CYCLING
}
