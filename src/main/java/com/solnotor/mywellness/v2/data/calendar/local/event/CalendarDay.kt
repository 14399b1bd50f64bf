/*
 * Holds a date and its count for DayView, with data-class equality over both.
 */
package com.solnotor.mywellness.v2.data.calendar.local.event

import com.solnotor.mywellness.v2.features.shared.widget.DayView
import java.util.Date

data class CalendarDay(private val date: Date, private val count: Int) : DayView.Day {
    override fun getDate() = date

    override fun getCount() = count
}
