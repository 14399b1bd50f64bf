/*
 * Declares storage for events and event summaries. setSearchEvent refreshes one slice of search
 * results by deleting the rows between start and end and then inserting the new summaries, which
 * loadEventsInRange reads back by the same bounds.
 */
package com.solnotor.mywellness.vod.data.local.database

import com.solnotor.mywellness.vod.data.local.model.Event
import com.solnotor.mywellness.vod.data.local.model.EventSummary

abstract class EventDao {
    open suspend fun setSearchEvent(
        searchEvents: List<EventSummary>,
        start: Int,
        end: Int
    ) {
        deleteEventsInRange(start, end)
        insertSearchEvents(searchEvents)
    }

    abstract suspend fun insertEvents(events: List<Event>)

    abstract suspend fun insertSearchEvents(searchEvents: List<EventSummary>)

    abstract suspend fun deleteEventsInRange(start: Int, end: Int)

    abstract suspend fun findEventById(id: String): Event?

    abstract suspend fun loadEventsInRange(start: Int, end: Int): List<EventSummary>
}
