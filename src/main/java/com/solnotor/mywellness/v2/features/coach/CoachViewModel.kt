/*
 * Passes coach-screen requests through to the user and facility repositories that
 * FeatureDataSource provides for a context, and returns each repository's LiveData as it is. It
 * keeps no state, so every call asks for the repository again, and all loading, caching and error
 * states arrive in the Resource values. fetchCoach casts the repository's result to the coach type
 * without a check, so a value of another type would fail only where the data is read.
 */
package com.solnotor.mywellness.v2.features.coach

import android.content.Context
import androidx.lifecycle.LiveData
import java.util.Date
import com.solnotor.mywellness.sdk.android.arch.core.Resource
import com.solnotor.mywellness.v2.data.facility.local.model.FacilityStaff
import com.solnotor.mywellness.v2.data.user.local.model.UserActionPlan
import com.solnotor.mywellness.v2.data.user.local.model.UserCoach
import com.solnotor.mywellness.v2.features.shared.FeatureDataSource

/**
 * The coach screens' model: one coach of the user's facility and the staff entry that holds the
 * coach's job title.
 */
class CoachViewModel : FeatureDataSource() {

    /** A coach missing from the cache and the server comes as a result without data. */
    @Suppress("UNCHECKED_CAST")
    fun fetchCoach(context: Context, coachUserId: String, reloadIfNeeded: Boolean): LiveData<Resource<UserCoach>> =
        getUserRepository(context).getCoach(coachUserId, reloadIfNeeded) as LiveData<Resource<UserCoach>>

    /** The user's coaches. */
    fun getCoaches(context: Context, forceFetch: Boolean): LiveData<Resource<List<UserCoach>>> =
        getUserRepository(context).getCoaches(forceFetch, null)

    /**
     * Unlike the other calls, this one always passes false as the repository's flag.
     */
    fun fetchStaff(context: Context, staffId: String): LiveData<Resource<FacilityStaff>> =
        getFacilityRepository(context).getFacilityStaff(staffId, false)

    /** The user's action plans of one day. */
    fun getActionPlans(context: Context, date: Date, forceFetch: Boolean): LiveData<Resource<List<UserActionPlan>>> =
        getUserRepository(context).getUserActionPlans(date, forceFetch)

    /** Marks an action plan of a day done (delta 1) or not done (delta -1). */
    fun updateActionPlan(context: Context, serverId: String, date: Date, delta: Int): LiveData<Resource<UserActionPlan>> =
        getUserRepository(context).markActionPlanHasDone(serverId, date, delta)
}
