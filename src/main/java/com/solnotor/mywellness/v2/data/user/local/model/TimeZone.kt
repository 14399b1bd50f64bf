/*
 * Room row in table UserTimeZone, keyed by timeZoneId; windowsId and baseUtcOffset may be null.
 */
package com.solnotor.mywellness.v2.data.user.local.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "UserTimeZone")
data class TimeZone(
    @PrimaryKey val timeZoneId: Int,
    val name: String,
    val windowsId: String?,
    val baseUtcOffset: Int?,
)
