/*
 * Exposes the filter operations of FiltersDatabase as plain methods, each of which delegates to
 * its filtersDao().
 */
package com.solnotor.mywellness.v2.data.calendar.local

import android.content.Context
import com.solnotor.mywellness.data.repository.storage.CalendarStorage
import com.solnotor.mywellness.v2.data.calendar.local.database.FiltersDatabase
import com.solnotor.mywellness.v2.data.calendar.local.event.CalendarEventFilter

/**
 * An implementation of [CalendarStorage] for the [CalendarEventFilter] collection.
 */
class FiltersStorage(context: Context) : CalendarStorage {
    private val database = FiltersDatabase.getInstance(context)

    fun getLastAppliedFilter(): CalendarEventFilter? = database.filtersDao().getSelectedFilter()

    /**
     * Looks the filter up by facilityId through findFilterById, and the result may be null.
     */
    fun getDefaultFilter(facilityId: String): CalendarEventFilter? = database.filtersDao().findFilterById(facilityId)

    fun getFilters(): List<CalendarEventFilter> = database.filtersDao().getAllFilters()

    fun getFilter(filterId: String): CalendarEventFilter? = database.filtersDao().findFilterByName(filterId)

    fun insertFilter(facilityFilter: CalendarEventFilter) = database.filtersDao().insertFilter(facilityFilter)

    fun removeFilter(filterId: String) = database.filtersDao().deleteFilter(filterId)

    /**
     * Empties every table of FiltersDatabase through clearAllTables, not only the filter rows.
     */
    override fun clear() = database.clearAllTables()
}
