/*
 * Debug logging helpers. isLogEnabled reads the debuggable flag, and logToFile echoes each line to
 * logcat and then appends it to a file for the current day.
 */
package com.solnotor.mywellness.contextutil

import android.content.Context
import android.content.pm.ApplicationInfo
import android.util.Log
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Debug logging (to logcat and the log file) is on for debuggable builds.
 */
fun Context.isLogEnabled(): Boolean = (applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0

/**
 * Writes one line to logcat at the given level and appends it to the day's file under
 * files/logs (logs/yyyy-MM-dd.log), as "HH:mm:ss.SSS LEVEL tag: message".
 */
fun logToFile(context: Context, tag: String, level: Int, message: String) {
    Log.println(level, tag, message)
    val now = Date()
    val dir = File(context.filesDir, "logs").apply { mkdirs() }
    // The file is named after the current day, so lines written after midnight go to a new file.
    val file = File(dir, SimpleDateFormat("yyyy-MM-dd", Locale.US).format(now) + ".log")
    // Levels other than the five named ones are written as their number.
    val levelName = when (level) {
        Log.VERBOSE -> "V"
        Log.DEBUG -> "D"
        Log.INFO -> "I"
        Log.WARN -> "W"
        Log.ERROR -> "E"
        else -> level.toString()
    }
    // One lock shared by every call in the process serialises the appends, so lines from different
    // threads do not interleave.
    synchronized(LOG_FILE_LOCK) {
        file.appendText("${SimpleDateFormat("HH:mm:ss.SSS", Locale.US).format(now)} $levelName $tag: $message\n")
    }
}

private val LOG_FILE_LOCK = Any()
