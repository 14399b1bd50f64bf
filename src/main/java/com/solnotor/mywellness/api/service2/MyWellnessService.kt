/*
 * Wraps account, facility, training, challenge and leaderboard endpoints behind one service. Each
 * method builds a fresh API client, fills a request object, makes the call and returns an
 * ApiResult. Most clients get the context, the shared SessionHolder instance, and the accessToken
 * and account from the supertypes. Some also take an app token, an app id, userId or a facility id
 * instead. The leaderboard client is a singleton: the constructor registers it and createClient
 * fetches it later. Every public method and property catches any Exception, logs it and returns
 * ApiResult.error instead of throwing, so callers see failures only through the result.
 */
package com.solnotor.mywellness.api.service2

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import android.util.Log
import com.solnotor.mywellness.data.repository.service.Service
import com.solnotor.mywellness.R
import com.solnotor.mywellness.api.application.ApplicationClient
import com.solnotor.mywellness.request.facility.FacilityPeriodRequest
import com.solnotor.mywellness.challenge.model.UserChallengeRanking
import com.solnotor.mywellness.api.model.TimeZoneInfo
import com.solnotor.mywellness.api.model.MembershipResponse
import com.solnotor.mywellness.api.model.StaffMember
import com.solnotor.mywellness.api.model.FacilityUserActions
import com.solnotor.mywellness.api.request.EmptyRequest
import com.solnotor.mywellness.api.request2.FacilityRequest
import com.solnotor.mywellness.api.request2.FacilityDeleteDataRequest
import com.solnotor.mywellness.api.request2.MyCoachesRequest
import com.solnotor.mywellness.api.request2.FacilityTokenRequest
import com.solnotor.mywellness.api.application.FacilityApi
import com.solnotor.mywellness.api.application.UserApiClient
import com.solnotor.mywellness.api.model.ClientType
import com.solnotor.mywellness.api.model.Content
import com.solnotor.mywellness.api.model.Facility
import com.solnotor.mywellness.api.model.FacilityDetails
import com.solnotor.mywellness.api.model.FacilitySettings
import com.solnotor.mywellness.api.model.FacilityUser
import com.solnotor.mywellness.api.model.FullUserProfile
import com.solnotor.mywellness.api.model.HomeContent
import com.solnotor.mywellness.api.model.Language
import com.solnotor.mywellness.api.model.MemberInfo
import com.solnotor.mywellness.api.model.Participation
import com.solnotor.mywellness.api.model.SocialProfile
import com.solnotor.mywellness.api.model.UserProfile
import com.solnotor.mywellness.api.model.UserSession
import com.solnotor.mywellness.api.request.BaseJsonRequest
import com.solnotor.mywellness.api.request.DomainTokenRequest
import com.solnotor.mywellness.api.request.SyncRequest
import com.solnotor.mywellness.api.request.data.TokenExtDataRequest
import com.solnotor.mywellness.api.request.events.DomainRequest
import com.solnotor.mywellness.api.request.events.TokenOnlyRequest
import com.solnotor.mywellness.api.request.events.TokenRequest
import com.solnotor.mywellness.api.request.training.ActionPlanDoneRequest
import com.solnotor.mywellness.api.request.training.DayRangeRequest
import com.solnotor.mywellness.api.request.training.DayRequest
import com.solnotor.mywellness.api.request.training.FacilityAccessRequest
import com.solnotor.mywellness.api.request.training.SuggestedWorkoutRequest
import com.solnotor.mywellness.api.request.training.PerformedActivityRequest
import com.solnotor.mywellness.api.request.training.TrainingTokenRequest
import com.solnotor.mywellness.api.request.training.TrackerMovementRequest
import com.solnotor.mywellness.api.request2.AppFilterDataRequest
import com.solnotor.mywellness.api.request2.AppFilterRequest
import com.solnotor.mywellness.api.request2.CalendarEventRequest
import com.solnotor.mywellness.api.request2.ChainTokenRequest
import com.solnotor.mywellness.api.request2.FacilityIdTokenRequest
import com.solnotor.mywellness.api.request2.FacilityPrivacyRequest
import com.solnotor.mywellness.api.request2.FacilitySettingsRequest
import com.solnotor.mywellness.api.request2.FeedbackRequest
import com.solnotor.mywellness.api.request2.PictureRequest
import com.solnotor.mywellness.api.request2.UserProfileRequest
import com.solnotor.mywellness.biometrics.BiometricType
import com.solnotor.mywellness.biometrics.DetailedBiometricMeasurement
import com.solnotor.mywellness.measurement.service.request.LastMeasurementsRequest
import com.solnotor.mywellness.challenges.api.ChallengesApiClient
import com.solnotor.mywellness.challenges.api.RecordCategoriesClient
import com.solnotor.mywellness.challenge.model.ActivityInfo
import com.solnotor.mywellness.challenge.model.ActivityRecord
import com.solnotor.mywellness.challenge.model.ChallengeDefinition
import com.solnotor.mywellness.challenge.model.ChallengeRanking
import com.solnotor.mywellness.challenge.model.ChallengeSummary
import com.solnotor.mywellness.challenge.model.RankingEntry
import com.solnotor.mywellness.core.api.account.model.UserApplication
import com.solnotor.mywellness.core.api.account.service.user.request.FacilityVisibilityRequest
import com.solnotor.mywellness.core.api.account.service.user.request.UserApplicationsRequest
import com.solnotor.mywellness.core.api.challenges.service.challenge.request.ActivityRecordsRequest
import com.solnotor.mywellness.core.api.challenges.service.challenge.request.RankingItemsRequest
import com.solnotor.mywellness.mapping2.toLeaderboardItems
import com.solnotor.mywellness.request.facility.ChallengeExclusionRequest
import com.solnotor.mywellness.request.facility.FacilityLimitRequest
import com.solnotor.mywellness.request.facility.FacilityRangeRequest
import com.solnotor.mywellness.request.session.SessionRequest
import com.solnotor.mywellness.sdk.android.arch.core.ApiErrorResponse
import com.solnotor.mywellness.sdk.android.arch.core.ApiResult
import com.solnotor.mywellness.livedata.BaseApiClient
import com.solnotor.mywellness.livedata.ResponseMapper
import com.solnotor.mywellness.livedata.SessionHolder
import com.solnotor.mywellness.api.leaderboard.LeaderboardClient
import com.solnotor.mywellness.webservice.client.PerformedActivityClient
import com.solnotor.mywellness.webservice.client.TrainingApiClient
import com.solnotor.mywellness.workout.model2.ActionPlanItem
import com.solnotor.mywellness.workout.model2.TrackedMovement
import com.solnotor.mywellness.workout.model2.ActivityStatistics
import com.solnotor.mywellness.workout.model2.DataSource
import com.solnotor.mywellness.workout.model2.TrackingActivityResult
import com.solnotor.mywellness.workout.model2.AssignedTrainingProgram
import com.solnotor.mywellness.workout.model2.WorkoutItem
import com.solnotor.mywellness.sdk.android.apis.model.leaderboards.ActivityLeaderboard
import com.solnotor.mywellness.v2.data.user.local.model.FeedbackTopic
import com.solnotor.mywellness.v2.data.user.local.model.LeaderboardSumUp
import com.solnotor.mywellness.v2.data.user.local.model.UserProfileEntity
import java.io.ByteArrayOutputStream
import java.util.Date
import java.util.Locale

