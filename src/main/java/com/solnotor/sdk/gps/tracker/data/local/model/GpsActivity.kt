/*
 * Holds one tracked activity's totals and its config; each instance gets a new random UUID id
 * unless one is passed, and both dates default to creation time.
 */
package com.solnotor.sdk.gps.tracker.data.local.model

import java.util.Date
import java.util.UUID

data class GpsActivity
constructor(
        val id: String = UUID.randomUUID().toString(),
        var serverId: String = "",
        val createDate: Date = Date(),
        var updateDate: Date = Date(),
        var duration: Long = 0,
        var distance: Int = 0,
        var avgSpeed: Float = 0f,
        var calories: Int = 0,
        var moves: Int = 0,
        val config: GpsActivityConfig
)
