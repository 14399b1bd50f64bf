package com.solnotor.mywellness.api.service2

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import android.util.Log
import com.solnotor.mywellness.app.common.R
import com.solnotor.mywellness.app.common.data.leaderboard.LeaderboardItem
import com.solnotor.mywellness.api.application.ApplicationClient
import com.solnotor.mywellness.api.application.FacilityApi
import com.solnotor.mywellness.api.application.UserApiClient
import com.solnotor.mywellness.core.api.account.model.AppInfo
import com.solnotor.mywellness.core.api.account.model.CalendarEvent
import com.solnotor.mywellness.core.api.account.model.ExtendedProfile
import com.solnotor.mywellness.api.model.Facility
import com.solnotor.mywellness.core.api.account.model.FacilityAreaData
import com.solnotor.mywellness.api.model.FacilityDetails
import com.solnotor.mywellness.core.api.account.model.FeedbackType
import com.solnotor.mywellness.api.model.FullUserProfile
import com.solnotor.mywellness.api.model.HomeContent
import com.solnotor.mywellness.api.model.Language
import com.solnotor.mywellness.api.model.MemberInfo
import com.solnotor.mywellness.api.model.Participation
import com.solnotor.mywellness.core.api.account.model.UserApplication
import com.solnotor.mywellness.core.api.account.model.UserFacilitySettings
import com.solnotor.mywellness.api.model.UserProfile
import com.solnotor.mywellness.api.model.UserSession
import com.solnotor.mywellness.core.api.account.service.application.request.AppsRequest
import com.solnotor.mywellness.api.request.BaseJsonRequest
import com.solnotor.mywellness.core.api.account.service.application.request.DomainTokenRequest
import com.solnotor.mywellness.core.api.account.service.facility.request.AppCustomizationRequest
import com.solnotor.mywellness.core.api.account.service.facility.request.HomeContentRequest
import com.solnotor.mywellness.api.request2.AppFilterRequest
import com.solnotor.mywellness.api.request2.CalendarEventRequest
import com.solnotor.mywellness.api.request2.ChainTokenRequest
import com.solnotor.mywellness.api.request.events.DomainRequest
import com.solnotor.mywellness.core.api.account.service.user.request.FacilityDetailsRequest
import com.solnotor.mywellness.api.request2.FacilityPrivacyRequest
import com.solnotor.mywellness.api.request2.FacilitySettingsRequest
import com.solnotor.mywellness.core.api.account.service.user.request.FacilityUserRequest
import com.solnotor.mywellness.core.api.account.service.user.request.FacilityVisibilityRequest
import com.solnotor.mywellness.api.request2.FeedbackRequest
import com.solnotor.mywellness.core.api.account.service.user.request.MySelfUsersRequest
import com.solnotor.mywellness.api.request2.PictureRequest
import com.solnotor.mywellness.core.api.account.service.user.request.SaveExtendedProfileRequest
import com.solnotor.mywellness.core.api.account.service.user.request.UserApplicationsRequest
import com.solnotor.mywellness.core.api.account.service.user.request.UserPrivacyRequest
import com.solnotor.mywellness.api.request2.UserProfileRequest
import com.solnotor.mywellness.biometrics.BiometricType
import com.solnotor.mywellness.biometrics.DetailedBiometricMeasurement
import com.solnotor.mywellness.measurement.service.request.LastMeasurementsRequest
import com.solnotor.mywellness.core.api.challenges.client.ChallengeCategoriesClient
import com.solnotor.mywellness.challenges.api.ChallengesApiClient
import com.solnotor.mywellness.challenge.model.ActivityRecord
import com.solnotor.mywellness.core.api.challenges.model.Challenge
import com.solnotor.mywellness.challenge.model.ChallengeRanking
import com.solnotor.mywellness.challenge.model.ChallengeSummary
import com.solnotor.mywellness.core.api.challenges.model.RankingItem
import com.solnotor.mywellness.core.api.challenges.model.RecordCategory
import com.solnotor.mywellness.core.api.challenges.service.category.request.CategoriesRequest
import com.solnotor.mywellness.core.api.challenges.service.challenge.request.ActivityRecordsRequest
import com.solnotor.mywellness.core.api.challenges.service.challenge.request.ChallengeListRequest
import com.solnotor.mywellness.core.api.challenges.service.challenge.request.FacilityChallengesRequest
import com.solnotor.mywellness.core.api.challenges.service.challenge.request.MyLeaderboardRequest
import com.solnotor.mywellness.core.api.challenges.service.challenge.request.RankingItemsRequest
import com.solnotor.mywellness.sdk.android.arch.core.ApiErrorResponse
import com.solnotor.mywellness.sdk.android.arch.core.ApiResult
import com.solnotor.mywellness.core.api.common.service.ApiEnvironment
import com.solnotor.mywellness.livedata.BaseApiClient
import com.solnotor.mywellness.livedata.ResponseMapper
import com.solnotor.mywellness.api.leaderboard.LeaderboardClient
import com.solnotor.mywellness.webservice.client.PerformedActivityClient
import com.solnotor.mywellness.webservice.client.TrainingApiClient
import com.solnotor.mywellness.workout.model2.ActionPlanItem
import com.solnotor.mywellness.workout.model2.ActivityStatistics
import com.solnotor.mywellness.workout.model2.DataSource
import com.solnotor.mywellness.core.api.training.model.TrackedActivity
import com.solnotor.mywellness.workout.model2.TrackingActivityResult
import com.solnotor.mywellness.core.api.training.model.TrainingProgram
import com.solnotor.mywellness.workout.model2.WorkoutItem
import com.solnotor.mywellness.core.api.training.service.activity.request.DeleteRequest
import com.solnotor.mywellness.api.request.training.ActionPlanDoneRequest
import com.solnotor.mywellness.core.api.training.service.workout.request.ActivityStatisticsRequest
import com.solnotor.mywellness.api.request.training.DayRangeRequest
import com.solnotor.mywellness.api.request.training.DayRequest
import com.solnotor.mywellness.api.request.training.PerformedActivityRequest
import com.solnotor.mywellness.api.request.training.TrackerMovementRequest
import com.solnotor.mywellness.core.api.training.service.workout.request.TrainingProgramRequest
import com.solnotor.mywellness.core.api.training.service.workout.request.WorkoutIdRequest
import com.solnotor.mywellness.sdk.android.apis.model.leaderboards.ActivityLeaderboard
import com.solnotor.mywellness.sdk.android.common.internalInterface.AccountUtils
import com.solnotor.mywellness.v2.data.user.local.model.FeedbackTopic
import com.solnotor.mywellness.v2.data.user.local.model.LeaderboardSumUp
import com.solnotor.mywellness.v2.data.user.local.model.UserProfile2
import java.io.ByteArrayOutputStream
import java.util.Date
import java.util.Locale

