package com.solnotor.mywellness.v2.utils.exercisetype

/** The number as a time unit: zero-padded to [minDigits], keeping at most the last [maxDigits]. */
fun Int.padTimeUnit(minDigits: Int, maxDigits: Int): String =
    toString().padStart(minDigits, '0').takeLast(maxDigits)
