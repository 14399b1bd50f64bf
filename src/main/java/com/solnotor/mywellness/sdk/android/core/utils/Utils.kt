/*
 * Turns a yyyyMMdd integer into a Calendar by integer division.
 */
package com.solnotor.mywellness.sdk.android.core.utils

import java.util.Calendar

/**
 * Date helpers for the calendar events' partition dates (the day as yyyyMMdd, 13 December 2026 is
 * 20261213).
 */
object Utils {

    /** The partition date's day at 00:00:00.000, in the device's time zone. */
    @JvmStatic
    fun parsePartitionDate(partitionDate: Int): Calendar = Calendar.getInstance().apply {
        // clear resets every field, including the time, before the date is set; for example,
        // 20261213 gives year 2026, month index 11 and day 13.
        clear()
        set(partitionDate / 10000, (partitionDate / 100) % 100 - 1, partitionDate % 100)
    }
}