/**
 * context, accessToken, account, userId and the createUserClient, createBiometricsClient and
 * getTrainingUserClient factories used below are not declared here and come from the supertypes.
 * The class is open so it can be subclassed.
 */
open class MyWellnessService(context: Context, config: BaseApiClient.ApiConfig) : BaseApiClient(context, config), Service {

    /**
     * Runs once per construction. It reads the leaderboard address from a string resource and
     * registers the LeaderboardClient singleton, so createClient's getInstance has something to
     * return.
     */
    init {
        val url = context.getString(R.string.leaderboards_service_address)
        LeaderboardClient.getOrCreateInstance(url)
    }

    /**
     * Returns the shared leaderboard client after setting its authorization to userId, or to an
     * empty string when userId is null. This happens again on every call, so the header follows
     * the current user. The !! turns a missing singleton into a NullPointerException, which
     * getActivityLeaderboard, the only caller here, catches.
     */
    private fun createClient(): LeaderboardClient {
        val client = LeaderboardClient.getInstance()
        client!!.setAuthorization(userId ?: "")
        return client
    }

    /**
     * The success value is output.data as the client returns it, with no null check. Only the
     * facility id is set on the request; the user comes from the accessToken given to the client.
     */
    fun getFacilityUserData(facilityId: String): ApiResult<FacilityUser> {
        return try {
            val client = UserApiClient(context, SessionHolder.getInstance(), null, accessToken, account)
            val request = FacilityIdTokenRequest()
            request.setFacilityId(facilityId)
            val output = client.getFacilityUserData(request)
            ApiResult.success(output.data)
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResult.error(e)
        }
    }

    /**
     * Uses the app token and app id from resources rather than accessToken. The whole output goes
     * through ResponseMapper.map instead of being unwrapped here.
     */
    fun getLanguages(): ApiResult<List<Language>> {
        return try {
            val appId = context.getString(R.string.mywellness_app_id)
            val output = ApplicationClient(
                context,
                SessionHolder.getInstance(),
                context.getString(R.string.mywellness_app_token),
                appId,
                account
            ).getLanguages(BaseJsonRequest())
            ResponseMapper.map(output)
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResult.error(e)
        }
    }

