/*
 * Loads training programs, workouts, aspirations, physical activities and workout search results
 * from the activity service, keeping suggested programs and search filters in local storage. Most
 * public methods post a loading value to a LiveData and then run a private Runnable on the network
 * IO executor. That Runnable calls the service synchronously and posts either success or error.
 * Program lists, physical activities and performed activities share repository-wide holders, so
 * every later request replaces what earlier observers see. The other fetch methods hand out a new
 * LiveData per call, and two methods use NetworkBoundResource to combine storage reads with
 * network refreshes.
 */
package com.solnotor.mywellness.training.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.solnotor.mywellness.aspiration.model.AspirationSummary
import com.solnotor.mywellness.sdk.android.arch.core.ApiErrorResponse
import com.solnotor.mywellness.sdk.android.arch.core.ApiResult
import com.solnotor.mywellness.sdk.android.arch.core.ApiSuccess
import com.solnotor.mywellness.sdk.android.arch.core.AppExecutors
import com.solnotor.mywellness.sdk.android.arch.core.NetworkBoundResource
import com.solnotor.mywellness.sdk.android.arch.core.Resource
import com.solnotor.mywellness.data.repository.BaseRepository
import com.solnotor.mywellness.workout.model2.ActivityShareDetails
import com.solnotor.mywellness.workout.model2.ExerciseFilter
import com.solnotor.mywellness.workout.model2.GoalCategory
import com.solnotor.mywellness.workout.model2.RecentActivityPage
import com.solnotor.mywellness.workout.model2.SessionDuration
import com.solnotor.mywellness.workout.model2.SuggestedTrainingProgram
import com.solnotor.mywellness.workout.model2.TrackingActivity
import com.solnotor.mywellness.workout.model2.TrainingOptions
import com.solnotor.mywellness.workout.model2.TrainingPlan
import com.solnotor.mywellness.workout.model2.UserTrainingProgram
import com.solnotor.mywellness.workout.model2.WeeklyFrequency
import com.solnotor.mywellness.workout.model2.Workout
import com.solnotor.mywellness.data.workout.ExperienceLevel
import com.solnotor.mywellness.data.workout.PropertyMeasurement
import com.solnotor.mywellness.training.mapper.toDisplayWorkout
import com.solnotor.mywellness.api.activity.remote.ActivityApi
import com.solnotor.mywellness.v2.data.training.program.local.TrainingProgramStorage
import java.util.Date

