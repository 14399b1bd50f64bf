package com.solnotor.mywellness.ids.state

import android.content.Context
import android.text.format.DateFormat
import java.util.Date

/** The date in the user's medium date format. */
fun formatDate(date: Date, context: Context): String = DateFormat.getMediumDateFormat(context).format(date)

/** The time of day in the user's 12 or 24 hour format. */
fun formatTime(date: Date, context: Context): String = DateFormat.getTimeFormat(context).format(date)
