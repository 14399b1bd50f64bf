/*
 * Reads and writes calendar event filters through the storage. Every storage call runs on the disk
 * executor, and each result is reported through LiveData that starts in loading. A non-editable
 * filter that lists a facility id serves as that facility's default, and getFilters and
 * getDefaultFilterLive create and store one when it is missing. getLastAppliedFilter chains two
 * runnables: a disk task reads the last applied filter, and if it is missing or non-editable, a
 * main-thread task attaches the default-filter LiveData to the returned MediatorLiveData.
 */
package com.solnotor.mywellness.calendar.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.solnotor.mywellness.calendar.remote.RemoteAdapter
import com.solnotor.mywellness.sdk.android.arch.core.AppExecutors
import com.solnotor.mywellness.sdk.android.arch.core.Resource
import com.solnotor.mywellness.data.repository.BaseRepository
import com.solnotor.mywellness.v2.data.calendar.local.FiltersStorage
import com.solnotor.mywellness.v2.data.calendar.local.event.CalendarEventFilter

class FilterRepository(storage: FiltersStorage, service: RemoteAdapter) :
    BaseRepository<FiltersStorage, RemoteAdapter>(storage, service) {

    // Loads the facility's default filter, creating and storing it when missing
    private fun getDefaultFilterLive(
        facilityIdForDefaultFilter: String,
        defaultName: String
    ): LiveData<Resource<CalendarEventFilter>> {
        val result = MutableLiveData<Resource<CalendarEventFilter>>()
        // postValue lets loading be set from any thread. If the disk task posts success before the
        // main thread handles this, observers may see only success, because a pending posted value
        // is replaced by the newer one.
        result.postValue(Resource.loading())
        AppExecutors.instance.diskIO().execute {
            var defaultFilter = storage.getDefaultFilter(facilityIdForDefaultFilter)
            if (defaultFilter == null) {
                defaultFilter = CalendarEventFilter()
                // The default's id equals the facility id, and isEditable false is what getFilters
                // and LoadLastAppliedFilterTask treat as a default.
                defaultFilter.id = facilityIdForDefaultFilter
                defaultFilter.facilitiesId = listOf(facilityIdForDefaultFilter)
                defaultFilter.isEditable = false
                defaultFilter.name = defaultName
                storage.insertFilter(defaultFilter)
            }
            result.postValue(Resource.success(defaultFilter))
        }
        return result
    }

    fun saveFilter(filter: CalendarEventFilter): LiveData<Resource<Boolean>> {
        val result = MutableLiveData<Resource<Boolean>>()
        result.postValue(Resource.loading())
        AppExecutors.instance.diskIO().execute {
            storage.insertFilter(filter)
            // Success with true is posted once insertFilter returns; this method never produces
            // false.
            result.postValue(Resource.success(true))
        }
        return result
    }

    fun deleteFilter(id: String): LiveData<Resource<Boolean>> {
        val result = MutableLiveData<Resource<Boolean>>()
        result.postValue(Resource.loading())
        AppExecutors.instance.diskIO().execute {
            storage.removeFilter(id)
            result.postValue(Resource.success(true))
        }
        return result
    }

    fun getFilter(filterId: String): LiveData<Resource<CalendarEventFilter>> {
        val result = MutableLiveData<Resource<CalendarEventFilter>>()
        result.postValue(Resource.loading())
        AppExecutors.instance.diskIO().execute {
            val filter = storage.getFilter(filterId)
            if (filter == null) {
                // An unknown id gives an error with null data instead of a success.
                result.postValue(Resource.error("Unable to find the filter", null))
            } else {
                result.postValue(Resource.success(filter))
            }
        }
        return result
    }

    // Returns all stored filters, adding the facility's default filter in first place when missing
    fun getFilters(
        facilityIdForDefaultFilter: String,
        defaultName: String
    ): LiveData<Resource<List<CalendarEventFilter>>> {
        val result = MutableLiveData<Resource<List<CalendarEventFilter>>>()
        result.postValue(Resource.loading())
        AppExecutors.instance.diskIO().execute {
            val filters = ArrayList<CalendarEventFilter>()
            filters.addAll(storage.getFilters())
            // The first non-editable filter that lists the facility counts as its default, and an
            // existing default keeps its place in the stored order.
            val defaultFilter = filters.firstOrNull {
                it.facilitiesId.contains(facilityIdForDefaultFilter) && !it.isEditable
            }
            if (defaultFilter == null) {
                val newFilter = CalendarEventFilter()
                newFilter.id = facilityIdForDefaultFilter
                newFilter.facilitiesId = listOf(facilityIdForDefaultFilter)
                newFilter.isEditable = false
                newFilter.name = defaultName
                storage.insertFilter(newFilter)
                // A newly created default goes to index 0, so stored filters [A, B] become
                // [default, A, B].
                filters.add(0, newFilter)
            }
            result.postValue(Resource.success(filters))
        }
        return result
    }

    fun getLastAppliedFilter(
        facilityIdForDefaultFilter: String,
        defaultName: String
    ): LiveData<Resource<CalendarEventFilter>> {
        val result = MediatorLiveData<Resource<CalendarEventFilter>>()
        result.postValue(Resource.loading())
        AppExecutors.instance.diskIO().execute(
            LoadLastAppliedFilterTask(result, facilityIdForDefaultFilter, defaultName)
        )
        return result
    }

    // Uses the last applied filter if it is custom, otherwise falls back to the default filter
    inner class LoadLastAppliedFilterTask(
        private val liveData: MediatorLiveData<Resource<CalendarEventFilter>>,
        private val facilityIdForDefaultFilter: String,
        private val defaultName: String
    ) : Runnable {

        override fun run() {
            val lastAppliedFilter = storage.getLastAppliedFilter()

            // Only an editable last applied filter is posted directly; a null or non-editable one
            // falls back to the facility's default filter.
            if (lastAppliedFilter == null || !lastAppliedFilter.isEditable) {
                // MediatorLiveData.addSource must run on the main thread, so the fallback leaves
                // the disk thread here.
                AppExecutors.instance.mainThread().execute(LoadDefaultFilterTask())
            } else {
                liveData.postValue(Resource.success(lastAppliedFilter))
            }

        }

        inner class LoadDefaultFilterTask : Runnable {
            override fun run() {
                val liveDataDefaultFilter = getDefaultFilterLive(
                    facilityIdForDefaultFilter,
                    defaultName
                )
                // The mediator observes this source only while it has active observers of its own,
                // and the source stays attached after it delivers.
                liveData.addSource(
                    liveDataDefaultFilter,
                    LoadDefaultFilterObserver()
                )
            }

            inner class LoadDefaultFilterObserver : Observer<Resource<CalendarEventFilter>> {
                override fun onChanged(calendarEventFilterResource: Resource<CalendarEventFilter>) {
                    // setValue is allowed here because source values reach observers on the main
                    // thread; both the loading and the success value from the default source are
                    // passed on.
                    liveData.setValue(calendarEventFilterResource)
                }
            }
        }
    }
}
