/*
 * Declares the contract that a feature module implements to feed the home screen's movement area.
 * The module supplies tile fragments, toolbar icons and LiveData streams of Resource-wrapped data:
 * classes, services, coaches, challenges, training programs and upcoming sections. Loading tiles
 * is split from observing them: loadMyMovementTiles returns nothing, and getMyMovementTiles
 * returns the LiveData.
 */
package com.solnotor.mywellness.v2.features.home.mymovement.data

import android.content.Context
import androidx.annotation.Keep
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import com.solnotor.mywellness.challenge.model.ChallengeDefinition
import com.solnotor.mywellness.challenge.model.UserChallengeRanking
import com.solnotor.mywellness.sdk.android.apis.model.messenger.UnreadMessage
import com.solnotor.mywellness.sdk.android.arch.core.Resource
import com.solnotor.mywellness.v2.data.calendar.local.event.CalendarEventSyncResult
import com.solnotor.mywellness.v2.data.user.local.model.UserCoach
import com.solnotor.mywellness.v2.features.home.shared.HomeBaseFragment as BaseHomeFragment
import com.solnotor.mywellness.v2.utils.factory.FeatureModule
import com.solnotor.mywellness.workout.model2.AssignedTrainingProgram

@Keep
interface MyMovementInterface : FeatureModule {

    /**
     * As a data class, two sections with the same id and name compare equal and hash alike.
     */
    data class UpcomingSection(val id: String, val name: String)

    /**
     * These are compile-time const Strings, inlined where they are used, so callers in other
     * modules must be recompiled if a value changes.
     */
    companion object {
        const val ADD_RESULTS = "addResults"

        const val COACH = "coach"

        const val NEXT_CLASSES = "nextClasses"

        const val SPACE = "space"

        const val DIY = "diy"

        const val TRAINING_PROGRAMS = "trainingPrograms"

        const val CHALLENGES = "challenges"

    }

    override fun onCreate(context: Context)

    fun loadMyMovementTiles(context: Context)

    fun getMyMovementFragment(context: Context, tile: String): BaseHomeFragment<*>

    fun onInfoFragmentClicked(activity: FragmentActivity, id: String)

    /**
     * Overriding functions cannot redeclare default values, so the null facilityId default
     * declared here applies to every implementation.
     */
    fun getUnreadMessageCount(context: Context, channel: String, facilityId: String? = null): LiveData<Resource<List<UnreadMessage>>>

    fun getMyMovementTiles(): LiveData<Resource<List<BaseHomeFragment<*>>>>

    /**
     * Each data getter takes forceFetch along with a Context and returns its result as observable
     * LiveData wrapped in Resource.
     */
    fun getNextServices(context: Context, forceFetch: Boolean):
            LiveData<Resource<CalendarEventSyncResult>>

    /**
     * Each entry pairs two Ints, while the click handler below receives a single Int id.
     */
    fun getMyMovementToolbarIcon(): List<Pair<Int, Int>>

    fun onMyMovementToolbarIconClicked(id: Int)

    fun getNextClassesInWaitingList(context: Context, forceFetch: Boolean): LiveData<Resource<CalendarEventSyncResult>>

    fun getCoaches(context: Context, forceFetch: Boolean): LiveData<Resource<List<UserCoach>>>

    fun getUserChallenges(context: Context, forceFetch: Boolean): LiveData<Resource<List<ChallengeDefinition>>>

    fun getUserClosedChallenges(context: Context, forceFetch: Boolean): LiveData<Resource<List<UserChallengeRanking>>>

    fun getNextClasses(context: Context, forceFetch: Boolean): LiveData<Resource<CalendarEventSyncResult>>

    fun getTrainingPrograms(context: Context, forceFetch: Boolean): LiveData<Resource<AssignedTrainingProgram>>

    fun getUpcomingSections(context: Context, forceFetch: Boolean): LiveData<Resource<List<UpcomingSection>>>

    /**
     * Unlike the section getter above, this returns a plain List rather than LiveData.
     */
    fun getUpcomingSectionChanges(): List<String>

    fun getUpcomingSectionFragment(section: UpcomingSection): Fragment
}
