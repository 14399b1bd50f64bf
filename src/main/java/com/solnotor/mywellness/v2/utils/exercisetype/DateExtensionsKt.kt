/*
 * Date formatting helpers, using system flags, an explicit pattern or the medium date style.
 */
package com.solnotor.mywellness.v2.utils.exercisetype

import android.content.Context
import android.text.format.DateFormat
import android.text.format.DateUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

fun Date.formatDateTime(context: Context, flags: Int): String = DateUtils.formatDateTime(context, time, flags)

fun Date.formatDate(context: Context, pattern: String): String {
    // Builds a new formatter on each call, in the default locale.
    return SimpleDateFormat(pattern, Locale.getDefault()).format(this)
}

fun Date.formatMediumDate(context: Context): String {
        // The date style comes from the context's locale.
        return DateFormat.getMediumDateFormat(context).format(this)
}