/**
 * All calls are synchronous and block until the server answers, so they must not run on the main
 * thread. Every public call returns ApiResult and never throws: any exception is logged and
 * wrapped by ApiResult.error.
 */
open class MyWellnessService(context: Context, config: BaseApiClient.ApiConfig) : BaseApiClient(context, config) {

    /**
     * This creates the shared leaderboard client once, with the address from resources.
     * createClient later relies on it through getInstance instead of passing the address again.
     */
    init {
        val url = context.getString(R.string.leaderboards_service_address)
        leaderboardClient = LeaderboardClient.getOrCreateInstance(url)
    }

    /**
     * This reuses the shared instance and resets its authorization on every call, so a changed
     * token is picked up before each request.
     */
    private fun createClient(): LeaderboardClient {
        // The double-bang assumes init has already run getOrCreateInstance. Calling getInstance
        // elsewhere before this service is built would throw, and the caller would see that as an
        // error result.
        val client = LeaderboardClient.getInstance()
        // A missing authorization becomes an empty string rather than null, so the header is still
        // set.
        client!!.authorization = authorization() ?: ""
        return client
    }

    fun getFacility(facilityId: String): ApiResult<Participation> {
        return try {
            val client = UserApiClient(context, ApiEnvironment.baseUrl(), null, sessionToken(), apiKey())
            val request = FacilityUserRequest()
            request.setFacilityId(facilityId)
            val output = client.getFacilityUserData(request)
            ApiResult.success(output.data?.participation)
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResult.error(e)
        }
    }

