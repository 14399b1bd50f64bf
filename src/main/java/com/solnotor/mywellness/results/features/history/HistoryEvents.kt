/*
 * Wraps activity entities as HistoryEvent objects using each activity's default date, one per
 * entity in list order; an empty list yields an empty list.
 */
package com.solnotor.mywellness.results.features.history

import com.solnotor.mywellness.v2.data.user.local.activity.ActivityEntity

fun ActivityEntity.toHistoryEvent() = HistoryEvent(this)

fun List<ActivityEntity>.toHistoryEvents(): List<HistoryEvent> {
    val events = ArrayList<HistoryEvent>()
    forEach { events.add(it.toHistoryEvent()) }
    return events
}
