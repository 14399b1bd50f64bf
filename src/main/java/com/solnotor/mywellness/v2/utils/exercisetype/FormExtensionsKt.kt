/*
 * Small form and formatting helpers: an e-mail check, a menu item listing and fixed-width number
 * formatting.
 */
package com.solnotor.mywellness.v2.utils.exercisetype

import android.util.Patterns
import android.view.Menu
import android.view.MenuItem

/** True when the text has the form of an e-mail address. */
fun isValidEmail(email: String): Boolean = Patterns.EMAIL_ADDRESS.matcher(email).matches()

/** The menu's items, in menu order. */
fun Menu.toItemList(): List<MenuItem> = (0 until size()).map { getItem(it) }

/** The number with at least/at most the given integer and fraction digits, extra digits cut off, e.g. 2.9 -> "02". */
fun Double.formatDigits(minIntegerDigits: Int, maxIntegerDigits: Int, minFractionDigits: Int, maxFractionDigits: Int): String {
    // getInstance uses the default locale, so the decimal separator follows the device language.
    val format = java.text.NumberFormat.getInstance()
    format.isGroupingUsed = false
    format.minimumIntegerDigits = minIntegerDigits
    // Excess high digits are dropped; for example, 123.0 with at most 2 integer digits gives "23".
    format.maximumIntegerDigits = maxIntegerDigits
    format.minimumFractionDigits = minFractionDigits
    format.maximumFractionDigits = maxFractionDigits
    // DOWN truncates instead of rounding: 2.96 with at most one fraction digit gives 2.9, not 3.0.
    format.roundingMode = java.math.RoundingMode.DOWN
    return format.format(this)
}
