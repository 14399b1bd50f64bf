/*
 * Turns time slots into timestamps on a given day. The list version parses a yyyyMMdd integer
 * once, then stamps each slot's start hour and minute onto that day.
 */
package com.solnotor.mywellness.data.mapping

import com.solnotor.mywellness.contextutil.DateFormatUtils
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

fun com.solnotor.mywellness.api.model.TimeSlot.toDate(date: Date): Date {
    val cal = Calendar.getInstance()
    cal.setTime(date)
    cal.set(Calendar.HOUR_OF_DAY, getStartHour())
    cal.set(Calendar.MINUTE, getStartMinutes())
    // Seconds stay as the input date had them; only the hour, minute and milliseconds change.
    cal.set(Calendar.MILLISECOND, 0)
    val reservationDate = cal.getTime()
    return reservationDate
}

fun List<com.solnotor.mywellness.api.model.TimeSlot>.toDate(partitionDate: Int): List<Date> {
    val day = DateFormatUtils.parse(
        partitionDate.toString(),
        "yyyyMMdd"
    )
    val results = ArrayList<Date>()

    for (slot in this) {
        val dates = slot.toDate(day)
        results.add(dates)

    }

    return results
}
