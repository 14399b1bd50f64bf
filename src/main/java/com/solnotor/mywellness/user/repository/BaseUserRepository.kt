/*
 * Gives screens LiveData of Resource values for the user's data. Cached data goes through
 * NetworkBoundResource objects, and each one defines how to read storage, when to fetch, which
 * service call to make and how to save the response. Their constructor flag forces a fetch.
 * One-time server calls are liveData blocks on the IO dispatcher: they emit loading, then success
 * with the response body or an error with its message. Several methods hand the repository to
 * separate Resource classes, and the outdoor activity getters share one save routine that fills
 * every related table.
 */
package com.solnotor.mywellness.user.repository

import android.content.Context
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.liveData
import com.solnotor.mywellness.mapping2.toActivities
import com.solnotor.mywellness.mapping2.toBiometricMeasure
import com.solnotor.mywellness.mapping2.toDailyUserActionPlan
import com.solnotor.mywellness.mapping2.toPhysicalProperty
import com.solnotor.mywellness.mapping2.toLanguage
import com.solnotor.mywellness.mapping2.toHrZones
import com.solnotor.mywellness.mapping2.toTimeZone
import com.solnotor.mywellness.mapping2.toTrackingActivity
import com.solnotor.mywellness.mapping2.toUserCounter
import com.solnotor.mywellness.mapping2.toUserProfile
import com.solnotor.mywellness.api.service2.MyWellnessService
import com.solnotor.mywellness.sdk.android.apis.model.leaderboards.ActivityLeaderboard
import com.solnotor.mywellness.sdk.android.arch.core.ApiErrorResponse
import com.solnotor.mywellness.sdk.android.arch.core.ApiResult
import com.solnotor.mywellness.sdk.android.arch.core.ApiSuccess as ApiSuccessResponse
import com.solnotor.mywellness.sdk.android.arch.core.NetworkBoundResource
import com.solnotor.mywellness.sdk.android.arch.core.Resource
import com.solnotor.mywellness.sdk.android.arch.core.ResourceObserver
import com.solnotor.mywellness.data.repository.BaseRepository
import com.solnotor.mywellness.biometrics.BiometricType
import com.solnotor.mywellness.biometrics.DetailedBiometricMeasurement
import com.solnotor.mywellness.challenge.model.ChallengeRanking
import com.solnotor.mywellness.api.model.ClientType
import com.solnotor.mywellness.api.model.HomeContent
import com.solnotor.mywellness.api.model.Language
import com.solnotor.mywellness.api.model.MembershipResponse
import com.solnotor.mywellness.api.model.TimeZoneInfo
import com.solnotor.mywellness.api.model.SocialProfile
import com.solnotor.mywellness.api.model.UserProfile
import com.solnotor.mywellness.api.model.UserSession
import com.solnotor.mywellness.workout.model2.ActivityStatistics
import com.solnotor.mywellness.workout.model2.SportType
import com.solnotor.mywellness.workout.model2.TrackingActivityResult
import com.solnotor.mywellness.workout.model2.WorkoutItem
import com.solnotor.mywellness.v2.data.user.local.UserStorage
import com.solnotor.mywellness.v2.data.user.local.model.FacilityTile
import com.solnotor.mywellness.v2.data.user.local.model.FeedbackTopic
import com.solnotor.mywellness.v2.data.user.local.model.UserActionPlan
import com.solnotor.mywellness.v2.data.user.local.model.BiometricMeasure as UserBiometricsMeasurement
import com.solnotor.mywellness.v2.data.user.local.model.UserCounter
import com.solnotor.mywellness.v2.data.user.local.model.UserProfile as UserFacility
import com.solnotor.mywellness.v2.data.user.local.model.Language as UserLanguage
import com.solnotor.mywellness.v2.data.user.local.model.LeaderboardSumUp
import com.solnotor.mywellness.v2.data.user.local.model.UserProfileEntity
import com.solnotor.mywellness.v2.data.user.local.model.TimeZone as UserTimeZone
import com.solnotor.mywellness.v2.data.user.local.activity.OutdoorActivity
import com.solnotor.mywellness.v2.data.user.local.activity.GpsPoint as OutdoorGpsPoint
import com.solnotor.mywellness.v2.data.user.local.activity.HrPoint as OutdoorHrPoint
import com.solnotor.mywellness.v2.data.user.local.activity.HrZone as OutdoorHrZone
import com.solnotor.mywellness.v2.data.user.local.activity.ActivityEntity
import com.solnotor.mywellness.v2.data.user.local.activity.TrackingActivity
import com.solnotor.mywellness.contextutil.getDomain
import kotlinx.coroutines.Dispatchers
import java.util.ArrayList
import java.util.Date