    /**
     * This call uses the app token and app id from resources, not the user's session.
     */
    fun getApps(): ApiResult<List<Language>> {
        return try {
            val appId = context.getString(R.string.mywellness_app_id)
            val output = ApplicationClient(
                context,
                ApiEnvironment.baseUrl(),
                context.getString(R.string.mywellness_app_token),
                appId,
                apiKey()
            ).getLanguages(BaseJsonRequest())
            ResponseMapper.map(output)
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResult.error(e)
        }
    }

    /**
     * A null type sends no filter, so the last measurement of every type is requested. Otherwise
     * only that one type is asked for.
     */
    fun getLocations(biometricType: BiometricType?): ApiResult<List<DetailedBiometricMeasurement>> {
        return try {
            val biometricsApi = biometricsApi()
            val request = LastMeasurementsRequest()
            if (biometricType != null) {
                request.setJustThese(listOf(biometricType))
            }
            val output = biometricsApi.getLastMeasurements(request)
            ApiResult.success(output.data?.lastMeasurements)
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResult.error(e)
        }
    }

    /**
     * This builds a short leaderboard view centred on the user. The first request asks for one row
     * only to learn the user's position. A second request then loads the rows around it.
     */
    fun getMyLeaderboard(facilityId: String): ApiResult<LeaderboardSumUp> {
        return try {
            val client = ChallengesApiClient(context, ApiEnvironment.baseUrl(), null, sessionToken(), apiKey())
            val list = LeaderboardSumUp()
            val data = client.myLeaderboard(
                MyLeaderboardRequest().setFacilityId(facilityId).setFrom(0).setLimit(1)
            ).data
            if (data != null) {
                // When the server gives no position, -1 is used. That is below 8, so the top page
                // is fetched and no row will match the user.
                val myCurrentPosition = data.userPosition ?: -1
                // A position under 8 falls inside the first page, so rows 0 to 7 are loaded. For a
                // higher position the window starts 8 before it and spans 11 rows. For example,
                // position 20 requests from 12 with limit 11.
                val ranking = (if (myCurrentPosition < 8) {
                    client.myLeaderboard(
                        MyLeaderboardRequest().setFacilityId(facilityId).setFrom(0).setLimit(8)
                    )
                } else {
                    client.myLeaderboard(
                        MyLeaderboardRequest().setFacilityId(facilityId).setFrom(myCurrentPosition - 8)
                            .setLimit(11)
                    )
                }).data
                // A null ranking or null items leaves people unset. The position is still stored
                // below.
                if (ranking != null) {
                    val rdi = ranking.items
                    if (rdi != null) {
                        try {
                            // The full ranking is set first, so it stays as the result if no slice
                            // applies or the slicing throws.
                            list.people = LeaderboardItem.toLeaderboardItems(rdi)
                            // This matches the user by pos, the server position, and not by list
                            // index, because the window may not start at 0.
                            val index = rdi.indexOfFirst { it.pos == myCurrentPosition }
                            // When the user is first, this keeps the user and the next two rows.
                            // With fewer than three rows, subList throws and the full list is
                            // kept.
                            if (index == 0) {
                                list.people = LeaderboardItem.toLeaderboardItems(rdi.subList(0, 3))
                            } else if (index == rdi.size - 1) {
                                list.people =
                                    LeaderboardItem.toLeaderboardItems(rdi.subList(rdi.size - 3, rdi.size))
                            } else if (index != -1) {
                                list.people = LeaderboardItem.toLeaderboardItems(
                                    rdi.subList(
                                        index - 1,
                                        index + 2
                                    )
                                )
                            }
                        } catch (e: Exception) {
                            // keeps the full ranking when the slice around the user is out of range
                        }
                    }
                }
                // The position is stored even when the ranking call returned nothing, and may be
                // -1.
                list.userPosition = myCurrentPosition
            }
            ApiResult.success(list)
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResult.error(e)
        }
    }

    /**
     * This returns a raw page of the leaderboard. Unlike getMyLeaderboard, no window or slicing is
     * applied.
     */
    fun getLeaderboardPage(
        facilityId: String,
        from: Int,
        limit: Int
    ): ApiResult<ChallengeRanking> {
        return try {
            val client = ChallengesApiClient(context, ApiEnvironment.baseUrl(), null, sessionToken(), apiKey())
            val output = client.myLeaderboard(
                MyLeaderboardRequest().setFacilityId(facilityId).setFrom(from).setLimit(limit)
            )
            ResponseMapper.map(output)
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResult.error(e)
        }
    }