    /**
     * A null biometricType leaves the request without a filter. A non-null one restricts it to
     * that single type via setJustThese. The result is the lastMeasurements list, or null when the
     * response has no data.
     */
    fun getLastMeasurements(biometricType: BiometricType?): ApiResult<List<DetailedBiometricMeasurement>> {
        return try {
            val biometricsApi = createBiometricsClient()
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
     * Builds a short excerpt of the facility leaderboard around the user, using two calls to the
     * same endpoint. If the first response has no data, the returned LeaderboardSumUp stays empty
     * and userPosition is never set.
     */
    fun getMyLeaderboard(facilityId: String): ApiResult<LeaderboardSumUp> {
        return try {
            val client = ChallengesApiClient(context, SessionHolder.getInstance(), null, accessToken, account)
            val list = LeaderboardSumUp()
            // The first call asks for one row only; its purpose is to learn the user's position
            // from userPosition.
            val data = client.getMyLeaderboard(
                FacilityLimitRequest().setFacilityId(facilityId).setFrom(0).setLimit(1)
            ).data
            if (data != null) {
                // A missing position becomes -1. Since -1 is less than 8, it falls into the
                // top-of-board branch below.
                val myCurrentPosition = data.userPosition ?: -1
                // Positions under 8 fetch the first 8 rows from 0. Higher positions fetch 11 rows
                // starting 8 before the user, so rows on both sides are in the window. Example:
                // position 20 requests from 12 with limit 11.
                val ranking = (if (myCurrentPosition < 8) {
                    client.getMyLeaderboard(
                        FacilityLimitRequest().setFacilityId(facilityId).setFrom(0).setLimit(8)
                    )
                } else {
                    client.getMyLeaderboard(
                        FacilityLimitRequest().setFacilityId(facilityId).setFrom(myCurrentPosition - 8)
                            .setLimit(11)
                    )
                }).data
                if (ranking != null) {
                    val rdi = ranking.items
                    if (rdi != null) {
                        try {
                            // The full ranking is assigned first so it stays in place if one of
                            // the slices below throws.
                            list.people = toLeaderboardItems(rdi)
                            // index is -1 when no row carries the user's position, for example
                            // with the -1 fallback. None of the branches then run, and the full
                            // ranking is kept.
                            val index = rdi.indexOfFirst { it.pos == myCurrentPosition }
                            // If the user is the first row, keep rows 0 to 2. If the user is the
                            // last row, keep the last three. Otherwise keep one row before and one
                            // after. Example: items with pos 12 to 22 and position 20 give index 8
                            // and subList(7, 10), the rows with pos 19, 20 and 21. With fewer than
                            // three rows, subList throws and the catch keeps the full list.
                            if (index == 0) {
                                list.people = toLeaderboardItems(rdi.subList(0, 3))
                            } else if (index == rdi.size - 1) {
                                list.people =
                                    toLeaderboardItems(rdi.subList(rdi.size - 3, rdi.size))
                            } else if (index != -1) {
                                list.people = toLeaderboardItems(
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
                // Set even when the second call returned no data, so the caller gets the position,
                // or -1, without a ranking.
                list.userPosition = myCurrentPosition
            }
            ApiResult.success(list)
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResult.error(e)
        }
    }

    /**
     * Returns a raw page of the same leaderboard endpoint with caller-chosen from and limit.
     * Unlike getMyLeaderboard, it makes no position lookup and does no slicing.
     */
    fun getLeaderboardPage(
        facilityId: String,
        from: Int,
        limit: Int
    ): ApiResult<ChallengeRanking> {
        return try {
            val client = ChallengesApiClient(context, SessionHolder.getInstance(), null, accessToken, account)
            val output = client.getMyLeaderboard(
                FacilityLimitRequest().setFacilityId(facilityId).setFrom(from).setLimit(limit)
            )
            ResponseMapper.map(output)
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResult.error(e)
        }
    }

    /**
     * The application client gets no app token, only the app id. The request carries the domain
     * read from the third_party_login_domain resource.
     */
    fun getLoginStatus(): ApiResult<UserSession> {
        return try {
            val applicationApi = ApplicationClient(
                context,
                SessionHolder.getInstance(),
                null,
                context.getString(R.string.mywellness_app_id),
                account
            )
            // This DomainTokenRequest is the one imported from the api.request package.
            // getUserProfile uses the request2 class of the same name.
            val request = DomainTokenRequest()
            request.setDomain(context.getString(R.string.third_party_login_domain))
            val output = applicationApi.getLoginStatus(request)
            ResponseMapper.map(output)
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResult.error(e)
        }
    }

    /**
     * The FacilityApi client is keyed by facilityId and gets no token argument. It reads the
     * facility's public profile with an empty DomainRequest.
     */
    fun getFacilityDetails(facilityId: String): ApiResult<FacilityDetails> {
        return try {
            val client = FacilityApi(context, SessionHolder.getInstance(), null, facilityId, account)
            val output = client.getPublicProfile(DomainRequest())
            ResponseMapper.map(output)
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResult.error(e)
        }
    }

    /**
     * Same client, call and field as getHomeContent: the facilityAreaData part of the app
     * customization, or null when the response has no data.
     */
    fun getFacilityAreaData(facilityId: String): ApiResult<HomeContent> {
        return try {
            val output = FacilityApi(context, SessionHolder.getInstance(), null, facilityId, account)
                .getAppCustomization(TokenOnlyRequest())
            ApiResult.success(output.data?.facilityAreaData)
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResult.error(e)
        }
    }

    /**
     * A computed property, so every read makes a new network call and nothing is cached.
     * output.data is read without a safe call, so a response without data ends in the catch as an
     * error.
     */
    val userSettings: ApiResult<Map<String, String>>
        get() = try {
            val output = createUserClient(accessToken).getExtendedProfile(AppFilterRequest())
            ApiResult.success(output.data.profile)
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResult.error(e)
        }

    /**
     * Looks the result up by performed activity id with isWorkoutResult set to false.
     * getTrackingActivityResultByLogBook uses the same endpoint but keys it by logbook id and
     * date.
     */
    fun getTrackingActivityResult(performedActivityId: String): ApiResult<TrackingActivityResult> {
        return try {
            val client = getTrainingUserClient()
            val request = PerformedActivityRequest()
            request.setIsWorkoutResult(false)
            request.setPerformedActivityId(performedActivityId)
            val output = client.getTrackingActivityResultDetails(request)
            ApiResult.success(output.data?.trackingActivityResult)
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResult.error(e)
        }
    }

    /**
     * Computed property: each read creates a RecordCategoriesClient with the app id and no token,
     * then calls the endpoint again.
     */
    val recordCategories: ApiResult<List<ActivityInfo>>
        get() = try {
            val output = RecordCategoriesClient(
                context,
                SessionHolder.getInstance(),
                null,
                context.getString(R.string.mywellness_app_id),
                account
            ).getRecordCategories(SessionRequest())
            ResponseMapper.map(output)
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResult.error(e)
        }

    /**
     * The FacilityRangeRequest is sent empty, with no facility or range set. output.data is
     * dereferenced without a safe call, so missing data reaches the catch and becomes an error.
     */
    fun getActiveChallenges(): ApiResult<List<ChallengeDefinition>> {
        return try {
            val client = ChallengesApiClient(context, SessionHolder.getInstance(), null, accessToken, account)
            val output = client.getMyChallenges(FacilityRangeRequest())
            ApiResult.success(output.data.items)
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResult.error(e)
        }
    }

    /**
     * Only the first 10 challenges are requested. Larger lists are cut off here.
     */
    fun getFacilityChallenges(facilityId: String): ApiResult<List<ChallengeSummary>> {
        // ChallengeExclusionRequest carries the facility id and the from/to range. The items list
        // is passed on as received, and is null when the response has no data.
        return try {
            val client = ChallengesApiClient(context, SessionHolder.getInstance(), null, accessToken, account)
            val request = ChallengeExclusionRequest()
            request.setFacilityId(facilityId)
            request.setFrom(0)
            request.setTo(10)
            val output = client.getSuggestedChallenges(request)
            ApiResult.success(output.data?.items)
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResult.error(e)
        }
    }

    /**
     * Like getLanguages, this authenticates with the app token and app id rather than accessToken.
     * It returns only the contents field, null when there is no data.
     */
    fun getApplicationContents(): ApiResult<List<Content>> {
        return try {
            val appId = context.getString(R.string.mywellness_app_id)
            val output = ApplicationClient(
                context,
                SessionHolder.getInstance(),
                context.getString(R.string.mywellness_app_token),
                appId,
                account
            ).getApplicationContents(SyncRequest())
            ApiResult.success(output.data?.contents)
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResult.error(e)
        }
    }

    /**
     * The logbook id goes into the performed activity id field and the date into the performed
     * date. isWorkoutResult is not set here, so it keeps the request's default.
     */
    fun getTrackingActivityResultByLogBook(logBookId: String, date: Date): ApiResult<TrackingActivityResult> {
        return try {
            val client = getTrainingUserClient()
            val request = PerformedActivityRequest()
            request.setPerformedActivityId(logBookId)
            request.setPerformedDate(date)
            val output = client.getTrackingActivityResultDetails(request)
            ApiResult.success(output.data?.trackingActivityResult)
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResult.error(e)
        }
    }

    /**
     * TrainingApiClient takes userId as well as accessToken, unlike the UserApiClient and
     * ChallengesApiClient instances here, which get null in that position.
     */
    fun getTrainingProgram(facilityId: String): ApiResult<AssignedTrainingProgram> {
        return try {
            val client = TrainingApiClient(context, SessionHolder.getInstance(), userId, accessToken, account)
            val request = FacilityAccessRequest()
            request.setFacilityId(facilityId)
            val output = client.getFacilityUserTrainingProgram(request)
            ApiResult.success(output.data?.trainingProgram)
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResult.error(e)
        }
    }

    /**
     * Always asks for page 1 with a page size of 5. id may be null and is passed to the request
     * unchanged.
     */
    fun getActivityRecords(id: String?): ApiResult<List<ActivityRecord>> {
        return try {
            val client = ChallengesApiClient(context, SessionHolder.getInstance(), null, accessToken, account)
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
     * Same paging as getActivityRecords, page 1 of size 5, but from the ranking items endpoint.
     * The result is the items list, or null without data.
     */
    fun getRankingItems(id: String?): ApiResult<List<RankingEntry>> {
        return try {
            val client = ChallengesApiClient(context, SessionHolder.getInstance(), null, accessToken, account)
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

    /**
     * Uses the training user client with a bare TrainingTokenRequest. The whole output is mapped
     * rather than a single field being picked.
     */
    fun getActivityStatistics(): ApiResult<ActivityStatistics> {
        return try {
            val output = getTrainingUserClient().getActivityStatistics(TrainingTokenRequest())
            ResponseMapper.map(output)
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResult.error(e)
        }
    }

    /**
     * Calls the same endpoint as userSettings. Here the whole response is mapped as a
     * SocialProfile instead of only its profile map being returned.
     */
    fun getExtendedProfile(): ApiResult<SocialProfile> {
        return try {
            val response = createUserClient(accessToken).getExtendedProfile(AppFilterRequest())
            ResponseMapper.map(response)
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResult.error(e)
        }
    }

    /**
     * The chain id narrows the user's facilities to one chain. The list is null when the response
     * has no data.
     */
    fun getFacilities(chainId: String): ApiResult<List<Facility>> {
        return try {
            val request = ChainTokenRequest()
            request.setChainId(chainId)
            val userProfileOutput = createUserClient(accessToken).getMyFacilities(request)
            ApiResult.success(userProfileOutput.data?.facilities)
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResult.error(e)
        }
    }

    /**
     * Reads the privacy policy through the facility-scoped client with an empty TokenRequest. The
     * response is mapped into FacilitySettings.
     */
    fun getPrivacyPolicy(facilityId: String): ApiResult<FacilitySettings> {
        return try {
            val client = FacilityApi(context, SessionHolder.getInstance(), null, facilityId, account)
            val output = client.getPrivacyPolicy(TokenRequest())
            ResponseMapper.map(output)
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResult.error(e)
        }
    }

    /**
     * Runs the race leaderboard request on the authorized singleton client and hands the response
     * to ResponseMapper.mapRetrofit, which also receives the context. from and limit are passed
     * straight through as the page bounds.
     */
    fun getActivityLeaderboard(raceId: String, from: Int, limit: Int): ApiResult<ActivityLeaderboard> {
        return try {
            val output = createClient().createLeaderboardRequest().getRaceLeaderboard(raceId, from, limit).execute()
            ResponseMapper.mapRetrofit(output, context)
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResult.error(e)
        }
    }

    fun getUserProfile(domain: String): ApiResult<UserProfile> {
        return try {
            // Written fully qualified because a class with the same simple name from the
            // api.request package is imported for getLoginStatus.
            val request = com.solnotor.mywellness.api.request2.DomainTokenRequest()
            request.setDomain(domain)
            val userProfileOutput = createUserClient(accessToken).getDetails(request)
            ApiResult.success(userProfileOutput.data)
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResult.error(e)
        }
    }

    /**
     * The basic profile is fetched first, then the extended profile. The first error found returns
     * at once, so an error in the first call skips the second. The error becomes an
     * ApiErrorResponse with that error's message, or an empty message when it has none.
     */
    fun getUserProfileWithExtendedProfile(domain: String): ApiResult<Pair<UserProfile?, SocialProfile?>> {
        return try {
            val client = createUserClient(accessToken)
            val request = com.solnotor.mywellness.api.request2.DomainTokenRequest()
            request.setDomain(domain)
            val userProfileOutput = client.getDetails(request)
            userProfileOutput.errors?.firstOrNull()?.let {
                return ApiErrorResponse(it.errorMessage ?: "")
            }
            // A second user client is created here rather than reusing client; both are built from
            // the same accessToken.
            val extendedProfileOutput = createUserClient(accessToken).getExtendedProfile(AppFilterRequest())
            extendedProfileOutput.errors?.firstOrNull()?.let {
                return ApiErrorResponse(it.errorMessage ?: "")
            }
            // The profile half may be null when the server sent no data without an error; a
            // missing extended profile is an error with an empty message.
            ApiResult.success(extendedProfileOutput.data?.let { Pair(userProfileOutput.data, it) })
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResult.error(e)
        }
    }

    /**
     * Unlike the other UserApiClient calls, this one also passes the app token next to
     * accessToken. The list of applications is mapped as a whole.
     */
    fun getUserApplications(): ApiResult<List<UserApplication>> {
        return try {
            val output = UserApiClient(
                context,
                SessionHolder.getInstance(),
                context.getString(R.string.mywellness_app_token),
                accessToken,
                account
            ).getUserApplications(UserApplicationsRequest())
            ResponseMapper.map(output)
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResult.error(e)
        }
    }

    /**
     * The privacy map is sent unchanged together with the facility id. The boolean result comes
     * from mapping the join response.
     */
    fun joinFacility(facilityId: String, privacySettings: Map<String, Boolean>): ApiResult<Boolean> {
        return try {
            val client = UserApiClient(context, SessionHolder.getInstance(), null, accessToken, account)
            val request = FacilityPrivacyRequest()
            request.setFacilityId(facilityId)
            request.setPrivacySettings(privacySettings)
            val output = client.joinFacility(request)
            ResponseMapper.map(output)
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResult.error(e)
        }
    }

    /**
     * visible is sent as-is. There is no check that the user has joined the facility before the
     * call.
     */
    fun setFacilityVisibility(facilityId: String, visible: Boolean): ApiResult<Boolean> {
        return try {
            val client = UserApiClient(context, SessionHolder.getInstance(), null, accessToken, account)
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
     * value is sent as the number of times done and date as the done-on date. Unlike the other
     * methods, failures here are logged under the tag "Service".
     */
    fun setActionPlanItemDone(id: String, date: Date, value: Int): ApiResult<ActionPlanItem> {
        return try {
            val client = getTrainingUserClient()
            val request = ActionPlanDoneRequest()
            request.setActionPlanItemId(id)
            request.setTimesDone(value)
            request.setDoneOn(date)
            val output = client.setActionPlanItemDone(request)
            ResponseMapper.map(output)
        } catch (e: Exception) {
            Log.e("Service", e.message.toString(), e)
            ApiResult.error(e)
        }
    }

    /**
     * Copies selected fields of the local profile into a string map under fixed keys and saves it
     * as extended data. Non-string fields go through toString, and the rest are put in directly.
     */
    fun saveUserSettings(userProfile: UserProfileEntity): ApiResult<Boolean> {
        return try {
            val map = HashMap<String, String>()
            map["mwc_marketing_activities"] = userProfile.marketingActivities.toString()
            map["mwc_shealth"] = userProfile.sHealth.toString()
            map["mwc_googlefit"] = userProfile.googleFit.toString()
            map["mwc_user_color"] = userProfile.color
            map["mwc_bthrband"] = userProfile.hrLastConnectedMAC
            map["mwc_bthrband_name"] = userProfile.hrLastConnectedName
            map["mwc_headphones"] = userProfile.headphonesLastConnectedMAC
            map["mwc_headphones_name"] = userProfile.headphonesLastConnectedName
            map["mwc_pushnotification_coaches"] = userProfile.pushNotificationCoaches.toString()
            // zwf_connected is added only when it has a value. A null leaves the key out of the
            // map entirely rather than sending a text value.
            if (userProfile.zwfConnected != null) {
                map["zwf_connected"] = userProfile.zwfConnected.toString()
            }
            map["mwc_privacy_visibility"] = userProfile.privacy.value
            val client = createUserClient(accessToken)
            val request = AppFilterDataRequest()
            request.setData(map)
            val output = client.saveExtendedData(request)
            ResponseMapper.map(output)
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResult.error(e)
        }
    }

    /**
     * Sends the movements tagged with DataSource.GoogleFit. saveSHealthActivities makes the same
     * call, and the tracker type is the only difference.
     */
    fun saveGoogleFitActivities(list: List<TrackedMovement>): ApiResult<Boolean> {
        return try {
            val client = getTrainingUserClient()
            val request = TrackerMovementRequest()
            request.setTrackerType(DataSource.GoogleFit)
            request.setTrackedMovement(list)
            val output = client.saveTrackerMovements(request)
            ResponseMapper.map(output)
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResult.error(e)
        }
    }

    /**
     * Identical to saveGoogleFitActivities except that the tracker type is DataSource.SHealth.
     */
    fun saveSHealthActivities(list: List<TrackedMovement>): ApiResult<Boolean> {
        return try {
            val client = getTrainingUserClient()
            val request = TrackerMovementRequest()
            request.setTrackerType(DataSource.SHealth)
            request.setTrackedMovement(list)
            val output = client.saveTrackerMovements(request)
            ResponseMapper.map(output)
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResult.error(e)
        }
    }

    /**
     * Weight and height are sent as their value fields, null when the entity has none. The other
     * fields are copied unchanged. The saved full profile is returned through the mapper.
     */
    fun updateUserProfile(userProfile: UserProfileEntity): ApiResult<FullUserProfile> {
        return try {
            val request = UserProfileRequest()
            request.setFirstName(userProfile.firstName)
            request.setLastName(userProfile.lastName)
            request.setWeight(userProfile.weight?.value)
            request.setGender(userProfile.gender)
            request.setHeight(userProfile.height?.value)
            request.setNickName(userProfile.nickName)
            request.setBirthDate(userProfile.birthDate)
            request.setEmail(userProfile.email)
            request.setPhoneNumber(userProfile.phoneNumber)
            request.setMeasurementSystem(userProfile.measurementSystem)
            val output = createUserClient(accessToken).saveUserProfile(request)
            ResponseMapper.map(output)
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResult.error(e)
        }
    }

    /**
     * Sends feedback as a notification email with a fixed subject line. The free text is the body,
     * and the topic key is the category.
     */
    fun sendFeedback(
        facilityId: String,
        feedback: String,
        topic: FeedbackTopic,
        workoutRating: Int?,
        resultsRating: Int?,
        classBookingRating: Int?,
        outdoorTrackingRating: Int?,
        type: ClientType
    ): ApiResult<Boolean> {
        return try {
            val client = createUserClient(accessToken)
            val input = FeedbackRequest()
            input.setFacilityId(facilityId)
            input.setMailSubject("Mywellness app user feedback")
            input.setMailBody(feedback)
            input.setCategory(topic.key)
            input.setType(type)
            // Ratings are attached only when all four are non-null; if any one is missing, none
            // are sent. The keys are the four topic keys lowercased with the device's default
            // locale, so their case follows that locale's rules.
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
            val output = client.sendNotifyEmail(input)
            ResponseMapper.map(output)
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResult.error(e)
        }
    }

    /**
     * Sends the caller's map unchanged as extended data. saveUserSettings, by contrast, builds its
     * map from the profile entity.
     */
    fun saveExtendedProfile(params: Map<String, String>): ApiResult<Boolean> {
        return try {
            val client = UserApiClient(context, SessionHolder.getInstance(), null, accessToken, account)
            val request = AppFilterDataRequest()
            request.setData(params)
            val output = client.saveExtendedData(request)
            ResponseMapper.map(output)
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResult.error(e)
        }
    }

    /**
     * Returns only the suggested workout's id, or null when the response carries no data.
     */
    fun getSuggestedWorkoutId(facilityId: String): ApiResult<String> {
        return try {
            val client = TrainingApiClient(context, SessionHolder.getInstance(), userId, accessToken, account)
            val request = SuggestedWorkoutRequest()
            request.setFacilityId(facilityId)
            val output = client.getSuggestedWorkout(request)
            ApiResult.success(output.data?.workoutId)
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResult.error(e)
        }
    }

    /**
     * The result is the response's isDone flag rather than the mapped output, and it is null when
     * there is no data.
     */
    fun saveUserPrivacy(facilityId: String, userPrivacyMap: Map<String, Boolean>): ApiResult<Boolean> {
        return try {
            val client = UserApiClient(context, SessionHolder.getInstance(), null, accessToken, account)
            val request = FacilitySettingsRequest()
            request.setFacilityId(facilityId)
            request.setSettings(userPrivacyMap)
            val output = client.saveFacilityUserPrivacySettings(request)
            ApiResult.success(output.data?.isDone)
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResult.error(e)
        }
    }

    /**
     * Re-encodes the image file as JPEG at quality 100 and uploads it as Base64 text. The whole
     * image is held in memory while this runs.
     */
    fun uploadPicture(filePath: String): ApiResult<String> {
        return try {
            val stream = ByteArrayOutputStream()
            // BitmapFactory.decodeFile returns null for a missing or undecodable file. Calling
            // compress on that null throws, and the catch then returns an error.
            BitmapFactory.decodeFile(filePath).compress(Bitmap.CompressFormat.JPEG, 100, stream)
            // Base64.DEFAULT wraps the encoded text into lines rather than producing one unbroken
            // string.
            val picture = Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT)
            val request = PictureRequest()
            request.setPictureContent(picture)
            val output = createUserClient(accessToken).uploadPhoto(request)
            ResponseMapper.map(output)
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResult.error(e)
        }
    }

    /**
     * This client takes the activity id in its constructor and the stored account instead of the
     * session token.
     */
    fun deletePerformedActivity(id: String): ApiResult<Boolean> {
        return try {
            val output = PerformedActivityClient(
                context,
                SessionHolder.getInstance(),
                id,
                account
            ).deleteTrackingActivityResult(TokenExtDataRequest())
            // The result is the response's deleted flag, null when there is no data.
            ApiResult.success(output.data?.deleted)
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResult.error(e)
        }
    }

    /**
     * from and to are sent as the start and end day numbers. The response groups workouts by day,
     * and flatMap joins all days' lists into one list in the map's iteration order. The result is
     * null when the response has no days.
     */
    fun getWorkouts(from: Int, to: Int): ApiResult<List<WorkoutItem>> {
        return try {
            val client = getTrainingUserClient()
            val request = DayRangeRequest()
            request.setStartDay(from)
            request.setEndDay(to)
            val output = client.getWorkouts(request)
            ApiResult.success(output.data?.days?.flatMap { it.value })
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResult.error(e)
        }
    }

    /**
     * Looks up the user's participation in one calendar event occurrence, identified by the event
     * id and the partition date number.
     */
    fun getCalendarEventParticipation(partitionDate: Int, calendarEventId: String): ApiResult<Participation> {
        return try {
            val client = createUserClient(accessToken)
            val request = CalendarEventRequest()
            request.setCalendarEventId(calendarEventId)
            request.setPartitionDate(partitionDate)
            val output = client.getCalendarEventParticipationData(request)
            ResponseMapper.map(output)
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResult.error(e)
        }
    }

    val usersThatCanBeMySelf: ApiResult<List<MemberInfo>>
        get() = try {
            // request2.TokenOnlyRequest is written fully qualified because a class with the same
            // simple name from the events package is imported for the facility calls.
            val output = UserApiClient(context, SessionHolder.getInstance(), null, accessToken, account)
                .getUsersThatCanBeMySelf(com.solnotor.mywellness.api.request2.TokenOnlyRequest())
            ResponseMapper.map(output)
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResult.error(e)
        }

    /**
     * The date goes into a DayRequest. The result is the actions list for that day, or null when
     * there is no data.
     */
    fun getDailyActions(date: Date): ApiResult<List<ActionPlanItem>> {
        return try {
            val client = TrainingApiClient(context, SessionHolder.getInstance(), userId, accessToken, account)
            val request = DayRequest()
            request.setDay(date)
            val output = client.getDailyActions(request)
            ApiResult.success(output.data?.actions)
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResult.error(e)
        }
    }

    /**
     * Home content comes with the facility's app customization.
     */
    fun getHomeContent(facilityId: String): ApiResult<HomeContent> {
        // Same client and field as getFacilityAreaData; both return the facilityAreaData of the
        // app customization.
        return try {
            val client = FacilityApi(context, SessionHolder.getInstance(), null, facilityId, account)
            val output = client.getAppCustomization(TokenOnlyRequest())
            ApiResult.success(output.data?.facilityAreaData)
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResult.error(e)
        }
    }

    /**
     * Uses the app token and app id with an EmptyRequest, so the lookup does not depend on
     * accessToken.
     */
    fun getTimeZones(): ApiResult<List<TimeZoneInfo>> {
        return try {
            val output = ApplicationClient(
                context,
                SessionHolder.getInstance(),
                context.getString(R.string.mywellness_app_token),
                context.getString(R.string.mywellness_app_id),
                account
            ).getTimeZones(EmptyRequest())
            ResponseMapper.map(output)
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResult.error(e)
        }
    }

    /**
     * Fetches the user's membership at one facility and maps the whole response.
     */
    fun getMembershipData(facilityId: String): ApiResult<MembershipResponse> {
        return try {
            val request = FacilityRequest()
            request.setFacilityId(facilityId)
            val output = createUserClient(accessToken).getEndUserMembership(request)
            ResponseMapper.map(output)
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResult.error(e)
        }
    }

    /**
     * force also asks the facility to delete the user's data.
     */
    fun leaveFacility(facilityId: String, force: Boolean): ApiResult<Boolean> {
        // force is passed as the flag that sends the data deletion request alongside leaving the
        // facility.
        return try {
            val request = FacilityDeleteDataRequest()
            request.setFacilityId(facilityId)
            request.setSendRequestToDeleteData(force)
            val output = createUserClient(accessToken).unJoinFacility(request)
            ResponseMapper.map(output)
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResult.error(e)
        }
    }

    /**
     * Sends an empty MyCoachesRequest. The staff list is mapped from the whole response.
     */
    fun getCoaches(): ApiResult<List<StaffMember>> {
        return try {
            val output = createUserClient(accessToken).getMyCoaches(MyCoachesRequest())
            ResponseMapper.map(output)
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResult.error(e)
        }
    }

    /**
     * Reads the actions available to the user at the given facility through the user client.
     */
    fun getFacilityUserActions(facilityId: String): ApiResult<FacilityUserActions> {
        return try {
            val request = FacilityTokenRequest()
            request.setFacilityId(facilityId)
            val output = createUserClient(accessToken).getMyFacilityActions(request)
            ResponseMapper.map(output)
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResult.error(e)
        }
    }

    /**
     * Only the first five closed challenges of the facility are asked for.
     */
    fun getMyClosedChallenges(facilityId: String?): ApiResult<List<UserChallengeRanking>> {
        // from is 1 and to is 5, unlike getFacilityChallenges, which starts from 0. facilityId may
        // be null and is passed through unchanged.
        return try {
            val client = ChallengesApiClient(context, SessionHolder.getInstance(), null, accessToken, account)
            val request = FacilityPeriodRequest()
            request.setFacilityId(facilityId)
            request.setFrom(1)
            request.setTo(5)
            val output = client.getMyClosedChallenges(request)
            ApiResult.success(output.data?.items)
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResult.error(e)
        }
    }

}
