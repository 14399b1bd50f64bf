/*
 * Declares the two suspend calls that store and read back the leaderboard summary; a subclass
 * supplies both, and callers need a coroutine.
 */
package com.solnotor.mywellness.v2.data.user.local.database

import com.solnotor.mywellness.v2.data.user.local.model.LeaderboardSumUp

/**
 * Holds the single leaderboard summary row of the profile database.
 */
abstract class LeaderboardSumUpDao {

    abstract suspend fun insertLeaderboard(leaderboard: LeaderboardSumUp)

    /**
     * Returns null when nothing was stored yet.
     */
    abstract suspend fun getLeaderboard(): LeaderboardSumUp?
}