    /**
     * The request carries only the domain from resources. No user token or session token is
     * passed.
     */
    fun getActivityCatalog(): ApiResult<UserSession> {
        return try {
            val applicationApi = ApplicationClient(
                context,
                ApiEnvironment.baseUrl(),
                null,
                context.getString(R.string.mywellness_app_id),
                apiKey()
            )
            val request = DomainTokenRequest()
            request.setDomain(context.getString(R.string.mywellness_domain))
            val output = applicationApi.getLoginStatus(request)
            ResponseMapper.map(output)
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResult.error(e)
        }
    }

    fun getFacilityDetails(facilityId: String): ApiResult<FacilityDetails> {
        return try {
            val client = UserApiClient(context, ApiEnvironment.baseUrl(), null, sessionToken(), apiKey())
            val request = FacilityDetailsRequest()
            request.setFacilityId(facilityId)
            val output = client.getFacilityDetails(request)
            ResponseMapper.map(output)
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResult.error(e)
        }
    }

    /**
     * Facility calls pass the facility id in the client's constructor instead of in the request.
     */
    fun getFacilityStatus(facilityId: String): ApiResult<FacilityAreaData> {
        return try {
            val output = FacilityApi(context, ApiEnvironment.baseUrl(), null, facilityId, apiKey())
                .getAppCustomization(AppCustomizationRequest())
            ApiResult.success(output.data?.facilityAreaData)
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResult.error(e)
        }
    }

    /**
     * This reads the extended profile and returns only its key-value profile map. data is not
     * null-checked here, so a missing body ends up as an error result.
     */
    val userSettings: ApiResult<Map<String, String>>
        get() = try {
            val output = userClient(sessionToken()).getExtendedProfile(AppFilterRequest())
            ApiResult.success(output.data.profile)
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResult.error(e)
        }

    /**
     * Workout result is turned off here, unlike the log-book lookup, which leaves it as default
     * and adds a date.
     */
    fun getFacilityCode(performedActivityId: String): ApiResult<TrackingActivityResult> {
        return try {
            val client = trainingClient()
            val request = PerformedActivityRequest()
            request.setWorkoutResult(false)
            request.setPerformedActivityId(performedActivityId)
            val output = client.getTrackingActivityResultDetails(request)
            ApiResult.success(output.data?.trackingActivityResult)
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResult.error(e)
        }
    }

    val challenges: ApiResult<List<RecordCategory>>
        get() = try {
            val output = ChallengeCategoriesClient(
                context,
                ApiEnvironment.baseUrl(),
                null,
                context.getString(R.string.mywellness_app_id),
                apiKey()
            ).getCategories(CategoriesRequest())
            ResponseMapper.map(output)
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResult.error(e)
        }

    /**
     * Only active challenges are requested. output.data is used without a null check, so an empty
     * body becomes an error result.
     */
    fun getActiveChallenges(): ApiResult<List<Challenge>> {
        return try {
            val client = ChallengesApiClient(context, ApiEnvironment.baseUrl(), null, sessionToken(), apiKey())
            val request = ChallengeListRequest()
            request.setActive(true)
            val output = client.getChallenges(request)
            ApiResult.success(output.data.challenges)
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResult.error(e)
        }
    }

    /**
     * Only the first page of up to 10 challenges is requested. Larger lists are cut off here.
     */
    fun getFacilityChallenges(facilityId: String): ApiResult<List<ChallengeSummary>> {
        return try {
            val client = ChallengesApiClient(context, ApiEnvironment.baseUrl(), null, sessionToken(), apiKey())
            val request = FacilityChallengesRequest()
            request.setFacilityId(facilityId)
            request.setPage(1)
            request.setPageSize(10)
            val output = client.getFacilityChallenges(request)
            ApiResult.success(output.data?.items)
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResult.error(e)
        }
    }

