/*
 * Records one heart rate reading for an activity, stamped with the current time in milliseconds
 * unless a timestamp is given.
 */
package com.solnotor.sdk.gps.tracker.data.local.model

import java.util.Calendar
import java.util.UUID

data class GpsActivityHeartRatePoint(
        val id: String = UUID.randomUUID().toString(),
        val activityId: String,
        val heartRate: Int,
        val timestamp: Long = Calendar.getInstance().timeInMillis
)
