/*
 * Holds one heart-rate sample; id and timestamp default to a new random UUID and the current epoch
 * milliseconds.
 */
package com.solnotor.mywellness.vod.data.local.model

import java.util.Calendar
import java.util.UUID

data class VodHeartRatePoint(
    val id: String = UUID.randomUUID().toString(),
    val heartRate: Int,
    val userTimerMills: Long,
    val timestamp: Long = Calendar.getInstance().timeInMillis
)
