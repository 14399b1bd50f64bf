/*
 * Holds a timetable filter as mutable fields. A new instance has an empty id and name, empty
 * lists, no applied date and ClassType.All.
 */
package com.solnotor.mywellness.v2.data.calendar.local.event

import androidx.annotation.StringRes
import com.solnotor.mywellness.southpacifichealthclub.R
import java.util.Date

/**
 * A saved timetable filter: the facilities, classes, trainers, rooms and times of day it keeps,
 * and the kind of class (virtual, live...) it shows.
 */
class CalendarEventFilter {
    var id: String = ""
    var name: String = ""
    var isEditable: Boolean = true
    var lastAppliedDate: Date? = null
    var facilitiesId: List<String> = emptyList()
    var classes: List<String> = emptyList()
    var trainers: List<String> = emptyList()
    var rooms: List<String> = emptyList()
    var times: List<EventType> = emptyList()
    var virtualType: ClassType = ClassType.All

    /**
     * Time slots of the day, as the first and last minute of the day they cover.
     */
    enum class EventType(val minutes: Pair<Int, Int>, @StringRes val stringRes: Int) {
        /**
         * The slots meet end to end over the day's 1440 minutes: 720 is noon, 1080 is 18:00 and
         * 1320 is 22:00, so each boundary minute is both one slot's end and the next slot's start.
         */
        Morning(0 to 720, R.string.service_timeselect_morning),
        Afternoon(720 to 1080, R.string.service_timeselect_afternoon),
        Evening(1080 to 1320, R.string.service_timeselect_evening),
        Night(1320 to 1440, R.string.class_filter_night)
    }

    enum class ClassType {
        All,
        Virtual,
        NotVirtual,
        Live
    }
}