/**
 * appContext is public so the Resource classes built with this repository can use it; storage and
 * service are passed up to BaseRepository, and every method works through them.
 */
open class BaseUserRepository(
    val appContext: Context,
    storage: UserStorage,
    service: MyWellnessService
) :
    BaseRepository<UserStorage, MyWellnessService>(storage, service) {

    init {
        // instance is not kept
        MutableLiveData<Any>()
    }

    /**
     * Builds the tile resource for one facility. The server's home content becomes FacilityTile
     * rows; a suggested-classes tile is added, and the rows are filtered by the given action ids
     * and the portal mode before they are stored. The action ids come from getFacilityUserActions.
     */
    private fun buildFacilityTiles(facilityId: String, tileIds: List<String>, isMemberportal: Boolean, forceReload: Boolean) =
        object : NetworkBoundResource<List<FacilityTile>, HomeContent>(forceReload) {
            override suspend fun createCall(): ApiResult<HomeContent> =
                service.getHomeContent(facilityId)

            override suspend fun loadFromDb(): List<FacilityTile> =
                storage.getFacilityTiles(facilityId)

            override suspend fun shouldFetch(data: List<FacilityTile>?): Boolean =
                data.isNullOrEmpty() || data.last().isLastUpdateBeforeNow()

            override suspend fun saveCallResult(item: HomeContent) {
                // facilityTiles is the mutable list that gets the insert and the removals, while
                // tiles stays unchanged for finding the timetable index.
                val facilityTiles = mutableListOf<FacilityTile>()
                val apiTiles = item.tiles
                val tiles = if (apiTiles != null) {
                    // Position follows the server order, starting at 0. A null entry still becomes
                    // a tile, with empty strings and isActive false.
                    apiTiles.mapIndexed { index, it ->
                        FacilityTile(
                            position = index,
                            type = it?.type ?: "",
                            isVisible = it?.isVisible ?: false,
                            header = it?.header ?: "",
                            title = it?.title ?: "",
                            description = it?.description ?: "",
                            pictureUrl = it?.pictureUrl ?: "",
                            action = it?.action ?: "",
                            actionType = it?.actionType ?: "",
                            facilityId = facilityId,
                            promotionalPics = item.promotionalPictures.takeIf { pictures ->
                                pictures != null && "PromotionalPictures" == it?.type
                            } ?: arrayListOf(),
                            descriptionSharingPage = it?.descriptionSharingPage ?: ""
                        )
                    }
                } else {
                    // With no tiles in the response, a fixed default set is stored instead. Only
                    // WorkoutOfTheDay starts inactive, and these tiles have no position set here.
                    arrayOf(
                        FacilityTile(type = "WorkoutOfTheDay", isVisible = false, facilityId = facilityId),
                        FacilityTile(type = "Challenges", isVisible = true, facilityId = facilityId),
                        FacilityTile(type = "Outdoor", isVisible = true, facilityId = facilityId),
                        FacilityTile(type = "SuggestedPrograms", isVisible = true, facilityId = facilityId),
                        FacilityTile(type = "GetTrainingProgram", isVisible = true, facilityId = facilityId),
                        FacilityTile(type = "ThirdParties", isVisible = true, facilityId = facilityId),
                        FacilityTile(type = "Leaderboard", isVisible = true, facilityId = facilityId),
                        FacilityTile(type = "MovesInstructions", isVisible = true, facilityId = facilityId),
                        FacilityTile(type = "MovergyInstructions", isVisible = true, facilityId = facilityId)
                    ).toList()
                }
                facilityTiles.addAll(tiles)
                // Only a visible ClassTimetable tile counts; an inactive one gets no
                // suggested-classes tile.
                val classTimeTablePosition = tiles.indexOfFirst { it.type == "ClassTimetable" && it.isVisible }
                // The new tile is inserted at the timetable's own list index, so it comes before
                // the timetable in the list while its position field is index + 1. Example: a
                // visible timetable at index 3 puts the suggested classes at list index 3 with
                // position 4, and the timetable moves to index 4. Only the server branch can reach
                // this, because the default set has no timetable.
                if (classTimeTablePosition != -1) {
                    // we have the class timetable tile, add after this tile a suggested classes tile
                    facilityTiles.add(
                        classTimeTablePosition, FacilityTile(
                            position = classTimeTablePosition + 1, type = "SuggestedClasses", isVisible = true, facilityId = facilityId
                        )
                    )
                }
                // Each flag is true when the matching action id appears in tileIds, so the set of
                // removed tiles depends on the user's facility actions.
                val disabledActions = FilterDisabledActions(
                    tileIds.contains("tp_wizard"),
                    tileIds.contains("view_challenge"),
                    tileIds.contains("lead_generation"),
                    tileIds.contains("view_video_on_demand")
                )
                // Removal runs after the insert, so the suggested-classes tile is dropped too if
                // the filter matches it.
                facilityTiles.removeAll(disabledActions)
                // Tiles that MemberPortalFilter marks as member-portal tiles are dropped unless
                // the caller is in member-portal mode.
                if (!isMemberportal) {
                    facilityTiles.removeAll { MemberPortalFilter(it) }
                }
                // Filtering happens before saving, so the stored list already has disabled and
                // member-portal tiles removed and loadFromDb returns it without filtering again.
                storage.setFacilityTiles(facilityTiles)
            }
        }.asLiveData()

    /**
     * Tiles are built in two stages: the facility user actions load first, and only then is the
     * tile resource started with those action ids. The mediator emits loading until the tiles
     * arrive.
     */
    fun getFacilityTiles(facilityId: String, isMemberportal: Boolean, reloadIfNeeded: Boolean): LiveData<Resource<List<FacilityTile>>> =
        MediatorLiveData<Resource<List<FacilityTile>>>().let { mediator ->
            mediator.value = Resource.loading()
            // This source is never removed. Each further success from the actions resource calls
            // addSource again with a new tile resource.
            mediator.addSource(getFacilityUserActions(facilityId, reloadIfNeeded), object : ResourceObserver<List<String>>() {
                // an error that still carries data is handled as a success
                override fun onError(data: List<String>?, message: String) {
                    // An error that still carries data continues with that data; only an error
                    // with no data ends in an error state.
                    if (data != null) {
                        onSuccess(data)
                    } else {
                        // With neither action data nor actions, the tiles are never requested and
                        // the mediator ends in error.
                        mediator.value = Resource.error(message, null)
                    }
                }

                override fun onSuccess(data: List<String>) {
                    // The tile resource is built only at this point, because its filtering needs
                    // the action ids that just arrived.
                    mediator.addSource(
                        buildFacilityTiles(facilityId, data, isMemberportal, reloadIfNeeded),
                        object : ResourceObserver<List<FacilityTile>>() {
                            override fun onError(data: List<FacilityTile>?, message: String) {
                                // An error that carries cached tiles is shown as success with
                                // those tiles.
                                if (data != null) {
                                    onSuccess(data)
                                } else {
                                    mediator.value = Resource.error(message, null)
                                }
                            }

                            override fun onSuccess(data: List<FacilityTile>) {
                                mediator.value = Resource.success(data)
                            }
                        })
                }
            })
            // Returned with loading already set, so an observer sees loading at once, before
            // either source has emitted.
            mediator
        }


    /**
     * reloadIfNeeded defaults to false, and the same value fills both boolean parameters of
     * FacilityUserActionsResource.
     */
    fun getFacilityUserActions(facilityId: String, reloadIfNeeded: Boolean = false): LiveData<Resource<List<String>>> =
        FacilityUserActionsResource(this, facilityId, reloadIfNeeded, reloadIfNeeded).asLiveData()

    /**
     * The server answers with a list of last measurements for the type, and all of it is saved, so
     * one fetch can store several measurements while only the one for this type is read back.
     */
    fun getLastBiometricsMeasurement(type: BiometricType) = object :
        NetworkBoundResource<UserBiometricsMeasurement, List<DetailedBiometricMeasurement>>() {
        override suspend fun createCall() =
            service.getLastMeasurements(type)

        override suspend fun loadFromDb() =
            storage.getLastBiometricsMeasurement(type)

        // Fetches when nothing is stored or when isLastUpdateNotPast reports true for the stored
        // measurement.
        override suspend fun shouldFetch(data: UserBiometricsMeasurement?) =
            data == null || data.isLastUpdateNotPast()

        override suspend fun saveCallResult(item: List<DetailedBiometricMeasurement>) {
            // Every returned measurement is converted and stored together in one call.
            val measures = item.mapTo(ArrayList()) {
                it.toBiometricMeasure()
            }
            storage.addOrUpdateBiometricsMeasurement(measures)
        }
    }.asLiveData()

    /**
     * fromCache is passed to both boolean parameters of ActivitiesResource.
     */
    fun getActivitiesBetween(startDate: Date, endDate: Date, fromCache: Boolean) =
        ActivitiesResource(this, startDate, endDate, fromCache, fromCache).asLiveData()

    /**
     * The activity is looked up by id within pageNumber, and a fetch asks the service for that
     * page, so a refresh rewrites the page that should hold the id.
     */
    fun getActivity(id: String, pageNumber: Int, reloadIfNeeded: Boolean) =
        object : NetworkBoundResource<ActivityEntity, List<WorkoutItem>>(reloadIfNeeded) {
            override suspend fun createCall() =
                service.getWorkouts(pageNumber, pageNumber)

            override suspend fun loadFromDb() =
                storage.getActivity(id, pageNumber)

            // A stored activity is never refreshed here; the network is used only when storage
            // returns null, unless reloadIfNeeded forces it.
            override suspend fun shouldFetch(data: ActivityEntity?) = data == null

            override suspend fun saveCallResult(item: List<WorkoutItem>) {
                // The whole page is replaced under pageNumber, not just the activity with this id.
                storage.updateActivities(item.toActivities(), pageNumber)
            }
        }.asLiveData()

    /**
     * The steps run in a fixed order: profile update, profile upload, optional picture upload,
     * then a forced reload of the profile. The first failure stops the chain and emits an error
     * with an empty message when none is available.
     */
    fun updateProfile(profile: UserProfileEntity, file: Uri? = null) =
        liveData<Resource<Boolean?>>(context = Dispatchers.IO) {
            // Loading is emitted before any call, so progress shows during all steps.
            emit(Resource.loading())
            // Each step's response is matched on its own. A non-success result is cast with as?,
            // so a result that is neither success nor ApiErrorResponse gives an empty message
            // instead of an exception.
            when (val response = service.updateUserProfile(profile)) {
                is ApiSuccessResponse -> {
                    when (val response2 = service.saveUserSettings(profile)) {
                        is ApiSuccessResponse -> {
                            // The elvis branch runs only when file is null, because the let block
                            // always yields a non-null value (the emitSource handle or Unit); with
                            // no file, the chain goes straight to the profile reload.
                            file?.let {
                                // Uses the Uri path, so the call assumes a Uri that has a path.
                                when (val response4 = service.uploadPicture(file.path!!)) {
                                    is ApiSuccessResponse -> {
                                        // After every step succeeds, the result follows the
                                        // reloaded profile, mapped through LoadingStateMapper,
                                        // instead of emitting success directly.
                                        emitSource(getUserProfile(true).map { LoadingStateMapper().apply(it) })
                                    }
                                    else -> emit(Resource.error((response4 as? ApiErrorResponse)?.message() ?: "", null))
                                }
                            } ?: emitSource(getUserProfile(true).map { LoadingStateMapper().apply(it) })
                        }
                        else -> emit(Resource.error((response2 as? ApiErrorResponse)?.message() ?: "", null))
                    }
                }
                else -> emit(Resource.error((response as? ApiErrorResponse)?.message() ?: "", null))
            }

        }

    fun getUserProfile(reload: Boolean = false) = object :
        NetworkBoundResource<UserProfileEntity, Pair<UserProfile?, SocialProfile?>>(reload) {
        override suspend fun createCall(): ApiResult<Pair<UserProfile?, SocialProfile?>> =
            service.getUserProfileWithExtendedProfile(appContext.getDomain())

        // Fetches when nothing is stored or when isLastUpdateExpired reports true; a reload flag
        // such as the true from updateProfile fetches regardless.
        override suspend fun shouldFetch(data: UserProfileEntity?) =
            data == null || data.isLastUpdateExpired()

        override suspend fun loadFromDb(): UserProfileEntity? =
            storage.getUserProfile()

        // The stored profile is built from both the basic and the extended profile data.
        override suspend fun saveCallResult(item: Pair<UserProfile?, SocialProfile?>) =
            storage.saveUserProfile(item.first!!.toUserProfile(item.second!!))
    }.asLiveData()

    fun getAvailableTimeZones(reloadIfNeeded: Boolean = false) = object :
        NetworkBoundResource<List<UserTimeZone>, List<TimeZoneInfo>>(reloadIfNeeded) {
        override suspend fun createCall() =
            service.getTimeZones()

        override suspend fun saveCallResult(item: List<TimeZoneInfo>) {
            val timezones = item.mapTo(ArrayList()) {
                it.toTimeZone()
            }
            storage.setTimeZones(timezones)
        }

        // An empty stored list counts as missing, so a first fetch that saved nothing is tried
        // again on the next call.
        override suspend fun shouldFetch(data: List<UserTimeZone>?) =
            data == null || data.isEmpty()

        override suspend fun loadFromDb() = storage.getTimeZones()
    }.asLiveData()


    fun getMembershipData(facilityId: String): LiveData<Resource<MembershipResponse>> =
        liveData(context = Dispatchers.IO) {
            emit(Resource.loading())

            // The else branch casts with as, so a result that is not an ApiErrorResponse throws
            // ClassCastException inside the block; the other one-time calls below that cast with
            // as behave the same.
            when (val response = service.getMembershipData(facilityId)) {
                is ApiSuccessResponse -> emit(Resource.success(response.body))
                else -> emit(Resource.error((response as ApiErrorResponse).message(), null))
            }
        }

    /**
     * Sends the done count for one plan item on one date; the response is mapped to that day's
     * plan and saved before it is emitted.
     */
    fun markActionPlanHasDone(id: String, date: Date, timesDone: Int): LiveData<Resource<UserActionPlan>> =
        liveData(context = Dispatchers.IO) {
            emit(Resource.loading())
            // The error type is matched first, and every other result is taken as success and cast
            // to ApiSuccessResponse.
            when (val response = service.setActionPlanItemDone(id, date, timesDone)) {
                is ApiErrorResponse -> emit(Resource.error(response.message(), null))
                else -> {
                    // The server result is turned into the plan for the given date before it is
                    // stored.
                    val updatedActionPlan = (response as ApiSuccessResponse).body.toDailyUserActionPlan(date)
                    // The plan is saved before the lookup below, so the lookup finds the saved
                    // row; when the lookup by the plan's id finds nothing, the mapped plan is
                    // emitted instead.
                    storage.addOrUpdateUserActionPlan(updatedActionPlan)
                    // prefer the stored version of the action plan
                    emit(Resource.success(storage.getActionPlanByLocalId(updatedActionPlan.id) ?: updatedActionPlan))
                }
            }
        }

    fun getOutdoorActivity(id: String) =
        object : NetworkBoundResource<OutdoorActivity, TrackingActivityResult>() {
            override suspend fun createCall(): ApiResult<TrackingActivityResult> =
                service.getTrackingActivityResult(id)

            override suspend fun loadFromDb(): OutdoorActivity? =
                storage.getOutdoorActivity(id)

            // Only a missing activity leads shouldFetch to fetch; a stored one is not fetched
            // again by this check.
            override suspend fun shouldFetch(data: OutdoorActivity?): Boolean =
                data == null

            override suspend fun saveCallResult(item: TrackingActivityResult) {
                // The shared save also writes the GPS, heart-rate and zone tables, so the other
                // outdoor getters can later find their data stored.
                saveOutdoorActivity(id, item)
            }

        }.asLiveData()

    /**
     * Saves the activity row first, then GPS points, heart-rate points and zones, all keyed by
     * activityId. All four NetworkBoundResources below share this save, so a fetch for any one of
     * them fills every table.
     */
    private suspend fun saveOutdoorActivity(activityId: String, item: TrackingActivityResult) {
        // A missing post message becomes an empty name and missing physical data an empty list;
        // cyclingActivity is true only when the distance type's string equals that of
        // SportType.Cycling.
        val outdoorActivity = OutdoorActivity(
            id = activityId,
            name = item.postMessage ?: "",
            performedDate = item.performedDate,
            physicalProperty = item.displayPerformedPhysicalActivityData?.data?.map { value ->
                value.toPhysicalProperty()
            }.orEmpty(),
            cyclingActivity = SportType.Cycling.toString() == item.distanceType?.toString()
        )
        // The activity row is written first, and every later row carries its id as activityId.
        storage.addOrUpdateOutdoorActivity(outdoorActivity)
        // A missing path stores an empty list of GPS points.
        val gpsPoints = item.path?.mapIndexedTo(ArrayList(), { index, path ->
            OutdoorGpsPoint(
                id = "$activityId-$index",
                activityId = outdoorActivity.id,
                timestamp = path.time.toLong(),
                latitude = path.latitude,
                longitude = path.longitude,
                altitude = path.altitude,
                distance = path.distance
            )
        }) ?: emptyList()
        // GPS ids join the activity id and the list index, for example "a1-0" and "a1-1", so
        // saving the same activity again gives the same ids.
        storage.addOutdoorGpsPoints(gpsPoints)
        val hrPoints = ArrayList<OutdoorHrPoint>()
        // Each heart-rate sample is stored with its index in the sample list as its point.
        // Example: samples [120, 125] give points 0 and 1.
        item.hrSamples?.samples?.forEachIndexed { index, value ->
            hrPoints.add(
                OutdoorHrPoint(
                    id = "$activityId-$index",
                    activityId = outdoorActivity.id,
                    heartRate = value,
                    index = index
                )
            )

        }
        // The heart-rate list is written even when empty, because missing samples leave it empty
        // rather than null.
        storage.addOutdoorHrPoints(hrPoints)
        // Zone ids are rebuilt from the activity id and the zone's index in the mapped list,
        // replacing whatever id toHrZones gave.
        val hrZones = item.hrZones?.let { it ->
            it.toHrZones(activityId, appContext).mapIndexed { index, zone -> zone.copy(id = "$activityId-$index") }
        }
        // Zones are saved only when the response has them; otherwise nothing is written to the
        // zone table.
        hrZones?.let { storage.addHrZones(it) }
    }


    /**
     * Fetches the same tracking result as getOutdoorActivity and saves it through
     * saveOutdoorActivity, then reads back only the GPS points.
     */
    fun getOutdoorGpsPoints(id: String) =
        object : NetworkBoundResource<List<OutdoorGpsPoint>, TrackingActivityResult>() {
            override suspend fun createCall(): ApiResult<TrackingActivityResult> =
                service.getTrackingActivityResult(id)

            override suspend fun loadFromDb(): List<OutdoorGpsPoint> =
                storage.getOutdoorGpsPoints(id)

            // Storage answers an empty list for an activity not stored yet, which is fetched too.
            override suspend fun shouldFetch(data: List<OutdoorGpsPoint>?): Boolean =
                data.isNullOrEmpty()

            override suspend fun saveCallResult(item: TrackingActivityResult) {
                saveOutdoorActivity(id, item)
            }

        }.asLiveData()

    /**
     * Same flow as the GPS getter, but reads heart-rate points; a response with no samples leaves
     * the list empty, so every call fetches again.
     */
    fun getOutdoorHrPoints(id: String) =
        object : NetworkBoundResource<List<OutdoorHrPoint>, TrackingActivityResult>() {
            override suspend fun createCall(): ApiResult<TrackingActivityResult> =
                service.getTrackingActivityResult(id)

            override suspend fun loadFromDb(): List<OutdoorHrPoint> =
                storage.getOutdoorHrPoints(id)

            override suspend fun shouldFetch(data: List<OutdoorHrPoint>?): Boolean =
                data.isNullOrEmpty()

            override suspend fun saveCallResult(item: TrackingActivityResult) {
                saveOutdoorActivity(id, item)
            }

        }.asLiveData()

    /**
     * Zones are written only when the response has them, so an activity without zones keeps an
     * empty list and is fetched again on each call.
     */
    fun getHrZones(id: String) =
        object : NetworkBoundResource<List<OutdoorHrZone>, TrackingActivityResult>() {
            override suspend fun createCall(): ApiResult<TrackingActivityResult> =
                service.getTrackingActivityResult(id)

            override suspend fun loadFromDb(): List<OutdoorHrZone> =
                storage.getHrZones(id)

            override suspend fun shouldFetch(data: List<OutdoorHrZone>?): Boolean =
                data.isNullOrEmpty()

            override suspend fun saveCallResult(item: TrackingActivityResult) {
                saveOutdoorActivity(id, item)
            }

        }.asLiveData()

    fun sendUserFeedback(
        facilityId: String,
        feedback: String,
        topic: FeedbackTopic,
        score: Int?,
        reaction: Int?,
        value: Int?,
        notificationChannel: Int?,
        type: ClientType
    ) =
        liveData(context = Dispatchers.IO) {
            emit(Resource.loading())
            when (val response =
                service.sendFeedback(facilityId, feedback, topic, score, reaction, value, notificationChannel, type)) {
                is ApiSuccessResponse -> {
                    // The feedback response body is emitted as success, and nothing is saved
                    // locally.
                    emit(Resource.success(response.body))
                }
                else -> emit(Resource.error((response as ApiErrorResponse).message(), null))
            }
        }


    /**
     * The reload flag fills both boolean parameters of SyncCoachesResource, and a null facilityId
     * is passed on unchanged; getCoach below passes its flag twice the same way.
     */
    fun getCoaches(reloadIfNeeded: Boolean, facilityId: String?) =
        SyncCoachesResource(this, facilityId, reloadIfNeeded, reloadIfNeeded).asLiveData()

    fun getCoach(userId: String, reloadIfNeeded: Boolean) =
        CoachResource(this, userId, reloadIfNeeded, reloadIfNeeded).asLiveData()

    /**
     * Built with true and with shouldFetch always true, so every observation fetches the
     * statistics again.
     */
    fun getUserCounter() = object :
        NetworkBoundResource<UserCounter, ActivityStatistics>(true) {
        override suspend fun createCall(): ApiResult<ActivityStatistics> =
            service.getActivityStatistics()

        override suspend fun loadFromDb() =
            storage.getUserCounter()

        override suspend fun saveCallResult(item: ActivityStatistics) {
            // The statistics are mapped to one UserCounter before saving.
            storage.updateUserCounter(item.toUserCounter())
        }

        // The stored counter is still loaded first and shown until the fetch completes.
        override suspend fun shouldFetch(data: UserCounter?): Boolean = true

    }.asLiveData()

    fun getAvailableLanguages(reloadIfNeeded: Boolean = false) = object : NetworkBoundResource<List<UserLanguage>, List<Language>>(reloadIfNeeded) {
        override suspend fun createCall(): ApiResult<List<Language>> = service.getLanguages()

        override suspend fun loadFromDb(): List<UserLanguage> = storage.getLanguages()

        // Languages are fetched only when none are stored, unless reloadIfNeeded forces it.
        override suspend fun shouldFetch(data: List<UserLanguage>?): Boolean = data == null || data.isEmpty()

        override suspend fun saveCallResult(item: List<Language>) {
            // The whole language list is replaced with the mapped results.
            storage.setLanguages(item.mapTo(ArrayList()) { it.toLanguage() })
        }
    }.asLiveData()

    fun getFacilityUserPrivacyPolicy(facilityId: String) =
        liveData(context = Dispatchers.IO) {
            emit(Resource.loading())

            // Only the privacySettings part of the facility user data is emitted; the rest of the
            // body is dropped.
            when (val response = service.getFacilityUserData(facilityId)) {
                is ApiSuccessResponse -> emit(Resource.success(response.body.privacySettings))
                else -> emit(Resource.error((response as ApiErrorResponse).message(), null))
            }
        }

    fun updateFacilityUserPrivacyPolicy(facilityId: String, userPrivacyMap: Map<String, Boolean>) =
        liveData(context = Dispatchers.IO) {
            emit(Resource.loading())

            // The whole privacy map is sent in one call, and the response body is emitted as it
            // is, with nothing stored locally.
            when (val response = service.saveUserPrivacy(facilityId, userPrivacyMap)) {
                is ApiSuccessResponse -> emit(Resource.success(response.body))
                else -> emit(Resource.error((response as ApiErrorResponse).message(), null))
            }
        }

    /**
     * Deletes on the server only; the stored activity tables are not touched here, so their cached
     * rows remain.
     */
    fun deleteTrackedActivity(id: String): LiveData<Resource<Boolean>> =
        liveData(context = Dispatchers.IO) {
            emit(Resource.loading())

            when (val response = service.deletePerformedActivity(id)) {
                is ApiSuccessResponse -> emit(Resource.success(response.body))
                else -> emit(Resource.error((response as ApiErrorResponse).message(), null))
            }
        }

    fun getLoginStatus() =
        liveData<Resource<UserSession>>(context = Dispatchers.IO) {
            emit(Resource.loading())
            // Every non-success result becomes an error with an empty message; no cast is made, so
            // an unexpected result type cannot throw here.
            when (val response = service.getLoginStatus()) {
                is ApiSuccessResponse -> emit(Resource.success(response.body))
                else -> emit(Resource.error("", null))
            }

        }

    fun getTrackingActivity(calendarEventId: String, date: Date, refresh: Boolean) =
        object : NetworkBoundResource<TrackingActivity, TrackingActivityResult>(refresh) {
            // The calendar event id and date are the key both for the service call and for the
            // storage lookup.
            override suspend fun createCall(): ApiResult<TrackingActivityResult> =
                service.getTrackingActivityResultByLogBook(calendarEventId, date)

            override suspend fun loadFromDb(): TrackingActivity? =
                storage.getTrackingActivity(calendarEventId, date)

            // Stored tracking activities are reused; only a missing one is fetched, unless refresh
            // is set.
            override suspend fun shouldFetch(data: TrackingActivity?): Boolean =
                data == null

            override suspend fun saveCallResult(item: TrackingActivityResult) {
                // The result is saved under the calendar event id, which ties it to the lookup in
                // loadFromDb.
                val trackingActivity = item.toTrackingActivity(calendarEventId)
                storage.addTrackingActivity(trackingActivity)
            }
        }.asLiveData()


    fun isEventRated(partitionDate: Int, calendarEventId: String) =
        liveData(context = Dispatchers.IO) {
            emit(Resource.loading())

            // The result is false only when rating is enabled and no vote is recorded; for
            // example, ratingEnabled true with an empty votes list gives false, and a rating with
            // one vote gives true.
            when (val response = service.getCalendarEventParticipation(partitionDate, calendarEventId)) {
                is ApiSuccessResponse -> {
                    val content = response.body
                    // a missing or false flag counts as rated
                    emit(Resource.success(content.ratingEnabled == null || content.ratingEnabled == false || (content.rating != null && !content.rating.votes.isNullOrEmpty())))
                }
                else -> emit(Resource.error((response as ApiErrorResponse).message(), null))
            }
        }

    fun getUsersCanBeMySelf() =
        liveData(context = Dispatchers.IO) {
            emit(Resource.loading())

            // usersThatCanBeMySelf is read inside the block, so the call runs on the IO
            // dispatcher; failures give an error with an empty message.
            when (val response = service.usersThatCanBeMySelf) {
                is ApiSuccessResponse -> emit(Resource.success(response.body))
                else -> emit(Resource.error("", null))
            }
        }

    fun getLeaderboard(facilityId: String, pageIndex: Int, top: Int): LiveData<Resource<ChallengeRanking>> =
        liveData(context = Dispatchers.IO) {
            emit(Resource.loading())

            // error is called with the message alone here, while the other calls also pass null
            // data.
            when (val response = service.getLeaderboardPage(facilityId, pageIndex, top)) {
                is ApiSuccessResponse -> emit(Resource.success(response.body))
                else -> emit(Resource.error((response as ApiErrorResponse).message()))
            }
        }

    /**
     * Each page of one race's leaderboard is fetched with the given pageIndex and top and emitted
     * without caching.
     */
    fun getUserLeaderboardByRace(raceId: String, pageIndex: Int, top: Int): LiveData<Resource<ActivityLeaderboard>> =
        liveData(context = Dispatchers.IO) {
            emit(Resource.loading())

            when (val response = service.getActivityLeaderboard(raceId, pageIndex, top)) {
                is ApiSuccessResponse -> emit(Resource.success(response.body))
                else -> emit(Resource.error((response as ApiErrorResponse).message(), null))
            }
        }

    /**
     * privacySettings is sent in the same call as the join.
     */
    fun joinFacility(facilityId: String, privacySettings: Map<String, Boolean>) =
        liveData(context = Dispatchers.IO) {
            emit(Resource.loading())

            when (val response = service.joinFacility(facilityId, privacySettings)) {
                is ApiSuccessResponse -> emit(Resource.success(response.body))
                else -> emit(Resource.error((response as ApiErrorResponse).message(), null))
            }
        }

    /**
     * The force flag goes to the server unchanged, and the response body becomes the result.
     */
    fun leaveFacility(facilityId: String, force: Boolean): LiveData<Resource<Boolean>> =
        liveData(context = Dispatchers.IO) {
            emit(Resource.loading())

            when (val response = service.leaveFacility(facilityId, force)) {
                is ApiSuccessResponse -> emit(Resource.success(response.body))
                else -> emit(Resource.error((response as ApiErrorResponse).message(), null))
            }
        }

    /**
     * These three facility-action helpers hand the repository itself to separate resource classes,
     * each built anew per call.
     */
    fun setFacilityUserAction(facilityId: String, userAction: String) =
        FacilityActionsResource(this, facilityId, userAction).asLiveData()

    fun getFacilityUserAction(facilityId: String) =
        FacilityActionsListResource(this, facilityId).asLiveData()

    fun isFacilityUserActionSet(facilityId: String) =
        JoinedFacilityResource(this, facilityId).asLiveData()

    /**
     * Fetches the extended profile alone and does not store it; getUserProfile stores it only
     * combined with the basic profile.
     */
    fun getUserExtendedProfile(): LiveData<Resource<SocialProfile>> =
        liveData(context = Dispatchers.IO) {
            emit(Resource.loading())

            when (val response = service.getExtendedProfile()) {
                is ApiSuccessResponse -> emit(Resource.success(response.body))
                else -> emit(Resource.error((response as ApiErrorResponse).message(), null))
            }
        }

    /**
     * reloadIfNeeded fills both boolean parameters of ActionPlanDailyResource.
     */
    fun getUserActionPlans(date: Date, reloadIfNeeded: Boolean) =
        ActionPlanDailyResource(this, date, reloadIfNeeded, reloadIfNeeded).asLiveData()

    fun getCachedLeaderboard(facilityId: String, refresh: Boolean) =
        object :
            NetworkBoundResource<LeaderboardSumUp, LeaderboardSumUp>(
                refresh
            ) {
            override suspend fun createCall(): ApiResult<LeaderboardSumUp> =
                service.getMyLeaderboard(facilityId)

            override suspend fun loadFromDb(): LeaderboardSumUp? =
                storage.getLeaderboard()

            // Apart from a missing summary, storage's mustUpdateLeaderboard decides when to fetch.
            // It takes no facilityId, and loadFromDb also reads a single stored leaderboard
            // whatever the facility.
            override suspend fun shouldFetch(data: LeaderboardSumUp?): Boolean =
                data == null || storage.mustUpdateLeaderboard()

            override suspend fun saveCallResult(item: LeaderboardSumUp) {
                // The server object is stored as it is, with no mapping.
                storage.setLeaderboard(item)
            }
        }.asLiveData()


    /**
     * The defaults are an empty filterFacilityId, false withTrainingProgram and a null filter, and
     * withTrainingProgram fills both boolean parameters of UserFacilitiesResource.
     */
    fun getUserFacilities(filterFacilityId: String = "", withTrainingProgram: Boolean = false, filter: UserFacility.ClubType? = null) =
        UserFacilitiesResource(this, filterFacilityId, filter, withTrainingProgram, withTrainingProgram).asLiveData()

}
