/*
 * Wraps remote calls for physical activities, training programs, workouts, search filters and
 * aspirations behind methods that each return an ApiResult. Each method picks a client, fills a
 * request object with apply, makes one client call and wraps response.data as a success. The
 * client is either a base class helper, the training user client, or a TrainingApiClient or
 * TrainingFacilityClient built on the spot. Exceptions raised inside a try are logged under the
 * CatchApiResponse tag and returned as ApiResult.error instead of being thrown. The class declares
 * no fields of its own, so its methods can be called in any order.
 */
package com.solnotor.mywellness.api.activity.remote

import android.content.Context
import android.util.Log
import com.solnotor.mywellness.aspiration.model.AspirationMapResult
import com.solnotor.mywellness.aspiration.model.AspirationSummary
import com.solnotor.mywellness.aspiration.request.AspirationTokenRequest
import com.solnotor.mywellness.livedata.BaseApiClient
import com.solnotor.mywellness.livedata.SessionHolder
import com.solnotor.mywellness.sdk.android.arch.core.ApiErrorResponse
import com.solnotor.mywellness.sdk.android.arch.core.ApiResult
import com.solnotor.mywellness.data.workout.ExperienceLevel
import com.solnotor.mywellness.data.workout.PropertyMeasurement
import com.solnotor.mywellness.webservice.client.TrainingApiClient
import com.solnotor.mywellness.webservice.client.TrainingFacilityClient
import com.solnotor.mywellness.workout.model2.ActivityShareDetails
import com.solnotor.mywellness.workout.model2.ExerciseFilter
import com.solnotor.mywellness.workout.model2.GoalCategory
import com.solnotor.mywellness.workout.model2.PhysicalActivityRecord
import com.solnotor.mywellness.workout.model2.RecentActivityPage
import com.solnotor.mywellness.workout.model2.SessionDuration
import com.solnotor.mywellness.workout.model2.SuggestedWorkout
import com.solnotor.mywellness.workout.model2.TrackingActivityHolder
import com.solnotor.mywellness.workout.model2.TrainingOptions
import com.solnotor.mywellness.workout.model2.SuggestedTrainingProgram
import com.solnotor.mywellness.workout.model2.TrainingProgramSearchResult
import com.solnotor.mywellness.workout.model2.TrainingProgramSession
import com.solnotor.mywellness.workout.model2.TrainingProgramSuggestions
import com.solnotor.mywellness.workout.model2.UserTrainingProgramHolder
import com.solnotor.mywellness.workout.model2.WeeklyFrequency
import com.solnotor.mywellness.api.request.measure.GuideMeRequest
import com.solnotor.mywellness.api.service.search.TokenOnlyRequest
import com.solnotor.mywellness.api.request.training.ActivityFilterRequest
import com.solnotor.mywellness.api.request.training.FacilityTokenRequest
import com.solnotor.mywellness.api.request.training.FacilityTrackingRequest
import com.solnotor.mywellness.api.request.training.LibraryTrainingProgramRequest
import com.solnotor.mywellness.api.request.training.LibraryWorkoutSessionRequest
import com.solnotor.mywellness.api.request.training.TrainingProgramFilterRequest
import com.solnotor.mywellness.api.request.training.TrainingProgramRequest
import com.solnotor.mywellness.api.request.training.TrainingProgramSearchRequest
import com.solnotor.mywellness.sdk.android.common.internalInterface.AccountUtils
import java.util.Date

/**
 * Api client for all operations related to user workouts and activities
 */
class ActivityApi(context: Context, config: BaseApiClient.ApiConfig) : BaseApiClient(context, config) {

    fun getPhysicalActivity(physicalActivityId: String): ApiResult<TrackingActivityHolder> {
        try {
            // A new client is built for each call, keyed by this one activity id.
            val client = createPhysicalActivityClient(physicalActivityId)
            val request = GuideMeRequest()

            val response = client.getTrackingActivityDetails(request)
            return ApiResult.success(response.data)
        } catch (e: Exception) {
            // If e.message is null, toString() logs the text "null" instead of failing, and the
            // exception is still passed as the throwable so its stack trace is kept.
            Log.e("CatchApiResponse", e.message.toString(), e)
            return ApiResult.error(e)
        }
    }

    fun getTrainingPlanSearchFilters(userId: String?, facilityId: String): ApiResult<TrainingOptions> {
        try {
            // userId is passed to getTrainingUserClient, and a null is forwarded as is. The search
            // methods below call it with no argument.
            val client = getTrainingUserClient(userId)
            val request = FacilityTokenRequest().apply {
                setFacilityId(facilityId)
            }

            val response = client.getTrainingPlanSearchFilters(request)
            return ApiResult.success(response.data)
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            return ApiResult.error(e)
        }
    }