    fun getApplications(): ApiResult<List<AppInfo>> {
        return try {
            val appId = context.getString(R.string.mywellness_app_id)
            val output = ApplicationClient(
                context,
                ApiEnvironment.baseUrl(),
                context.getString(R.string.mywellness_app_token),
                appId,
                apiKey()
            ).getApplications(AppsRequest())
            ResponseMapper.map(output)
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResult.error(e)
        }
    }

    fun getTrackingActivityResultByLogBook(logBookId: String, date: Date): ApiResult<TrackingActivityResult> {
        return try {
            val client = trainingClient()
            val request = PerformedActivityRequest()
            request.setPerformedActivityId(logBookId)
            request.setDate(date)
            val output = client.getTrackingActivityResultDetails(request)
            ApiResult.success(output.data?.trackingActivityResult)
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResult.error(e)
        }
    }

    /**
     * Training program, workout id and daily actions use a client built with the user token as
     * well as the session token.
     */
    fun getTrainingProgram(facilityId: String): ApiResult<TrainingProgram> {
        return try {
            val client = TrainingApiClient(context, ApiEnvironment.baseUrl(), userToken(), sessionToken(), apiKey())
            val request = TrainingProgramRequest()
            request.setFacilityId(facilityId)
            val output = client.getTrainingProgram(request)
            ApiResult.success(output.data?.trainingProgram)
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResult.error(e)
        }
    }

    /**
     * Only the first five records are fetched, page 1 with size 5.
     */
    fun getActivityRecords(id: String?): ApiResult<List<ActivityRecord>> {
        return try {
            val client = ChallengesApiClient(context, ApiEnvironment.baseUrl(), null, sessionToken(), apiKey())
            val request = ActivityRecordsRequest()
            request.setId(id)
            request.setPage(1)
            request.setPageSize(5)
            val output = client.getActivityRecords(request)
            ApiResult.success(output.data?.records)
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResult.error(e)
        }
    }

    /**
     * Only the first five ranking rows are fetched, page 1 with size 5.
     */
    fun getRankingItems(id: String?): ApiResult<List<RankingItem>> {
        return try {
            val client = ChallengesApiClient(context, ApiEnvironment.baseUrl(), null, sessionToken(), apiKey())
            val request = RankingItemsRequest()
            request.setId(id)
            request.setPage(1)
            request.setPageSize(5)
            val output = client.getRankingItems(request)
            ApiResult.success(output.data?.items)
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResult.error(e)
        }
    }

    fun getActivityStatistics(): ApiResult<ActivityStatistics> {
        return try {
            val output = trainingClient().getActivityStatistics(ActivityStatisticsRequest())
            ResponseMapper.map(output)
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResult.error(e)
        }
    }

    fun getExtendedProfile(): ApiResult<ExtendedProfile> {
        return try {
            val response = userClient(sessionToken()).getExtendedProfile(AppFilterRequest())
            ResponseMapper.map(response)
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResult.error(e)
        }
    }

    fun getFacilities(chainId: String): ApiResult<List<Facility>> {
        return try {
            val request = ChainTokenRequest()
            request.setChainId(chainId)
            val userProfileOutput = userClient(sessionToken()).getFacilities(request)
            ApiResult.success(userProfileOutput.data?.facilities)
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResult.error(e)
        }
    }

    fun getFacilitySettings(facilityId: String): ApiResult<UserFacilitySettings> {
        return try {
            val client = userClient(sessionToken())
            val request = FacilitySettingsRequest()
            request.setFacilityId(facilityId)
            val output = client.getFacilitySettings(request)
            ResponseMapper.map(output)
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResult.error(e)
        }
    }

    /**
     * This goes through the Retrofit leaderboard client, so the response is mapped with
     * mapRetrofit, which takes context, rather than with map.
     */
    fun getActivityLeaderboard(raceId: String, from: Int, limit: Int): ApiResult<ActivityLeaderboard> {
        return try {
            val output = createClient().api.getActivityLeaderboard(raceId, from, limit).execute()
            ResponseMapper.mapRetrofit(output, context)
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResult.error(e)
        }
    }

    fun getUserProfile(domain: String): ApiResult<UserProfile> {
        return try {
            val request = DomainRequest()
            request.setDomain(domain)
            val userProfileOutput = userClient(sessionToken()).getUserProfile(request)
            ApiResult.success(userProfileOutput.data)
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResult.error(e)
        }
    }

