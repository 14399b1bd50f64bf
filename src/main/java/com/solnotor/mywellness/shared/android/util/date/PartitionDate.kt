package com.solnotor.mywellness.shared.android.util.date

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The day of the date as the API's partition id: yyyyMMdd read as a number (2024-03-05 -> 20240305).
 */
fun getPartitionDate(date: Date): Int =
    SimpleDateFormat("yyyyMMdd", Locale.US).format(date).toInt()
