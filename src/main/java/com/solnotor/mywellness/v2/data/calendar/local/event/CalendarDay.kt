package com.solnotor.mywellness.v2.data.calendar.local.event

import com.solnotor.mywellness.v2.features.shared.widget.DayView
import java.util.Date

/**
 * One calendar day with the number of events it holds, as shown by DayView.
 */
data class CalendarDay(override val date: Date, override val count: Int) : DayView.Day
