/*
 * Calendar helpers built on java.util.Calendar in the device's default time zone. Each has a
 * Kotlin extension and a plain function for Java callers; JvmName keeps the two from compiling to
 * the same static signature. The start-of and end-of functions return new Dates, day comparisons
 * go through getPartitionDate, and the parse functions return null instead of throwing when text
 * does not match.
 */
@file:JvmName("DateExtensionsKt")

package com.solnotor.mywellness.contextutil

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Date helpers. The add functions move the given Date in place (and hand it back).
 */

@JvmName("addCalendarFieldTo")
fun Date.addCalendarField(field: Int, amount: Int): Date {
    val calendar = Calendar.getInstance()
    calendar.time = this
    calendar.add(field, amount)
    // The moved time is written back into this Date rather than returning calendar.time, which is
    // what makes the caller's Date change.
    time = calendar.timeInMillis
    return this
}

fun addCalendarField(date: Date, field: Int, amount: Int): Date = date.addCalendarField(field, amount)

fun addMinutes(date: Date, minutes: Int): Date = date.addCalendarField(Calendar.MINUTE, minutes)

fun addHours(date: Date, hours: Int): Date = date.addCalendarField(Calendar.HOUR_OF_DAY, hours)

/**
 * Calendar rolls over month ends, so adding -1 to 1 March gives the last day of February.
 */
fun Date.addDays(days: Int): Date = addCalendarField(Calendar.DAY_OF_MONTH, days)

@JvmName("getCalendarFieldOf")
fun Date.getCalendarField(field: Int): Int {
    val calendar = Calendar.getInstance()
    calendar.time = this
    return calendar.get(field)
}

fun getCalendarField(date: Date, field: Int): Int = date.getCalendarField(field)

@JvmName("dateAtStartOfDayOf")
fun Date.dateAtStartOfDay(): Date {
    val calendar = Calendar.getInstance()
    calendar.time = this
    calendar.set(Calendar.HOUR_OF_DAY, 0)
    calendar.set(Calendar.MINUTE, 0)
    calendar.set(Calendar.SECOND, 0)
    calendar.set(Calendar.MILLISECOND, 0)
    return calendar.time
}

fun dateAtStartOfDay(date: Date): Date = date.dateAtStartOfDay()

/** First moment of the date's month. */
fun dateAtStartOfMonth(date: Date): Date {
    val calendar = Calendar.getInstance()
    // Starting from the start of the day keeps the time fields at zero, so setting day 1 gives the
    // month's first instant.
    calendar.time = date.dateAtStartOfDay()
    calendar.set(Calendar.DAY_OF_MONTH, 1)
    return calendar.time
}

/** First moment of the date's year. */
fun dateAtStartOfYear(date: Date): Date {
    val calendar = Calendar.getInstance()
    calendar.time = dateAtStartOfMonth(date)
    calendar.set(Calendar.MONTH, Calendar.JANUARY)
    return calendar.time
}

@JvmName("dateAtEndOfDayOf")
fun Date.dateAtEndOfDay(): Date {
    val calendar = Calendar.getInstance()
    calendar.time = this
    calendar.set(Calendar.HOUR_OF_DAY, 23)
    calendar.set(Calendar.MINUTE, 59)
    calendar.set(Calendar.SECOND, 59)
    // With milliseconds at 999, the result is the last instant of the day, so an inclusive range
    // check covers the whole day.
    calendar.set(Calendar.MILLISECOND, 999)
    return calendar.time
}

fun dateAtEndOfDay(date: Date): Date = date.dateAtEndOfDay()

/**
 * The day of the date as the number yyyyMMdd (20240131 for 31 January 2024).
 */
@JvmName("getPartitionDateOf")
fun Date.getPartitionDate(): Int =
    getCalendarField(Calendar.YEAR) * 10000 + (getCalendarField(Calendar.MONTH) + 1) * 100 +
        getCalendarField(Calendar.DAY_OF_MONTH)

fun getPartitionDate(date: Date): Int = date.getPartitionDate()

/**
 * Date() builds a fresh current time each call, so moving it back one day leaves the caller's date
 * untouched.
 */
fun isYesterday(date: Date): Boolean =
    date.getPartitionDate() == Date().addDays(-1).getPartitionDate()

fun Date.isToday(): Boolean = getPartitionDate() == Date().getPartitionDate()

fun Date.isTomorrow(): Boolean = getPartitionDate() == Date().addDays(1).getPartitionDate()

/**
 * Whole calendar days from [start] to this date.
 */
fun Date.getNumberOfDaysFrom(start: Date): Int {
    val from = start.dateAtStartOfDay().time
    val to = dateAtStartOfDay().time
    // Both ends are midnight, so the gap is whole days except across a daylight-saving change,
    // where one day is 23 or 25 hours. Rounding turns those into 1. A date before start gives a
    // negative count.
    return Math.round((to - from) / (24.0 * 60 * 60 * 1000)).toInt()
}

fun Date.formatDate(pattern: String): String = SimpleDateFormat(pattern, Locale.getDefault()).format(this)

fun Date.formatToViewDateDefaults(): String =
    SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(this)

fun Date.formatToViewDateTimeDefaults(): String =
    SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault()).format(this)

/**
 * The time is written in the device time zone with no offset; Locale.US keeps the digits ASCII.
 */
fun formatToServerDateTimeDefaults(date: Date): String =
    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(date)

/**
 * Parsing uses the device time zone; Locale.US makes month and day names parse the same on every
 * device.
 */
fun String.parseDate(pattern: String): Date? = try {
    SimpleDateFormat(pattern, Locale.US).parse(this)
} catch (e: ParseException) {
    null
}

/**
 * The text is read as wall time in the named zone; TimeZone.getTimeZone falls back to GMT for an
 * unknown id.
 */
fun String.parseDateInZone(pattern: String, zone: String): Date? = try {
    SimpleDateFormat(pattern, Locale.US).apply { timeZone = TimeZone.getTimeZone(zone) }.parse(this)
} catch (e: ParseException) {
    null
}