    /**
     * The two calls run in order. The extended profile is requested only when the user profile
     * call reported no error.
     */
    fun getUserProfileWithExtendedProfile(domain: String): ApiResult<Pair<UserProfile?, ExtendedProfile?>> {
        return try {
            val client = userClient(sessionToken())
            val request = DomainRequest()
            request.setDomain(domain)
            val userProfileOutput = client.getUserProfile(request)
            // The first server error ends the method early as an ApiErrorResponse. A missing
            // message becomes an empty string. Later errors in the list are ignored.
            userProfileOutput.errors?.firstOrNull()?.let {
                return ApiErrorResponse(it.message ?: "")
            }
            val extendedProfileOutput = userClient(sessionToken()).getExtendedProfile(AppFilterRequest())
            extendedProfileOutput.errors?.firstOrNull()?.let {
                return ApiErrorResponse(it.message ?: "")
            }
            // Either half of the pair may be null when the server sent no data without an error.
            ApiResult.success(Pair(userProfileOutput.data, extendedProfileOutput.data))
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResult.error(e)
        }
    }

    fun getUserApplications(): ApiResult<List<UserApplication>> {
        return try {
            val output = UserApiClient(
                context,
                ApiEnvironment.baseUrl(),
                context.getString(R.string.mywellness_app_token),
                sessionToken(),
                apiKey()
            ).getUserApplications(UserApplicationsRequest())
            ResponseMapper.map(output)
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResult.error(e)
        }
    }

    fun saveFacilityPrivacy(facilityId: String, privacySettings: Map<String, Boolean>): ApiResult<Boolean> {
        return try {
            val client = UserApiClient(context, ApiEnvironment.baseUrl(), null, sessionToken(), apiKey())
            val request = FacilityPrivacyRequest()
            request.setFacilityId(facilityId)
            request.setPrivacySettings(privacySettings)
            val output = client.saveFacilityPrivacy(request)
            ResponseMapper.map(output)
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResult.error(e)
        }
    }

    fun setFacilityVisibility(facilityId: String, visible: Boolean): ApiResult<Boolean> {
        return try {
            val client = UserApiClient(context, ApiEnvironment.baseUrl(), null, sessionToken(), apiKey())
            val request = FacilityVisibilityRequest()
            request.setFacilityId(facilityId)
            request.setVisible(visible)
            val output = client.setFacilityVisibility(request)
            ResponseMapper.map(output)
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResult.error(e)
        }
    }

    /**
     * This call logs under the "Service" tag, unlike the rest of this class.
     */
    fun setActionPlanItemDone(id: String, date: Date, value: Int): ApiResult<ActionPlanItem> {
        return try {
            val client = trainingClient()
            val request = ActionPlanDoneRequest()
            request.setId(id)
            request.setValue(value)
            request.setDate(date)
            val output = client.setActionPlanItemDone(request)
            ResponseMapper.map(output)
        } catch (e: Exception) {
            Log.e("Service", e.message.toString(), e)
            ApiResult.error(e)
        }
    }

    /**
     * This sends the user's settings as a flat string map of extended-profile keys. Booleans and
     * enums are sent as their string forms.
     */
    fun saveUserSettings(userProfile: UserProfile2): ApiResult<Boolean> {
        return try {
            val map = HashMap<String, String>()
            map["mwc_marketing_activities"] = userProfile.marketingActivities.toString()
            map["mwc_shealth"] = userProfile.sHealth.toString()
            map["mwc_googlefit"] = userProfile.googleFit.toString()
            map["mwc_user_color"] = userProfile.userColor
            map["mwc_bthrband"] = userProfile.btHrBand
            map["mwc_bthrband_name"] = userProfile.btHrBandName
            map["mwc_headphones"] = userProfile.headphones
            map["mwc_headphones_name"] = userProfile.headphonesName
            map["mwc_pushnotification_coaches"] = userProfile.pushNotificationCoaches.toString()
            // The zwf_connected key is sent only when known, so a null value does not overwrite
            // what the server already holds. Every other key is always sent.
            if (userProfile.zwiftConnected != null) {
                map["zwf_connected"] = userProfile.zwiftConnected.toString()
            }
            // Privacy visibility is sent as its value field, not its enum name.
            map["mwc_privacy_visibility"] = userProfile.privacyVisibility.value
            val client = userClient(sessionToken())
            val request = SaveExtendedProfileRequest()
            request.setProfile(map)
            val output = client.saveExtendedProfile(request)
            ResponseMapper.map(output)
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResult.error(e)
        }
    }

