package com.solnotor.mywellness.v2.data.calendar.local.database

import com.solnotor.mywellness.v2.data.calendar.local.event.CalendarEventFilter

/**
 * Storage for calendar event filters, looked up by id, by name or by selection.
 */
abstract class FiltersDao {

    abstract fun insertFilter(filter: CalendarEventFilter)

    abstract fun getAllFilters(): List<CalendarEventFilter>

    abstract fun findFilterById(id: String): CalendarEventFilter?

    abstract fun getSelectedFilter(): CalendarEventFilter?

    abstract fun deleteFilter(id: String)

    /**
     * Returns null when no filter has that name.
     */
    abstract fun findFilterByName(name: String): CalendarEventFilter?
}
