package com.solnotor.mywellness.v2.data.calendar.local

import android.content.Context
import com.solnotor.mywellness.sdk.android.core.data.storage.BaseStorage
import com.solnotor.mywellness.v2.data.calendar.local.database.FiltersDatabase
import com.solnotor.mywellness.v2.data.calendar.local.event.CalendarEventFilter

/**
 * An implementation of [BaseStorage.CalendarStorage] for the [CalendarEventFilter] collection.
 */
class FiltersStorage(context: Context) : BaseStorage.CalendarStorage {
    /**
     * Every call goes straight to the Room database, with no caching in this class.
     */
    private val database = FiltersDatabase.getInstance(context)

    /**
     * Returns null when no filter has been applied.
     */
    fun getLastAppliedFilter(): CalendarEventFilter? = database.filtersDao.findLastApplied()

    /**
     * Returns null when the facility has no default filter.
     */
    fun getDefaultFilter(facilityId: String): CalendarEventFilter? = database.filtersDao.findDefaultByFacilityId(facilityId)

    fun getFilters(): List<CalendarEventFilter> = database.filtersDao.findAll()

    fun getFilter(filterId: String): CalendarEventFilter? = database.filtersDao.findById(filterId)

    fun insertFilter(facilityFilter: CalendarEventFilter) = database.filtersDao.insert(facilityFilter)

    fun removeFilter(filterId: String) = database.filtersDao.deleteById(filterId)

    /**
     * Clears every table of the filters database, not only the filters.
     */
    override fun clear() = database.clearAll()
}