    fun saveGoogleFitActivities(list: List<TrackedActivity>): ApiResult<Boolean> {
        return try {
            val client = trainingClient()
            val request = TrackerMovementRequest()
            request.setSource(DataSource.GoogleFit)
            request.setItems(list)
            val output = client.saveTrackerMovements(request)
            ResponseMapper.map(output)
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResult.error(e)
        }
    }

    fun saveSHealthActivities(list: List<TrackedActivity>): ApiResult<Boolean> {
        return try {
            val client = trainingClient()
            val request = TrackerMovementRequest()
            request.setSource(DataSource.SHealth)
            request.setItems(list)
            val output = client.saveTrackerMovements(request)
            ResponseMapper.map(output)
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResult.error(e)
        }
    }

    fun updateUserProfile(userProfile: UserProfile2): ApiResult<FullUserProfile> {
        return try {
            val request = UserProfileRequest()
            request.setFirstName(userProfile.firstName)
            request.setLastName(userProfile.lastName)
            request.setWeight(userProfile.weight)
            request.setGender(userProfile.gender)
            request.setHeight(userProfile.height)
            request.setNickName(userProfile.nickName)
            request.setBirthDate(userProfile.birthDate)
            request.setEmail(userProfile.email)
            request.setPhone(userProfile.phone)
            request.setMeasurementSystem(userProfile.measurementSystem)
            val output = userClient(sessionToken()).updateUserProfile(request)
            ResponseMapper.map(output)
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResult.error(e)
        }
    }

    /**
     * Topic and type are always sent. The subject is a fixed text.
     */
    fun sendFeedback(
        facilityId: String,
        feedback: String,
        topic: FeedbackTopic,
        workoutRating: Int?,
        resultsRating: Int?,
        classBookingRating: Int?,
        outdoorTrackingRating: Int?,
        type: FeedbackType
    ): ApiResult<Boolean> {
        return try {
            val client = userClient(sessionToken())
            val input = FeedbackRequest()
            input.setFacilityId(facilityId)
            input.setSubject("Mywellness app user feedback")
            input.setMessage(feedback)
            input.setTopic(topic.key)
            input.setType(type)
            // Ratings are attached only when all four are present. If any one is null, the
            // feedback goes without ratings rather than with some of them.
            if (workoutRating != null && resultsRating != null && classBookingRating != null && outdoorTrackingRating != null) {
                input.setRatings(
                    mapOf(
                        FeedbackTopic.Workout.key.lowercase(Locale.getDefault()) to workoutRating,
                        FeedbackTopic.Results.key.lowercase(Locale.getDefault()) to resultsRating,
                        FeedbackTopic.ClassBooking.key.lowercase(Locale.getDefault()) to classBookingRating,
                        FeedbackTopic.OutdoorTracking.key.lowercase(Locale.getDefault()) to outdoorTrackingRating
                    )
                )
            }
            val output = client.sendFeedback(input)
            ResponseMapper.map(output)
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResult.error(e)
        }
    }

    fun saveExtendedProfile(params: Map<String, String>): ApiResult<Boolean> {
        return try {
            val client = UserApiClient(context, ApiEnvironment.baseUrl(), null, sessionToken(), apiKey())
            val request = SaveExtendedProfileRequest()
            request.setProfile(params)
            val output = client.saveExtendedProfile(request)
            ResponseMapper.map(output)
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResult.error(e)
        }
    }

    fun getWorkoutId(facilityId: String): ApiResult<String> {
        return try {
            val client = TrainingApiClient(context, ApiEnvironment.baseUrl(), userToken(), sessionToken(), apiKey())
            val request = WorkoutIdRequest()
            request.setFacilityId(facilityId)
            val output = client.getWorkoutId(request)
            ApiResult.success(output.data?.workoutId)
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResult.error(e)
        }
    }

