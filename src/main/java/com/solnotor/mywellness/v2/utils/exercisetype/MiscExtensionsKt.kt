package com.solnotor.mywellness.v2.utils.exercisetype

import java.util.Calendar
import java.util.concurrent.TimeUnit

/**
 * Returns the first item of this list or null.
 */
fun <T> List<T>.firstOrNull() = if (this.isEmpty()) null else this[0]

/**
 * This function transforms an extension of type
 * f4v to mp4, in order to be able to play the Video properly.
 */
fun String.replaceVideoExtension(): String = this.replace("f4v", "mp4")

/**
 * Returns true if this timestamp is older than a week.
 */
fun Long.isOlderThanWeek(): Boolean = Calendar.getInstance().timeInMillis - this >= TimeUnit.DAYS.toMillis(7)
