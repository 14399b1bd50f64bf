/*
 * Bundles two calendar event lists, new and old, with data-class equality.
 */
package com.solnotor.mywellness.v2.data.calendar.local.event

data class CalendarEventSyncResult(val new: List<CalendarEvent>, val old: List<CalendarEvent>)
