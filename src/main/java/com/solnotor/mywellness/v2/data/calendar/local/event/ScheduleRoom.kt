package com.solnotor.mywellness.v2.data.calendar.local.event

/**
 * One upcoming occurrence of a featured class: the event's local id and the event itself.
 */
class ScheduleRoom {
    var classId: String = ""
    var room: CalendarEvent? = null
}
