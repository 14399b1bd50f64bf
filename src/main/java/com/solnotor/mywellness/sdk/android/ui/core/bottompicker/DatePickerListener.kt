/*
 * Callbacks receiving a Calendar when a date is selected or changed.
 */
package com.solnotor.mywellness.sdk.android.ui.core.bottompicker

import java.util.Calendar

interface DatePickerListener {
    fun onDateSelected(calendar: Calendar)
    fun onDateChanged(calendar: Calendar)
}
