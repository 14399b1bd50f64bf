/*
 * Serves the user's activities between two dates, with both dates reduced to partition days, and
 * caches workout items from the service as activity entities. Saving replaces the stored
 * activities for that range and records the current time as its last update. shouldFetch compares
 * that record with now: a range that contains now goes stale after 5 minutes, and any other range
 * after 7 days.
 */
package com.solnotor.mywellness.user.repository

import com.solnotor.mywellness.contextutil.addCalendarField
import com.solnotor.mywellness.contextutil.getPartitionDate
import com.solnotor.mywellness.mapping2.toActivities
import com.solnotor.mywellness.sdk.android.arch.core.ApiResult
import com.solnotor.mywellness.sdk.android.arch.core.NetworkBoundResource
import com.solnotor.mywellness.workout.model2.WorkoutItem
import com.solnotor.mywellness.v2.data.user.local.activity.ActivityEntity
import java.util.Calendar
import java.util.Date

class ActivitiesResource(private val repository: BaseUserRepository,
                         private val startDate: Date,
                         private val endDate: Date,
                         fromCache: Boolean,
                         forceRefresh: Boolean)
    : NetworkBoundResource<List<ActivityEntity>, List<WorkoutItem>>(forceRefresh) {

    private val startDay = getPartitionDate(startDate)
    private val endDay = getPartitionDate(endDate)
    /**
     * Captured once when the resource is built, and used both as "now" for staleness and as the
     * update time stored on save.
     */
    private val currentDay = Calendar.getInstance().time

    override suspend fun loadFromDatabase(): List<ActivityEntity> {
        return repository.storage.getActivities(startDay, endDay)
    }

    override suspend fun createCall(): ApiResult<List<WorkoutItem>> {
        return repository.service.getWorkouts(startDay, endDay)
    }

    override suspend fun saveNetworkResult(item: List<WorkoutItem>) {
        repository.storage.updateActivities(item.toActivities(), startDay, endDay)
        repository.storage.saveUpdateActivities(startDay, endDay, currentDay)
    }

    override suspend fun shouldFetch(data: List<ActivityEntity>?): Boolean {
        // fetch if db doesn't have data
        if (data == null) return true

        // get last update time activities
        var lastUpdateDate = repository.storage.getLastUpdateActivities(startDay, endDay)
        // A stored value of zero or less means the range has no recorded update, so it is always
        // fetched.
        if (lastUpdateDate > 0) {
            val lastUpdate = Date(lastUpdateDate)


            // Compares the raw dates, not the partition days, with strict bounds, so a range that
            // starts or ends exactly at now gets the 7-day window.
            if ((startDate < currentDay) && (currentDay < endDate))
                addCalendarField(lastUpdate, Calendar.MINUTE, 5)
            else
                addCalendarField(lastUpdate, Calendar.DAY_OF_MONTH, 7)

            // Example: the last update is at 10:00 on a range covering now, so a fetch is wanted
            // from 10:05 onward.
            return currentDay.time > lastUpdate.time
        } else {
            return true
        }
    }
}