    /**
     * The result is the server's done flag and may be null when no data came back.
     */
    fun saveUserPrivacy(facilityId: String, userPrivacyMap: Map<String, Boolean>): ApiResult<Boolean> {
        return try {
            val client = UserApiClient(context, ApiEnvironment.baseUrl(), null, sessionToken(), apiKey())
            val request = UserPrivacyRequest()
            request.setFacilityId(facilityId)
            request.setPrivacySettings(userPrivacyMap)
            val output = client.saveUserPrivacy(request)
            ApiResult.success(output.data?.done)
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResult.error(e)
        }
    }

    /**
     * This reads the image from disk, re-encodes it as JPEG and uploads it Base64-encoded.
     */
    fun uploadPicture(filePath: String): ApiResult<String> {
        return try {
            val stream = ByteArrayOutputStream()
            // Quality 100 keeps the least lossy JPEG. decodeFile returns null for a missing or
            // unreadable file, and the resulting exception becomes an error result.
            BitmapFactory.decodeFile(filePath).compress(Bitmap.CompressFormat.JPEG, 100, stream)
            // Base64.DEFAULT inserts line breaks every 76 characters, so the server receives a
            // wrapped string.
            val picture = Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT)
            val request = PictureRequest()
            request.setPicture(picture)
            val output = userClient(sessionToken()).uploadPicture(request)
            ResponseMapper.map(output)
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResult.error(e)
        }
    }

    /**
     * This client takes the activity id in its constructor and uses the account access token from
     * AccountUtils instead of the session token.
     */
    fun deletePerformedActivity(id: String): ApiResult<Boolean> {
        return try {
            val output = PerformedActivityClient(
                context,
                ApiEnvironment.baseUrl(),
                id,
                AccountUtils.getAccessToken(context)
            ).delete(DeleteRequest())
            // Success carries the server's deleted flag, which may be null or false even when the
            // call itself did not fail.
            ApiResult.success(output.data?.deleted)
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResult.error(e)
        }
    }

    /**
     * from and to are passed through as the request's day range.
     */
    fun getWorkouts(from: Int, to: Int): ApiResult<List<WorkoutItem>> {
        return try {
            val client = trainingClient()
            val request = DayRangeRequest()
            request.setFrom(from)
            request.setTo(to)
            val output = client.getWorkouts(request)
            // Workouts grouped by day are merged into one list, and the day keys are dropped. The
            // order follows the map's iteration order. With no data the result holds null, not an
            // empty list.
            ApiResult.success(output.data?.workoutsByDay?.flatMap { it.value })
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResult.error(e)
        }
    }

    fun getCalendarEvent(position: Int, calendarEventId: String): ApiResult<CalendarEvent> {
        return try {
            val client = userClient(sessionToken())
            val request = CalendarEventRequest()
            request.setCalendarEventId(calendarEventId)
            request.setPosition(position)
            val output = client.getCalendarEvent(request)
            ResponseMapper.map(output)
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResult.error(e)
        }
    }

    val activityPrograms: ApiResult<List<MemberInfo>>
        get() = try {
            val output = UserApiClient(context, ApiEnvironment.baseUrl(), null, sessionToken(), apiKey())
                .getUsersThatCanBeMySelf(MySelfUsersRequest())
            ResponseMapper.map(output)
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResult.error(e)
        }

    fun getDailyActions(date: Date): ApiResult<List<ActionPlanItem>> {
        return try {
            val client = TrainingApiClient(context, ApiEnvironment.baseUrl(), userToken(), sessionToken(), apiKey())
            val request = DayRequest()
            request.setDate(date)
            val output = client.getDailyActions(request)
            ApiResult.success(output.data?.items)
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResult.error(e)
        }
    }

    /**
     * Home content is requested for the app's domain and only for enabled items.
     */
    fun getHomeContent(facilityId: String): ApiResult<HomeContent> {
        return try {
            val client = FacilityApi(context, ApiEnvironment.baseUrl(), null, facilityId, apiKey())
            val request = HomeContentRequest()
            request.setDomain(context.getString(R.string.mywellness_domain))
            request.setEnabled(true)
            val output = client.getHomeContent(request)
            ResponseMapper.map(output)
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResult.error(e)
        }
    }

}
