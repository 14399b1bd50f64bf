package com.solnotor.mywellness.v2.data.user.local.model

/**
 * One person of the leaderboard: ranking position, who it is and the score shown.
 */
data class LeaderboardEntry(
    val position: Int = -1,
    val userId: String = "",
    val score: Double = 0.0,
    val nickname: String = "",
    val imageUrl: String = "",
    val gender: String = "",
    val counterStr: String = "",
    val unitOfMeasure: String = ""
)
