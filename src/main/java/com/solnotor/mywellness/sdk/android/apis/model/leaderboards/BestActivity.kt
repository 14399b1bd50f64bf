package com.solnotor.mywellness.sdk.android.apis.model.leaderboards

import com.squareup.moshi.JsonClass
import java.util.Date

/**
 * The user's best performance of a race (read by BestActivityJsonAdapter).
 */
@JsonClass(generateAdapter = true)
data class BestActivity(
    val distance: Int = 0,
    val duration: Int = 0,
    val doneOn: Date = Date(0),
    val physicalActivityId: String = ""
)
