/*
 * Serves user data as LiveData of Resource. Challenges, closed challenges, the training program,
 * facility courses, personal records, activity categories and settings each use a
 * NetworkBoundResource. Its four overrides read the local cache, decide whether to fetch, call the
 * service and save the reply. Facility change, notification upload and action-plan counts instead
 * run in a liveData block on Dispatchers.IO, emitting loading and then success or error. The
 * service and storage handed to BaseUserRepository are used here as service and storage, while
 * dataStorage is the cache shared by most methods.
 */
package com.solnotor.mywellness.user.repository

import android.content.Context
import android.content.SyncResult
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.solnotor.mywellness.challenge.model.ActivityInfo
import com.solnotor.mywellness.challenge.model.ActivityRecord
import com.solnotor.mywellness.challenge.model.ChallengeDefinition
import com.solnotor.mywellness.challenge.model.UserChallengeRanking
import com.solnotor.mywellness.challenge.model.ChallengeSummary
import com.solnotor.mywellness.contextutil.addDays
import com.solnotor.mywellness.contextutil.formatToViewDateDefaults
import com.solnotor.mywellness.facility.FacilityState
import com.solnotor.mywellness.facility.mapping.toFacilityPublicProfile
import com.solnotor.mywellness.logout.SessionCleaner
import com.solnotor.mywellness.sdk.android.arch.core.ApiResult
import com.solnotor.mywellness.sdk.android.arch.core.ApiSuccess
import com.solnotor.mywellness.sdk.android.arch.core.NetworkBoundResource
import com.solnotor.mywellness.sdk.android.arch.core.Resource
import com.solnotor.mywellness.sdk.android.common.internalInterface.AccountUtils
import com.solnotor.mywellness.sdk.android.tg_workout_engine.localstorage.WorkoutLocalStorage
import com.solnotor.mywellness.sdk.android.tg_workout_engine.sync.CloudSyncAdapter
import com.solnotor.mywellness.settings.preferences.HealthSyncPreferences
import com.solnotor.mywellness.storage.DataStorage
import com.solnotor.mywellness.api.service2.MyWellnessService
import com.solnotor.mywellness.v2.data.facility.local.FacilityStorage
import com.solnotor.mywellness.v2.data.facility.local.model.FacilityProfile
import com.solnotor.mywellness.v2.data.facility.local.model.JoinFacilityResult
import com.solnotor.mywellness.v2.data.user.local.UserStorage
import com.solnotor.mywellness.v2.data.user.local.model.UserActionPlanDay
import com.solnotor.mywellness.v2.utils.exercisetype.isOlderThanWeek
import com.solnotor.mywellness.workout.model2.AssignedTrainingProgram
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.Dispatchers

/**
 * Open class; context is kept both here and in the base class, because facility change and workout
 * storage need it directly.
 */
