package com.solnotor.mywellness.results.features.history

import com.solnotor.mywellness.v2.data.user.local.activity.Activity2

fun Activity2.toHistoryEvent() = HistoryEvent(this)

/**
 * Keeps the input order and converts each activity with its default date.
 */
fun List<Activity2>.toHistoryEvents(): List<HistoryEvent> {
    val events = ArrayList<HistoryEvent>()
    forEach { events.add(it.toHistoryEvent()) }
    return events
}
