/*
 * Builds a new number format for the default locale on each call. The two-decimal format drops
 * trailing zeros, so 3.0 shows as 3, while the one-decimal format always shows one decimal, so 3
 * shows as 3.0.
 */
package com.solnotor.mywellness.myprogress.features.measures

import java.text.NumberFormat
import java.util.Locale

fun createTwoDecimalFormat(): NumberFormat = NumberFormat.getInstance(Locale.getDefault()).apply {
    minimumFractionDigits = 0
    minimumIntegerDigits = 1
    maximumFractionDigits = 2
}

fun createOneDecimalFormat(): NumberFormat = NumberFormat.getInstance(Locale.getDefault()).apply {
    minimumFractionDigits = 1
    minimumIntegerDigits = 1
    maximumFractionDigits = 1
}
