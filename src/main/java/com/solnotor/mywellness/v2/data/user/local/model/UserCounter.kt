/*
 * Room entity holding a single row of activity counters, with fakeId defaulting to 1 like
 * LeaderboardSumUp's primaryId; each of the eleven metrics is a GenericPhysicalProperty flattened
 * into that row by @Embedded rather than kept in a separate table.
 */
package com.solnotor.mywellness.v2.data.user.local.model

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.solnotor.mywellness.v2.data.user.local.physicalproperty.GenericPhysicalProperty

@Entity(tableName = "UserCounter")
data class UserCounter(
    @PrimaryKey val fakeId: Int = 1,
    @Embedded val move: GenericPhysicalProperty,
    @Embedded val calories: GenericPhysicalProperty,
    @Embedded val workoutTime: GenericPhysicalProperty,
    @Embedded val workoutMove: GenericPhysicalProperty,
    @Embedded val cyclingTime: GenericPhysicalProperty,
    @Embedded val cyclingDistance: GenericPhysicalProperty,
    @Embedded val cyclingAvgSpeed: GenericPhysicalProperty,
    @Embedded val runningTime: GenericPhysicalProperty,
    @Embedded val runningDistance: GenericPhysicalProperty,
    @Embedded val runningAvgPace: GenericPhysicalProperty,
    @Embedded val steps: GenericPhysicalProperty,
)
