/*
 * Records one completed viewing of a video, with nullable start and end times.
 */
package com.solnotor.mywellness.vod.data.local.model

import java.util.Date

data class VodCompleted(
    val vodId: String,
    val completedOnUtc: Date?,
    val startedOnUtc: Date?,
    val userBehaviour: String
)