open class UserRepository(
    private val context: Context,
    private val dataStorage: DataStorage,
    storage: UserStorage,
    service: MyWellnessService
) : BaseUserRepository(context, storage, service) {

    /**
     * Fetches only when the cached challenge list is null or empty; forceRefresh goes only to the
     * base constructor and is not read in shouldFetch.
     */
    fun getUserChallenges(
        facilityId: String? = null,
        forceRefresh: Boolean
    ): LiveData<Resource<List<ChallengeDefinition>>> {
        return object : NetworkBoundResource<List<ChallengeDefinition>, List<ChallengeDefinition>>(forceRefresh) {

            override suspend fun loadFromDb(): List<ChallengeDefinition>? = dataStorage.getChallenges()

            override suspend fun shouldFetch(data: List<ChallengeDefinition>?): Boolean =
                data == null || data.isEmpty()

            override suspend fun createCall(): ApiResult<List<ChallengeDefinition>> =
                service.getActiveChallenges()

            override suspend fun saveCallResult(item: List<ChallengeDefinition>) {
                dataStorage.setChallenges(item)
            }
        }.asLiveData()
    }

    /**
     * limit is applied only to the local read. The network call passes facilityId, and the whole
     * reply is saved.
     */
    fun getUserClosedChallenges(
        facilityId: String? = null,
        limit: Int,
        forceRefresh: Boolean
    ): LiveData<Resource<List<UserChallengeRanking>>> {
        return object :
            NetworkBoundResource<List<UserChallengeRanking>, List<UserChallengeRanking>>(forceRefresh) {

            override suspend fun loadFromDb(): List<UserChallengeRanking>? =
                dataStorage.getClosedChallenges(limit)

            override suspend fun shouldFetch(data: List<UserChallengeRanking>?): Boolean =
                data == null || data.isEmpty()

            override suspend fun createCall(): ApiResult<List<UserChallengeRanking>> =
                service.getMyClosedChallenges(facilityId)

            override suspend fun saveCallResult(item: List<UserChallengeRanking>) {
                dataStorage.setClosedChallenges(item)
            }
        }.asLiveData()
    }

    fun getWorkoutData(
        facilityId: String,
        forceRefresh: Boolean
    ): LiveData<Resource<AssignedTrainingProgram>> {

        // Obtained once per call and captured by the anonymous resource, so every override works
        // on the same storage instance.
        val workoutLocalStorage: WorkoutLocalStorage = WorkoutLocalStorage.of(context)
        return object : NetworkBoundResource<AssignedTrainingProgram, AssignedTrainingProgram>(forceRefresh) {


            override suspend fun loadFromDb(): AssignedTrainingProgram? =
                workoutLocalStorage.getTrainingProgram()

            // Only a missing program triggers a fetch; a cached program, even one with no
            // workouts, is served as is.
            override suspend fun shouldFetch(data: AssignedTrainingProgram?): Boolean = data == null

            override suspend fun createCall(): ApiResult<AssignedTrainingProgram> =
                service.getTrainingProgram(facilityId)

            override suspend fun saveCallResult(item: AssignedTrainingProgram) {

                workoutLocalStorage.setTrainingProgram(item)
                // The program is overwritten first. The display workouts are replaced only when
                // the new program has a non-empty list, so a null or empty list leaves the
                // previous display workouts in place.
                if (item.workouts != null && item.workouts.isNotEmpty()) {
                    workoutLocalStorage.deleteAllDisplayWorkouts()
                    workoutLocalStorage.addDisplayWorkouts(item.workouts)
                }
            }
        }.asLiveData()
    }

    fun getFacilityCourses(
        facilityId: String,
        forceRefresh: Boolean
    ): LiveData<Resource<List<ChallengeSummary>>> {
        return object :
            NetworkBoundResource<List<ChallengeSummary>, List<ChallengeSummary>>(forceRefresh) {

            override suspend fun loadFromDb(): List<ChallengeSummary>? =
                dataStorage.getChallengeSummaries()

            override suspend fun shouldFetch(data: List<ChallengeSummary>?): Boolean =
                data == null || data.isEmpty()

            override suspend fun createCall(): ApiResult<List<ChallengeSummary>> =
                service.getFacilityChallenges(facilityId)

            override suspend fun saveCallResult(item: List<ChallengeSummary>) {
                dataStorage.setChallengeSummaries(item)
            }
        }.asLiveData()
    }


    fun getPersonalRecords(forceRefresh: Boolean = false): LiveData<Resource<List<ActivityRecord>>> {
        return object :
            NetworkBoundResource<List<ActivityRecord>, List<ActivityRecord>>(forceRefresh) {

            override suspend fun loadFromDb(): List<ActivityRecord> {
                // Grouped records come as pairs, and only the first element of each pair is
                // served.
                val prList = dataStorage.getGroupedPersonalRecords()
                return prList.map { it.first }
            }

            override suspend fun createCall(): ApiResult<List<ActivityRecord>> {
                return service.getActivityRecords(null).also {
                    if (it is ApiSuccess) {
                        val records = it.data
                    }
                }
            }

            /**
             * Unlike the other resources here, forceRefresh also forces a fetch when cached
             * records exist.
             */
            override suspend fun shouldFetch(data: List<ActivityRecord>?): Boolean =
                data == null || data.isNullOrEmpty() || forceRefresh

            override suspend fun saveCallResult(item: List<ActivityRecord>) {
                dataStorage.setPersonalRecords(item)
            }
        }.asLiveData()
    }

    fun getTrainings(forceRefresh: Boolean): LiveData<Resource<List<ActivityInfo>>> {
        return object :
            NetworkBoundResource<List<ActivityInfo>, List<ActivityInfo>>(forceRefresh) {
            /**
             * Evaluated once, when getTrainings builds this object, not on each shouldFetch call;
             * a save during this resource's life does not reset it.
             */
            val isStale = dataStorage.getLastUpdate().isOlderThanWeek()

            override suspend fun loadFromDb(): List<ActivityInfo>? =
                dataStorage.getActivityInfos()

            /**
             * A stale cache fetches even when it holds a non-empty list. A fresh cache fetches
             * only when it is null or empty.
             */
            override suspend fun shouldFetch(data: List<ActivityInfo>?): Boolean =
                if (isStale) true
                else data == null || data.isNullOrEmpty()

            override suspend fun createCall(): ApiResult<List<ActivityInfo>> =
                service.recordCategories

            override suspend fun saveCallResult(item: List<ActivityInfo>) {
                dataStorage.setActivityInfos(item)
                // Stamping the current epoch millis after saving makes the next staleness check
                // measure from this download.
                dataStorage.setLastUpdate(Calendar.getInstance().timeInMillis)
            }
        }.asLiveData()
    }

    /**
     * The network returns string values while the cache serves booleans, so the conversion is left
     * to setSettingsMap and getSettingsMap.
     */
    fun getSettings(forceRefresh: Boolean): LiveData<Resource<Map<String, Boolean>>> {
        return object :
            NetworkBoundResource<Map<String, Boolean>, Map<String, String>>(forceRefresh) {
            override suspend fun loadFromDb(): Map<String, Boolean>? {

                val settings = dataStorage.getSettingsMap()

                return settings
            }

            override suspend fun shouldFetch(data: Map<String, Boolean>?): Boolean =
                data == null || data.isNullOrEmpty()

            override suspend fun createCall(): ApiResult<Map<String, String>> =
                service.userSettings

            override suspend fun saveCallResult(item: Map<String, String>) {
                dataStorage.setSettingsMap(item)
            }

        }.asLiveData()
    }

    fun changeFacility(facilityId: String): LiveData<Resource<JoinFacilityResult>> {
        return liveData(Dispatchers.IO) {
            emit(Resource.loading())

            val response = service.getFacilityDetails(facilityId)
            // Failing here returns before any session data is cleared, so a failed download leaves
            // the current facility and user data untouched.
            if (response !is ApiSuccess) {
                emit(Resource.error("Unable to download the FacilityProfile", null))
                return@liveData
            }
            val facility: FacilityProfile = response.data.toFacilityPublicProfile()
            var chainFacility: FacilityProfile? = null
            // The chain facility is optional. A blank id skips it, and a failed chain request
            // still continues, with chainFacility left null.
            if (!facility.chainFacilityId.isBlank()) {
                val chainResponse = service.getFacilityDetails(facility.chainFacilityId)
                if (chainResponse is ApiSuccess) {
                    chainFacility = chainResponse.data.toFacilityPublicProfile()
                }
            }

            // Read before the session reset below, so it reflects the cache state from before the
            // facility change.
            val isSynced = dataStorage.hasCachedData()

            val healthSyncPreferences = HealthSyncPreferences(context)
            // The sync target is captured before clearUserData and re-saved after it, so the
            // chosen health sync survives the change.
            val sync = healthSyncPreferences.getSyncTarget()

            SessionCleaner.resetServices(context)
            SessionCleaner.clearUserData(context, false)

            // The cached data is cleared only when hasCachedData reported none; an existing cache
            // is kept.
            if (!isSynced) {
                dataStorage.clearCachedData()
            }

            // Only these two exact strings are re-saved; any other target value is not restored.
            when (sync) {
                "Google Fit" -> healthSyncPreferences.saveGoogleFit()
                "S Healtht" -> healthSyncPreferences.saveSHealth()
            }

            // The same facility and chain pair goes to persistent storage and to the in-memory
            // FacilityState, keeping both in step.
            FacilityStorage(context).setSelectedFacility(facility, chainFacility)

            FacilityState.setSelectedFacility(facility, chainFacility)

            // Must finish before the workout id is read below, since that check depends on what
            // this fetch leaves in workout storage.
            CloudSyncAdapter.fetchCurrentWorkoutSession(
                context,
                AccountUtils.getStoredAccount(context),
                SyncResult()
            )

            val workoutLocalStorage: WorkoutLocalStorage =
                WorkoutLocalStorage.of(context)
            // True when the fetched current workout session left its workout id in the workout
            // storage, that is when a workout is open.
            val lastTrainingDate = !workoutLocalStorage.currentSessionWorkoutId.isNullOrBlank()

            // Every path that reaches this line reports the join as successful; only the
            // open-workout flag varies.
            emit(Resource.success(JoinFacilityResult(true, lastTrainingDate)))
        }
    }

    //region Notifications
    fun updateNotificationPreferences(): LiveData<Resource<Boolean>> {
        return liveData(Dispatchers.IO) {
            emit(Resource.loading())

            val notificationPreferences = dataStorage.getNotificationPreferences()
            // Keys containing "com.firebase" are dropped, and each remaining boolean is sent as
            // its string form. For example, a preference set with news=true and a com.firebase key
            // becomes the body {news: "true"}.
            val body = notificationPreferences.keySet()
                .filter { item -> !item.contains("com.firebase") }.associateWith { item ->
                    notificationPreferences.getBoolean(item).toString()
                }
            val response = service.saveExtendedProfile(body)

            // Any non-success response emits an error with null data. Success passes the service's
            // boolean through.
            when (response) {
                is ApiSuccess -> emit(Resource.success(response.data))
                else -> emit(Resource.error("", null))
            }
        }
    }
    //endregion

    fun getActionPlanDay(pastDays: Int, futureDays: Int): LiveData<Resource<List<UserActionPlanDay>>> =
        liveData(Dispatchers.IO) {
            emit(Resource.loading())

            // Starts pastDays before now and keeps the current time of day, so every generated
            // date has that same clock time.
            val current = Calendar.getInstance()
            current.add(Calendar.DAY_OF_MONTH, -pastDays)
            val startTime = current.time

            val totalsDays = pastDays + futureDays

            Log.i("getActionPlanDay", "startDate: ${startTime.formatToViewDateDefaults()}, totalsDays $totalsDays")

            val response = ArrayList<UserActionPlanDay>()

            // A negative total skips the loop and emits an empty success list instead of failing.
            if (totalsDays >= 0)
                // The range is inclusive, giving totalsDays + 1 entries. For example, pastDays 3
                // and futureDays 2 give a total of 5 and offsets 0..5, covering six days from
                // three days ago to two days ahead.
                for (i in 0..totalsDays) {
                    // Each iteration clones the start, so startTime stays the base for every
                    // offset i.
                    val date = startTime.clone() as Date
                    date.addDays(i)
                    Log.d("getActionPlanDay", "${date.formatToViewDateDefaults()}")
                    // Counts come from the inherited storage, not dataStorage, and are narrowed
                    // with toInt for UserActionPlanDay.
                    val count = storage.getNumberActionPlanDone(date)
                    response.add(UserActionPlanDay(date, count.toInt()))
                }

            emit(Resource.success(response))
        }
}
