package com.solnotor.mywellness.sdk.android.apis.model.leaderboards

import com.squareup.moshi.JsonClass
import java.util.Date

/**
 * One row of a race leaderboard (read by LeaderboardJsonAdapter).
 */
@JsonClass(generateAdapter = true)
data class Leaderboard(
    val nickName: String = "",
    val userId: String = "",
    val pictureUrl: String = "",
    val moves: Int = 0,
    val doneOn: Date = Date(0),
    val position: Int = 0,
    val duration: Int = 0
)