    /**
     * Saves a tracking activity result for the user.
     *
     * @param physicalActivityId The workout id
     * @param onlyThisFacility   When `true`, the facility id is sent with the request; otherwise it is left out.
     * @param performedOn        A `Date` object representing the moment when the workout was performed.
     * @param properties         The measured properties of the activity.
     * @return                   The activityShareDetails info, or an error built from the response errors
     */
    fun getActivityHistory(
        facilityId: String,
        physicalActivityId: String,
        onlyThisFacility: Boolean?,
        performedOn: Date,
        properties: List<PropertyMeasurement>
    ): ApiResult<ActivityShareDetails> {
        try {
            val client = getTrainingUserClient()
            val request = FacilityTrackingRequest().apply {
                // Only an explicit true sends the facility id. Both false and null leave it null.
                setFacilityId(if (onlyThisFacility == true) facilityId else null)
                // The nested record carries the activity id, the performed date and the measured
                // properties, all unchanged from the arguments.
                setTrackingActivityResult(PhysicalActivityRecord().apply {
                    setPhysicalActivityId(physicalActivityId)
                    setPerformedDate(performedOn)
                    setPhysicalProperties(properties)
                })
            }

            // Despite the method name, this call is saveTrackingActivityResult. On success the
            // value returned is the share details from response.data.
            val response = client.saveTrackingActivityResult(request)
            // A null or empty errors list gives null, which means success. Otherwise the messages
            // are joined with the default ", " separator, so errors "A" and "B" give "A, B". The
            // method then returns an ApiErrorResponse even if data was also present.
            val errorMessage = response.errors?.takeIf { it.isNotEmpty() }
                ?.map { error -> error.errorMessage }
                ?.joinToString()
            return if (errorMessage == null)
                ApiResult.success(response.data)
            else
                ApiErrorResponse(errorMessage)
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            return ApiResult.error(e)
        }
    }

    // request programs by goal
    fun searchActivities(
        facilityId: String,
        weeklyFrequency: WeeklyFrequency?,
        sessionDuration: SessionDuration?,
        experienceLevel: ExperienceLevel?,
        goal: GoalCategory?,
        from: Int,
        to: Int
    ): ApiResult<TrainingProgramSearchResult> {
        try {
            val client = getTrainingUserClient()
            val request = TrainingProgramFilterRequest().apply {
                setTimesForWeek(weeklyFrequency)
                // A null duration falls back to Between45and60minutes, while a null frequency or
                // level is sent as null. A null goal sends a null specific goal.
                setTimeForWorkout(sessionDuration ?: SessionDuration.Between45and60minutes)
                setExpertiseLevel(experienceLevel)
                setSpecificGoal(goal?.specificGoalType)
                // from and to are passed through unchanged as the result window, with no range
                // check here.
                setFrom(from)
                setTo(to)
                setFacilityId(facilityId)
            }

            val response = client.searchUserTrainingProgram(request)
            return ApiResult.success(response.data)
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            return ApiResult.error(e)
        }
    }

    // request programs by goal map
    fun searchActivitiesByFilter(
        facilityId: String,
        weeklyFrequency: WeeklyFrequency?,
        sessionDuration: SessionDuration?,
        experienceLevel: ExperienceLevel?,
        goalMap: AspirationSummary?,
        from: Int,
        to: Int
    ): ApiResult<TrainingProgramSearchResult> {
        try {
            val client = getTrainingUserClient()
            val request = TrainingProgramSearchRequest().apply {
                setTimesForWeek(weeklyFrequency)
                setTimeForWorkout(sessionDuration ?: SessionDuration.Between45and60minutes)
                setExpertiseLevel(experienceLevel)
                // Without a goalMap, both main and secondary aspirations are sent as null. The
                // same duration default as searchActivities applies above.
                setMainAspiration(goalMap?.mainAspiration)
                setSecondaryAspiration(goalMap?.secondaryAspiration)
                setFrom(from)
                setTo(to)
                setFacilityId(facilityId)
            }

            // These are the same filters as searchActivities, but they go to the aspiration-based
            // search call instead of the goal-based one.
            val response = client.searchUserTrainingProgramByAspiration(request)
            return ApiResult.success(response.data)
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            return ApiResult.error(e)
        }
    }

