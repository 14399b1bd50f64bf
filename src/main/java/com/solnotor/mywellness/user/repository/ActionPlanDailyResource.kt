/*
 * Serves the daily action plan for one date through NetworkBoundResource. Rows for that date are
 * read from storage, the service supplies the day's action items, and saving replaces the stored
 * rows for the date with the mapped items. shouldFetch asks for the network when nothing is cached
 * or the cached plan is expired.
 */
package com.solnotor.mywellness.user.repository

import com.solnotor.mywellness.mapping2.toDailyUserActionPlan
import com.solnotor.mywellness.sdk.android.arch.core.ApiResult
import com.solnotor.mywellness.sdk.android.arch.core.NetworkBoundResource
import com.solnotor.mywellness.v2.data.user.local.model.UserActionPlan
import com.solnotor.mywellness.workout.model2.ActionPlanItem
import java.util.ArrayList
import java.util.Date

class ActionPlanDailyResource(private val repository: BaseUserRepository,
                              private val date: Date,
                              fromCache: Boolean,
                              forceRefresh: Boolean
) : NetworkBoundResource<List<UserActionPlan>, List<ActionPlanItem>>(forceRefresh) {

    override suspend fun loadFromDatabase(): List<UserActionPlan> {
        return repository.storage.getActionPlanDaily(date)
    }

    override suspend fun createCall(): ApiResult<List<ActionPlanItem>> {
        return repository.service.getDailyActions(date)
    }

    override suspend fun saveNetworkResult(item: List<ActionPlanItem>) {
        // Old rows for the date are deleted first, so items the server no longer returns do not
        // stay beside the new ones.
        repository.storage.deleteActionPlanDaily(date)
        val result = ArrayList<UserActionPlan>()

        for (i in item) {
            result.add(i.toDailyUserActionPlan(date))
        }

        repository.storage.setUserActionPlan(result)
    }

    /**
     * An empty list counts as missing, and only the first row's expiry is checked, so that row
     * stands for the whole plan.
     */
    override suspend fun shouldFetch(data: List<UserActionPlan>?) =
            data == null || data.isEmpty() || data[0].isExpired()
}
