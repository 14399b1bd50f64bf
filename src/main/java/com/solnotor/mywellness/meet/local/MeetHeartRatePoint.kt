/*
 * Room row for one heart-rate sample grouped by external_id. The id defaults to a random UUID
 * string and timestamp to wall-clock milliseconds at creation, while user_timer_millis comes from
 * the caller.
 */
package com.solnotor.mywellness.meet.local

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import java.util.Calendar
import java.util.UUID

/**
 * external_id leads the composite index, so filtering by external_id alone can use it.
 */
@Entity(
    indices = [Index(value = ["external_id", "heart_rate_sample_id"])]
)
data class MeetHeartRatePoint(
        @PrimaryKey
        @ColumnInfo(name = "heart_rate_sample_id")
        var id: String = UUID.randomUUID().toString(),
        @ColumnInfo(name = "external_id") var externalId: String,
        @ColumnInfo(name = "heart_rate") var heartRate: Int,
        @ColumnInfo(name = "user_timer_millis") var userTimerMills: Long,
        @ColumnInfo(name = "timestamp") val timestamp: Long = Calendar.getInstance().timeInMillis
)