    fun getTrainingProgram(trainingProgramId: String, facilityId: String): ApiResult<SuggestedWorkout> {
        // These lines run outside the try. An exception from reading the stored account or
        // building the client reaches the caller instead of becoming ApiResult.error.
        val account = AccountUtils.getStoredAccount(context)
        val userId = AccountUtils.getUserId(context, account)
        // This client is built from the stored account's user id, while the search methods above
        // use getTrainingUserClient() with no argument.
        val trainingClient = TrainingApiClient(context, SessionHolder.getInstance(), null, userId, account)

        val request = TrainingProgramRequest().apply {
            setLibraryTrainingProgramId(trainingProgramId)
            setAssignedByFacilityId(facilityId)
        }

        try {
            // This calls assignTrainingProgram rather than a plain read. It passes the library
            // program id, and facilityId as the assigning facility. The SuggestedWorkout comes
            // from its response data.
            val response = trainingClient.assignTrainingProgram(request)
            return ApiResult.success(response.data)
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            return ApiResult.error(e)
        }
    }

    fun getAspirations(): ApiResult<AspirationMapResult> {
        try {
            // Client creation is inside the try, so a failure here also comes back as
            // ApiResult.error.
            val client = createAspirationClient()
            val request = AspirationTokenRequest()

            val response = client.fetchAspirations(request)
            return ApiResult.success(response.data)
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            return ApiResult.error(e)
        }
    }

    fun getTrainingProgramActivities(trainingProgramId: String, facilityId: String): ApiResult<UserTrainingProgramHolder> {
        // The client is set up from the stored account, as in getTrainingProgram. This is also
        // outside the try, so its exceptions are not turned into ApiResult.error.
        val account = AccountUtils.getStoredAccount(context)
        val userId = AccountUtils.getUserId(context, account)
        val trainingClient = TrainingApiClient(context, SessionHolder.getInstance(), null, userId, account)

        val request = LibraryTrainingProgramRequest().apply {
            setLibraryTrainingProgramId(trainingProgramId)
            // This sets the flag that includes physical activities in the program response.
            setShowPhysicalActivities(true)
            setFacilityId(facilityId)
        }

        try {
            val response = trainingClient.getLibraryUserTrainingProgram(request)
            return ApiResult.success(response.data)
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            return ApiResult.error(e)
        }
    }

    fun getWorkout(workoutId: String, facilityId: String): ApiResult<TrainingProgramSession> {
        // The account and client are built outside the try, as in the two methods above.
        val account = AccountUtils.getStoredAccount(context)
        val userId = AccountUtils.getUserId(context, account)
        val trainingClient = TrainingApiClient(context, SessionHolder.getInstance(), null, userId, account)

        val request = LibraryWorkoutSessionRequest().apply {
            setLibraryWorkoutSessionId(workoutId)
            setFacilityId(facilityId)
            // Workloads are requested along with the session.
            setShowWorkloads(true)
        }
        try {
            val response = trainingClient.getLibraryUserWorkoutSession(request)
            return ApiResult.success(response.data)
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            return ApiResult.error(e)
        }
    }

    fun getTrainingProgramSuggestions(facilityId: String): ApiResult<List<SuggestedTrainingProgram>?> {
        try {
            // Unlike the other methods, this uses a facility-scoped client keyed by facilityId.
            // The account here is not the local stored-account value the methods above read, since
            // none is declared in this method.
            val trainingClient = TrainingFacilityClient(context, SessionHolder.getInstance(), null, facilityId, account)
            val response = trainingClient.getSuggestedTrainingPrograms(TokenOnlyRequest())
            val suggestions: TrainingProgramSuggestions? = response.data
            // If response.data is null, the result is success(null), not an error, so callers must
            // handle a null list.
            return ApiResult.success(suggestions?.suggestedPrograms)
        } catch (ex: Exception) {
            Log.e("CatchApiResponse", ex.message.toString(), ex)
            return ApiResult.error(ex)
        }
    }

    fun searchWorkouts(
        facilityId: String,
        filterText: String?,
        from: Int?,
        to: Int?,
        filter: List<ExerciseFilter>,
    ): ApiResult<RecentActivityPage> {
        try {
            val trainingClient = getTrainingUserClient()
            val request = ActivityFilterRequest().apply {
                // facilityId is always sent as the only-this-facility value. There is no way to
                // leave it out, unlike the optional facility in getActivityHistory.
                setOnlyThisFacility(facilityId)
                setFilterText(filterText)
                // Null from and to values are forwarded unchanged.
                setFrom(from)
                setTo(to)
                // The exercise filter list is sent as given, so an empty list is passed through as
                // empty.
                setNewTrackingActivityTypeFilter(filter)
            }

            val response = trainingClient.searchTrackingActivities(request)
            return ApiResult.success(response.data)
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            return ApiResult.error(e)
        }
    }
}
