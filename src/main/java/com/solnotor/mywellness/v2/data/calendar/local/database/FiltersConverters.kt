/*
 * Turns filter enums into strings with toString and back with valueOf, which expects the exact
 * constant name and throws IllegalArgumentException for any other text. Lists of event types are
 * stored as a Gson JSON array of those strings. They are read back through StringListTypeToken
 * before each element is converted.
 */
package com.solnotor.mywellness.v2.data.calendar.local.database

import app.converter.GsonConverters
import com.google.gson.Gson
import com.solnotor.mywellness.v2.data.calendar.local.event.CalendarEventFilter
import java.lang.reflect.Type

private class FiltersConverters : GsonConverters() {
    // Metodi per CalendarEventFilter
    fun fromTime(type: CalendarEventFilter.EventType): String {
        return type.toString()
    }

    fun fromEventTypeList(list: List<CalendarEventFilter.EventType>): String {
        return Gson().toJson(list.map { fromTime(it) })
    }

    fun fromEventCategory(type: CalendarEventFilter.ClassType): String {
        return type.toString()
    }

    fun toEventType(type: String): CalendarEventFilter.EventType {
        return CalendarEventFilter.EventType.valueOf(type)
    }

    fun toEventTypeList(string: String): List<CalendarEventFilter.EventType> {
        val listType: Type = StringListTypeToken().type
        val list: List<String> = Gson().fromJson(string, listType)
        return list.map { toEventType(it) }
    }

    fun toEventCategory(type: String): CalendarEventFilter.ClassType {
        return CalendarEventFilter.ClassType.valueOf(type)
    }
}