class TrainingProgramRepository(
        storage: TrainingProgramStorage,
        service: ActivityApi
) : BaseRepository<TrainingProgramStorage, ActivityApi>(storage, service) {

    /**
     * Written by every fetchProgramList call, including those made through getProgramsByFilter and
     * searchPrograms. Requests can run at the same time, and whichever one posts last sets the
     * value that all observers keep.
     */
    private val programListData = MutableLiveData<Resource<RecentActivityPage>>()
    /**
     * Read-only view of programListData. getProgramList and fetchProgramList hand it out, so
     * callers can observe it but cannot post to it.
     */
    private val programList: LiveData<Resource<RecentActivityPage>> = programListData

    /**
     * Written on every getPhysicalActivity call and read through physicalActivity. Observers taken
     * from either accessor see the result of the most recent request.
     */
    private val physicalActivityData = MutableLiveData<Resource<TrackingActivity>>()
    private val physicalActivity: LiveData<Resource<TrackingActivity>> = physicalActivityData

    /**
     * Only savePerformedActivity posts here. getPerformedActivity exposes it through the read-only
     * performedActivity below.
     */
    private val performedActivityData = MutableLiveData<Resource<ActivityShareDetails>>()
    private val performedActivity: LiveData<Resource<ActivityShareDetails>> = performedActivityData

    /**
     * Holds the arguments for one blocking getTrainingProgram call. fetchProgramId runs it on the
     * network executor, so the caller thread never waits on the network.
     */
    private class ProgramIdFetcher(
        private val liveData: MutableLiveData<Resource<String>>,
        private val repository: TrainingProgramRepository,
        private val trainingProgramId: String,
        private val facilityId: String
    ) : Runnable {
        /**
         * Any result that is not an ApiSuccess, including error responses, posts an error with no
         * data. A success whose suggestedWorkoutId is null still posts success, carrying an empty
         * string instead.
         */
        override fun run() {
            (repository.service.getTrainingProgram(
                trainingProgramId = trainingProgramId,
                facilityId = facilityId
            ) as? ApiSuccess)?.let {
                liveData.postValue(Resource.success(it.body.suggestedWorkoutId ?: ""))
            } ?: liveData.postValue(Resource.error("", null))
        }
    }

    /**
     * Each call makes its own LiveData, so concurrent calls never see each other's results. The
     * observer gets at most a loading value followed by exactly one success or error, posted from
     * the IO thread.
     */
    fun fetchProgramId(trainingProgramId: String, facilityId: String): MutableLiveData<Resource<String>> {
        val liveData: MutableLiveData<Resource<String>> = MutableLiveData()
        // postValue is used instead of setValue, so the value is delivered to the main thread
        // asynchronously. If the network result is posted before that delivery happens, LiveData
        // keeps only the latest pending value, and the loading state may never reach the observer.
        liveData.postValue(Resource.loading())
        // The lambda calls run() on the Runnable inside the executor thread. fetchProgramList
        // passes its Runnable to execute directly, which has the same effect.
        AppExecutors.networkIO().execute {
            ProgramIdFetcher(
                    liveData = liveData,
                    repository = this@TrainingProgramRepository,
                    trainingProgramId = trainingProgramId,
                    facilityId = facilityId
            ).run()
        }
        return liveData
    }

    /**
     * Failure is handled at two levels: a result that is not a success and a success whose
     * aspirationMap is null both post an error with no data.
     */
    private class AspirationMapFetcher(
        private val liveData: MutableLiveData<Resource<AspirationSummary>>,
        private val repository: TrainingProgramRepository
    ) : Runnable {
        override fun run() {
            (repository.service.getAspirations() as? ApiSuccess)?.let {
                it.body.aspirationMap?.let {
                    liveData.postValue(Resource.success(it))
                } ?: liveData.postValue(Resource.error("", null))
            } ?: liveData.postValue(Resource.error("", null))
        }
    }

    /**
     * Posts loading, then one AspirationSummary or error from the IO thread into a LiveData made
     * for this call.
     */
    fun fetchAspirationMap(): MutableLiveData<Resource<AspirationSummary>> {
        val liveData: MutableLiveData<Resource<AspirationSummary>> = MutableLiveData()
        liveData.postValue(Resource.loading())
        AppExecutors.networkIO().execute {
            AspirationMapFetcher(
                    liveData = liveData,
                    repository = this@TrainingProgramRepository
            ).run()
        }
        return liveData
    }

    /**
     * Reads the stored suggested programs first, then fetches the program's activities. The stored
     * list is used only to compute the Boolean in the result and is never returned.
     */
    private class SuggestedProgramsFetcher(
        private val liveData: MutableLiveData<Resource<Pair<UserTrainingProgram, Boolean>>>,
        private val repository: TrainingProgramRepository,
        private val trainingProgramId: String,
        private val facilityId: String
    ) : Runnable {
        override fun run() {
            // The storage read runs on the executor thread before the network call. If the call
            // then fails, the value read from storage is dropped and only an error is posted.
            repository.storage.getSuggestedTrainingPrograms().also { suggestedPrograms ->
                (repository.service.getTrainingProgramActivities(
                    trainingProgramId = trainingProgramId,
                    facilityId = facilityId
                ) as? ApiSuccess)?.let {
                    // The flag tells whether suggested programs are stored locally
                    val result = Pair(it.body.userTrainingProgram, suggestedPrograms.isNotEmpty())
                    liveData.postValue(Resource.success(result))
                } ?: liveData.postValue(Resource.error("", null))
            }
        }
    }

    /**
     * The second value of the pair is true only when storage held at least one suggested program
     * at the moment of the call. For example, an empty store and a successful call give (program,
     * false).
     */
    fun fetchProgramWithFlag(
            trainingProgramId: String,
            facilityId: String
    ): MutableLiveData<Resource<Pair<UserTrainingProgram, Boolean>>> {
        val liveData: MutableLiveData<Resource<Pair<UserTrainingProgram, Boolean>>> = MutableLiveData()
        liveData.postValue(Resource.loading())
        AppExecutors.networkIO().execute {
            SuggestedProgramsFetcher(
                    liveData = liveData,
                    repository = this@TrainingProgramRepository,
                    trainingProgramId = trainingProgramId,
                    facilityId = facilityId
            ).run()
        }
        return liveData
    }

    /**
     * Combines stored suggested programs with a network refresh through NetworkBoundResource,
     * passing forceRefresh to its constructor. New data written by saveCallResult is read back
     * through loadFromDb.
     */
    fun getSuggestedPrograms(facilityId: String, forceRefresh: Boolean): LiveData<Resource<List<SuggestedTrainingProgram>>> {
        return object : NetworkBoundResource<List<SuggestedTrainingProgram>, List<SuggestedTrainingProgram>?>(forceRefresh) {
            override suspend fun loadFromDb(): List<SuggestedTrainingProgram> {
                return storage.getSuggestedTrainingPrograms()
            }

            override suspend fun shouldFetch(item: List<SuggestedTrainingProgram>?): Boolean {
                // A null list gives true through the elvis operator, and an empty list also gives
                // true. Only a non-empty stored list returns false, so for example three stored
                // programs skip this check's request for a fetch.
                return item?.isNullOrEmpty() ?: true
            }

            override suspend fun createCall(): ApiResult<List<SuggestedTrainingProgram>?> {
                return service.getTrainingProgramSuggestions(facilityId = facilityId)
            }

            /**
             * Stored programs are cleared through deleteFeaturedTrainingPrograms before the new
             * list is written. A null response body stores an empty list, so the next load finds
             * nothing and shouldFetch asks for the network again.
             */
            override suspend fun saveCallResult(item: List<SuggestedTrainingProgram>?) {
                storage.deleteFeaturedTrainingPrograms()
                storage.setSuggestedTrainingPrograms(item.orEmpty())
            }
        }.asLiveData()
    }

    /**
     * Converts the response's workoutSession with toDisplayWorkout on the IO thread before posting
     * it. Any result that is not a success becomes an error with no data.
     */
    private class WorkoutSessionFetcher(
            private val liveData: MutableLiveData<Resource<Workout>>,
            private val repository: TrainingProgramRepository,
            private val workoutId: String,
            private val facilityId: String
    ) : Runnable {
        override fun run() {
            (repository.service.getWorkout(
                    workoutId = workoutId,
                    facilityId = facilityId
            ) as? ApiSuccess)?.let {
                val displayWorkout = it.body.workoutSession.toDisplayWorkout()
                liveData.postValue(Resource.success(displayWorkout))
            } ?: liveData.postValue(Resource.error("", null))
        }
    }

    /**
     * Each call returns a fresh LiveData that receives loading, then one display Workout or an
     * error.
     */
    fun fetchWorkoutSession(workoutId: String, facilityId: String): MutableLiveData<Resource<Workout>> {
        val liveData = MutableLiveData<Resource<Workout>>()
        liveData.postValue(Resource.loading())
        AppExecutors.networkIO().execute {
            WorkoutSessionFetcher(
                    liveData = liveData,
                    repository = this@TrainingProgramRepository,
                    workoutId = workoutId,
                    facilityId = facilityId
            ).run()
        }
        return liveData
    }

    /**
     * Unlike the fetchers that cast the result to ApiSuccess, this one separates ApiErrorResponse
     * from other failures so that the service's errorMessage reaches the UI. The saveResult value
     * is sent as onlyThisFacility.
     */
    private class PerformedActivitySaver(
            private val liveData: MutableLiveData<Resource<ActivityShareDetails>>,
            private val repository: TrainingProgramRepository,
            private val facilityId: String,
            private val physicalActivityId: String,
            private val saveResult: Boolean?,
            private val performedOn: Date,
            private val properties: List<PropertyMeasurement>
    ) : Runnable {
        override fun run() {
            repository.service.getActivityHistory(
                    facilityId = facilityId,
                    physicalActivityId = physicalActivityId,
                    onlyThisFacility = saveResult,
                    performedOn = performedOn,
                    properties = properties
            ).let {
                // There are three outcomes. A success posts the body, an error response posts its
                // message, and any other result posts an error with no message or data.
                when (it) {
                    is ApiSuccess -> {
                        liveData.postValue(Resource.success(it.body))
                    }
                    is ApiErrorResponse -> {
                        liveData.postValue(Resource.error(it.errorMessage, null))
                    }
                    else -> {
                        liveData.postValue(Resource.error("", null))
                    }
                }
            }
        }
    }

    /**
     * Returns the shared holder. Its value is whatever the most recent savePerformedActivity call
     * posted, or nothing if none has been made.
     */
    fun getPerformedActivity(): LiveData<Resource<ActivityShareDetails>> = performedActivity

    /**
     * Posts into the repository-wide performedActivityData instead of a new LiveData. The returned
     * object is therefore the same one getPerformedActivity gives, and two overlapping saves
     * deliver both results on that one stream.
     */
    fun savePerformedActivity(
        facilityId: String,
        physicalActivityId: String,
        saveResult: Boolean?,
        performedOn: Date,
        properties: List<PropertyMeasurement>
    ): LiveData<Resource<ActivityShareDetails>> {
        val liveData: MutableLiveData<Resource<ActivityShareDetails>> = performedActivityData
        liveData.postValue(Resource.loading())
        AppExecutors.networkIO().execute {
            PerformedActivitySaver(
                    liveData = liveData,
                    repository = this@TrainingProgramRepository,
                    facilityId = facilityId,
                    physicalActivityId = physicalActivityId,
                    saveResult = saveResult,
                    performedOn = performedOn,
                    properties = properties
            ).run()
        }
        return liveData
    }

    /**
     * Uses the same three-way result handling as PerformedActivitySaver. On success it posts only
     * the body's trackingActivity.
     */
    private class PhysicalActivityFetcher(
            private val liveData: MutableLiveData<Resource<TrackingActivity>>,
            private val repository: TrainingProgramRepository,
            private val physicalActivityId: String
    ) : Runnable {
        override fun run() {
            repository.service.getPhysicalActivity(physicalActivityId = physicalActivityId).let {
                when(it) {
                    is ApiSuccess -> {
                        liveData.postValue(Resource.success(it.body.trackingActivity))
                    }
                    is ApiErrorResponse -> {
                        liveData.postValue(Resource.error(it.errorMessage, null))
                    }
                    else -> {
                        liveData.postValue(Resource.error("", null))
                    }
                }
            }
        }
    }

    /**
     * Shared with getPhysicalActivity. Observers keep receiving results for each new
     * physicalActivityId that is requested.
     */
    fun getPhysicalActivityResult(): LiveData<Resource<TrackingActivity>> = physicalActivity

    /**
     * Posts loading into the shared holder, then the fetch result. It returns the same LiveData
     * that getPhysicalActivityResult exposes.
     */
    fun getPhysicalActivity(physicalActivityId: String): LiveData<Resource<TrackingActivity>> {
        physicalActivityData.postValue(Resource.loading())
        AppExecutors.networkIO().execute {
            PhysicalActivityFetcher(
                    liveData = physicalActivityData,
                    repository = this@TrainingProgramRepository,
                    physicalActivityId = physicalActivityId
            ).run()
        }
        return physicalActivity
    }

    // region Programs
    private class ProgramListFetcher(
            private val liveData: MutableLiveData<Resource<RecentActivityPage>>,
            private val repository: TrainingProgramRepository,
            private val facilityId: String,
            private val text: String?,
            private val start: Int?,
            private val end: Int?,
            private val filter: List<ExerciseFilter>
    ) : Runnable {
        /**
         * start and end are passed as the service's from and to. text may be null, in which case
         * filterText is sent as null.
         */
        override fun run() {
            (repository.service.searchWorkouts(
                    facilityId = facilityId,
                    filterText = text,
                    from = start,
                    to = end,
                    filter = filter
            ) as? ApiSuccess)?.let {
                liveData.postValue(Resource.success(it.body))
            } ?: liveData.postValue(Resource.error("", null))
        }
    }

    /**
     * Exposes the shared list stream that every fetchProgramList call writes to.
     */
    fun getProgramList(): LiveData<Resource<RecentActivityPage>> = programList

    /**
     * Converts a count into an end bound: for example, start 20 and count 10 request from 20 to
     * 30. The single filter is wrapped in a one-element list.
     */
    fun getProgramsByFilter(
            facilityId: String,
            start: Int,
            count: Int,
            filter: ExerciseFilter
    ): LiveData<Resource<RecentActivityPage>> {
        return fetchProgramList(
                facilityId = facilityId,
                start = start,
                end = start + count,
                filter = listOf(filter)
        )
    }

    /**
     * Always searches from 0 up to end with the Class and Sport filters. For example, end 30 with
     * text "run" requests from 0 to 30 matching that text.
     */
    fun searchPrograms(facilityId: String, end: Int, text: String): LiveData<Resource<RecentActivityPage>> {
        return fetchProgramList(
                facilityId = facilityId,
                start = 0,
                end = end,
                filter = listOf(ExerciseFilter.Class, ExerciseFilter.Sport),
                text = text
        )
    }

    /**
     * With the defaults, it requests from 0 to 10 with the Class and Sport filters and no text.
     * Results go into the shared programListData, and programList is returned.
     */
    fun fetchProgramList(
            facilityId: String,
            start: Int? = 0,
            end: Int? = 10,
            filter: List<ExerciseFilter> = listOf(ExerciseFilter.Class, ExerciseFilter.Sport),
            text: String? = null
    ): LiveData<Resource<RecentActivityPage>> {
        programListData.postValue(Resource.loading())
        // The Runnable is handed straight to the executor and not wrapped in a lambda.
        AppExecutors.networkIO().execute(
                ProgramListFetcher(
                        liveData = programListData,
                        repository = this,
                        facilityId = facilityId,
                        start = start,
                        end = end,
                        filter = filter,
                        text = text
                )
        )
        return programList
    }
    // endregion

    fun fetchSearchFilters(
            activityId: String?,
            facilityId: String,
            shouldFetch: Boolean = true
    ): LiveData<Resource<TrainingOptions>> {
        // The method's shouldFetch argument goes to the NetworkBoundResource constructor. The
        // override below returns true for any stored value, including null, so this override never
        // blocks the network call.
        return object : NetworkBoundResource<TrainingOptions, TrainingOptions>(shouldFetch) {
            /**
             * Returns null when no filters have been stored yet.
             */
            override suspend fun loadFromDb(): TrainingOptions? =
                    storage.getTrainingPlanSearchFilters()

            override suspend fun shouldFetch(item: TrainingOptions?): Boolean = true

            override suspend fun createCall(): ApiResult<TrainingOptions> =
                    service.getTrainingPlanSearchFilters(activityId, facilityId)

            /**
             * Replaces the stored filters with each successful response, and the next loadFromDb
             * reads them back.
             */
            override suspend fun saveCallResult(item: TrainingOptions) {
                storage.setTrainingPlanSearchFilters(item)
            }
        }.asLiveData()
    }

    /**
     * page and pageSize are sent as the service's from and to. With the defaults that means from 1
     * to 10, unlike fetchProgramList, which sends start and end bounds.
     */
    private class WorkoutListFetcher(
        private val liveData: MutableLiveData<Resource<List<TrainingPlan>>>,
        private val repository: TrainingProgramRepository,
        private val facilityId: String,
        private val weeklyFrequency: WeeklyFrequency?,
        private val sessionDuration: SessionDuration?,
        private val experienceLevel: ExperienceLevel?,
        private val goalCategory: GoalCategory?,
        private val page: Int,
        private val pageSize: Int
    ): Runnable {
        override fun run() {
            (repository.service.searchActivities(
                    facilityId = facilityId,
                    weeklyFrequency = weeklyFrequency,
                    sessionDuration = sessionDuration,
                    experienceLevel = experienceLevel,
                    goal = goalCategory,
                    from = page,
                    to = pageSize
            ) as? ApiSuccess)?.let {
                // Only the body's items list is posted, and the rest of the response is dropped.
                val suggestedTrainingPlans = it.body.items
                liveData.postValue(Resource.success(suggestedTrainingPlans))
            } ?: liveData.postValue(Resource.error("", null))
        }
    }

    /**
     * Each call gets its own LiveData, so different filter combinations can be fetched at the same
     * time without overwriting each other.
     */
    fun fetchWorkouts(
            facilityId: String,
            weeklyFrequency: WeeklyFrequency?,
            sessionDuration: SessionDuration?,
            experienceLevel: ExperienceLevel?,
            goalCategory: GoalCategory?,
            page: Int = 1,
            pageSize: Int = 10
    ): LiveData<Resource<List<TrainingPlan>>> {
        val liveData: MutableLiveData<Resource<List<TrainingPlan>>> = MutableLiveData()
        liveData.postValue(Resource.loading())
        AppExecutors.networkIO().execute {
            WorkoutListFetcher(
                    liveData = liveData,
                    repository = this@TrainingProgramRepository,
                    facilityId = facilityId,
                    weeklyFrequency = weeklyFrequency,
                    sessionDuration = sessionDuration,
                    experienceLevel = experienceLevel,
                    goalCategory = goalCategory,
                    page = page,
                    pageSize = pageSize
            ).run()
        }
        return liveData
    }

    /**
     * Works the same way as WorkoutListFetcher but sends an AspirationSummary as goalMap in place
     * of a single GoalCategory, calling searchActivitiesByFilter.
     */
    private class FilteredWorkoutListFetcher(
        private val liveData: MutableLiveData<Resource<List<TrainingPlan>>>,
        private val repository: TrainingProgramRepository,
        private val facilityId: String,
        private val weeklyFrequency: WeeklyFrequency?,
        private val sessionDuration: SessionDuration?,
        private val experienceLevel: ExperienceLevel?,
        private val aspirationSummary: AspirationSummary?,
        private val page: Int,
        private val pageSize: Int
    ) : Runnable {
        override fun run() {
            (repository.service.searchActivitiesByFilter(
                    facilityId = facilityId,
                    weeklyFrequency = weeklyFrequency,
                    sessionDuration = sessionDuration,
                    experienceLevel = experienceLevel,
                    goalMap = aspirationSummary,
                    from = page,
                    to = pageSize
            ) as? ApiSuccess)?.let {
                val trainingPlans = it.body.items
                liveData.postValue(Resource.success(trainingPlans))
            } ?: liveData.postValue(Resource.error("", null))
        }
    }

    /**
     * Posts loading, then the filtered TrainingPlan list or an error, into a LiveData made for
     * this call. page and pageSize go to the service unchanged as from and to.
     */
    fun fetchFilteredWorkouts(
            facilityId: String,
            weeklyFrequency: WeeklyFrequency?,
            sessionDuration: SessionDuration?,
            experienceLevel: ExperienceLevel?,
            aspirationSummary: AspirationSummary?,
            page: Int = 1,
            pageSize: Int = 10
    ): LiveData<Resource<List<TrainingPlan>>> {
        val liveData: MutableLiveData<Resource<List<TrainingPlan>>> = MutableLiveData()
        liveData.postValue(Resource.loading())
        AppExecutors.networkIO().execute {
            FilteredWorkoutListFetcher(
                    liveData = liveData,
                    repository = this@TrainingProgramRepository,
                    facilityId = facilityId,
                    weeklyFrequency = weeklyFrequency,
                    sessionDuration = sessionDuration,
                    experienceLevel = experienceLevel,
                    aspirationSummary = aspirationSummary,
                    page = page,
                    pageSize = pageSize
            ).run()
        }
        return liveData
    }

}
