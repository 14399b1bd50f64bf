package com.solnotor.mywellness.v2.data.user.local.model

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

/**
 *
 * This entity has a pseudo primary key, fixed to 1 by default
 *
 */

@Entity
data class LeaderboardSumUp(
    @PrimaryKey
    val primaryId: Int = 1,
    @Ignore
    var people: List<LeaderboardEntry> = emptyList(),
    var userPosition: Int = -1
)
