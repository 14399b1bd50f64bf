package com.solnotor.mywellness.sdk.android.apis.model.leaderboards

/**
 * A page of a race leaderboard, with the user's own best performance.
 */
data class ActivityLeaderboard(
    val items: List<Leaderboard> = emptyList(),
    val bestActivity: BestActivity? = null,
    val totalCount: Int = 0
)
