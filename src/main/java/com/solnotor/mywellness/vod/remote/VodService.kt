package com.solnotor.mywellness.vod.remote

import android.content.Context
import android.os.Build
import android.util.Log
import com.solnotor.mywellness.api.core.common.CommonClient
import com.solnotor.mywellness.api.core.common.request.VodRequest
import com.solnotor.mywellness.data.workout.PropertyMeasurement
import com.solnotor.mywellness.data.workout.UnitOfMeasure
import com.solnotor.mywellness.data.workout.WorkoutMetricType
import com.solnotor.mywellness.livedata.BaseApiClient
import com.solnotor.mywellness.livedata.ResponseMapper
import com.solnotor.mywellness.livedata.getApiResponseFromBaseReponse
import com.solnotor.mywellness.sdk.android.arch.core.ApiResult
import com.solnotor.mywellness.workout.model2.ActivityExecution
import com.solnotor.mywellness.workout.model2.HeartRateSample
import com.solnotor.mywellness.workout.model2.SaveWorkoutResponse
import com.solnotor.mywellness.workout.model2.WorkoutTelemetry
import com.solnotor.mywellness.api.request.training.ActivityUpdateRequest
import com.solnotor.mywellness.sdk.android.apis.client.cms.model.AggregatorContentsUriBody
import com.solnotor.mywellness.sdk.android.apis.client.cms.model.CategoryModel
import com.solnotor.mywellness.sdk.android.apis.client.cms.model.ChannelData
import com.solnotor.mywellness.sdk.android.apis.client.cms.model.ContentAggregatorModel
import com.solnotor.mywellness.sdk.android.apis.client.cms.model.ContentBoxModel
import com.solnotor.mywellness.sdk.android.apis.client.cms.model.EventBookRequest
import com.solnotor.mywellness.sdk.android.apis.client.cms.model.EventBooking
import com.solnotor.mywellness.sdk.android.apis.client.cms.model.EventModel
import com.solnotor.mywellness.sdk.android.apis.client.cms.model.EventType
import com.solnotor.mywellness.sdk.android.apis.client.cms.model.EventsSearchBody
import com.solnotor.mywellness.sdk.android.apis.client.cms.model.Filters
import com.solnotor.mywellness.sdk.android.apis.client.cms.model.SearchEventModel
import com.solnotor.mywellness.sdk.android.apis.client.cms.model.SignedCookie
import com.solnotor.mywellness.sdk.android.apis.client.cms.model.SignedCookieRequest
import com.solnotor.mywellness.sdk.android.apis.client.cms.model.TrainerModel
import com.solnotor.mywellness.sdk.android.apis.client.cms.model.UserBookingDetails
import com.solnotor.mywellness.sdk.android.apis.client.cms.model.VideoStreamUrl
import com.solnotor.mywellness.sdk.android.apis.client.cms.model.VodBookmarkRemovedModel
import com.solnotor.mywellness.sdk.android.apis.client.cms.model.VodBookmarkedModel
import com.solnotor.mywellness.sdk.android.apis.client.cms.model.VodCompletedModel
import com.solnotor.mywellness.sdk.android.apis.client.cms.model.VodModel
import com.solnotor.mywellness.sdk.android.apis.client.cms.model.VodsRequest
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.vod.data.local.model.Event
import com.solnotor.mywellness.vod.data.local.model.Vod
import com.solnotor.mywellness.vod.data.local.model.VodHeartRatePoint
import java.util.concurrent.TimeUnit

class VodService(context: Context, config: BaseApiClient.ApiConfig) : BaseApiClient(context, config) {


    init {
        // The shared instance is cleared before getOrCreate. This lets the client be created for
        // the CMS service address instead of reusing one set up elsewhere.
        CommonClient.instance = null
        configureClient(CommonClient.getOrCreate(context.getString(R.string.cms_service_address)))
    }

    /**
     * Saves the performed activity together with its duration, heart rate samples and extra tracking data.
     */
    private fun postRequest(
        activityTitle: String, activityImage: String?, physicalActivityId: String,
        additionalExtData: Map<String, String?>, workoutDurationSec: Long, facilityId: String,
        channelId: String, categoriesId: List<String>,
        hrPoints: List<VodHeartRatePoint>
    ): ApiResult<SaveWorkoutResponse> {
        // Building the request is inside the try, so a failure while reading Build fields or
        // config also ends up as an error result.
        return try {
            val request = ActivityUpdateRequest()

            // The heart rate samples travel in the telemetry part, while the duration travels in
            // the summary part.
            val analiticsData = WorkoutTelemetry()
            val hrSamples = mutableListOf<HeartRateSample?>()

            // One sample per point, in the given order. An empty list sends an empty hr list
            // instead of null.
            for (p in hrPoints) {
                val hr = HeartRateSample()
                hr.setHr(p.heartRate)
                // The conversion truncates toward zero, so 1999 ms becomes 1 s and 999 ms becomes
                // 0 s. Two points less than a second apart can share the same time value.
                hr.setTime(
                    TimeUnit.MILLISECONDS.toSeconds(p.userTimerMills).toInt())
                hrSamples.add(hr)
            }
            analiticsData.setHr(hrSamples)

            // summaryData
            val summaryData = ActivityExecution()
            val pm = PropertyMeasurement()
            pm.setName(WorkoutMetricType.Duration)
            pm.setUnitOfMeasure(UnitOfMeasure.Sec)
            // The duration is sent as a Double tagged with the Sec unit, so 90 L becomes 90.0.
            pm.setValue(workoutDurationSec.toDouble())
            summaryData.setData(listOf(pm))

            val extData: MutableMap<String, String?> = mutableMapOf()
            // Build fields are joined with a comma, so commas inside brand or model become dots to
            // keep that separator unambiguous. For example, SDK 33, brand "X" and model "A,B" give
            // "Android_33,X_A.B".
            extData["mwc_app_version"] = "Android_" + Build.VERSION.SDK_INT + "," + (Build.BRAND + "_" + Build.MODEL).replace(
                ",",
                "."
            )
            extData["mwc_so_version"] = Build.VERSION.RELEASE.split(".").let { "${it[0]}.${it.getOrElse(1) { "0" }}" }
            extData["mwc_channel_id"] = channelId
            // The category ids are pipe-separated, so ["a","b"] becomes "a|b". An empty list gives
            // an empty string.
            extData["mwc_categoryids"] = categoriesId.joinToString("|")
            // Added last, so a caller key with the same name replaces any of the four default
            // entries above.
            extData.putAll(additionalExtData)

            request.setFacilityId(facilityId)
            request.setPhysicalActivityId(physicalActivityId)
            // Always false here, because these results come from a tracked VOD or event run and
            // are never entered by hand.
            request.setManuallyDone(false)
            request.setExtData(extData)
            request.setSummaryData(summaryData)
            request.setAnaliticsData(analiticsData)
            request.setName(activityTitle)
            request.setPictureUrl(activityImage)

            // This call is not suspending, so it runs on the caller's thread. The public senders
            // are plain functions and inherit that.
            val res = getTrainingUserClient().savePerformedPhysicalActivity(request)
            ResponseMapper.toApiResult(res)
        } catch (ex: Exception) {
            // Any exception is logged and wrapped as ApiResult.error, so callers never see it
            // thrown. The same pattern is used in every method below.
            Log.e("CatchApiResponse", ex.message.toString(), ex)
            ApiResult.error(ex)
        }
    }

    /**
     * Returns the shared CMS client, bound to this service's configuration
     * @return the common client object
     */
    private val apiService: CommonClient
        get() {
            // Fails with a NullPointerException if the shared instance has been cleared. Every
            // caller reads this getter inside its try block, so that failure comes back as
            // ApiResult.error and is not thrown.
            val client = CommonClient.instance!!
            // The client is bound again on every access, so each call uses this service's
            // configuration even when the same CommonClient is shared with other BaseApiClient
            // instances.
            configureClient(client)
            return client
        }

    /**
     * Returns the content aggregator of a section.
     * @param resortId String
     * @param sectionId String
     * @param offset Int
     * @param limit Int
     * @return ApiResult<ContentAggregatorModel>
     */
    suspend fun getContentAggregator(
        resortId: String,
        sectionId: String,
        offset: Int,
        limit: Int
    ): ApiResult<ContentAggregatorModel> {
        return try {
            val request = apiService.commonRequest
            // Offset and limit are sent in the request body instead of as separate arguments.
            val aggregatorContentsUriBody = AggregatorContentsUriBody(
                offset = offset,
                limit = limit
            )
            val res = request.getContentAggregator(resortId, sectionId, aggregatorContentsUriBody)
            // The shared response parser is passed so the body is decoded into the expected model
            // type. The same applies to every method below.
            res.getApiResponseFromBaseReponse(context)
        } catch (ex: Exception) {
            Log.e("CatchApiResponse", ex.message.toString(), ex)
            ApiResult.error(ex)
        }
    }

    /**
     * Returns the content boxes of a section.
     * @param resortId String
     * @param sectionId String
     * @return ApiResult<List<ContentBoxModel>>
     */
    suspend fun getContentBox(resortId: String, sectionId: String): ApiResult<List<ContentBoxModel>> {
        return try {
            val request = apiService.commonRequest
            val res = request.getContentBox(resortId, sectionId)
            res.getApiResponseFromBaseReponse(context)
        } catch (ex: Exception) {
            Log.e("CatchApiResponse", ex.message.toString(), ex)
            ApiResult.error(ex)
        }
    }

    /**
     * Returns a specific event
     * @param resortId String
     * @param id String
     * @return ApiResult<EventModel>
     */
    suspend fun getEvent(resortId: String, id: String): ApiResult<EventModel> {
        return try {
            val request = apiService.eventRequest
            val res = request.getEvent(resortId, id)
            res.getApiResponseFromBaseReponse(context)
        } catch (ex: Exception) {
            Log.e("CatchApiResponse", ex.message.toString(), ex)
            ApiResult.error(ex)
        }
    }

    /**
     * Returns all filters
     * @param resortId String
     * @return ApiResult<Filters>
     */
    suspend fun getFilter(resortId: String): ApiResult<Filters> {
        return try {
            val request = apiService.vodRequest
            val res = request.getFilters(resortId)
            res.getApiResponseFromBaseReponse(context)
        } catch (ex: Exception) {
            Log.e("CatchApiResponse", ex.message.toString(), ex)
            ApiResult.error(ex)
        }
    }

    /**
     * Returns the trainers of a resort
     * @param resortId String
     * @param offset Int
     * @param limit Int
     * @return ApiResult<List<TrainerModel>>
     */
    suspend fun getTrainers(resortId: String, offset: Int, limit: Int): ApiResult<List<TrainerModel>> {
        return try {
            val request = apiService.commonRequest
            // Unlike getContentAggregator, paging is passed straight to the request as arguments.
            val res = request.getTrainers(resortId, offset, limit)
            res.getApiResponseFromBaseReponse(context)
        } catch (ex: Exception) {
            Log.e("CatchApiResponse", ex.message.toString(), ex)
            ApiResult.error(ex)
        }
    }

    /**
     * Returns the VOD detail
     * @param resortId String
     * @param vodId String
     * @return ApiResult<VodModel>
     */
    suspend fun getVod(resortId: String, vodId: String): ApiResult<VodModel> {
        return try {
            val request = apiService.vodRequest
            val res = request.getVod(resortId, vodId)
            res.getApiResponseFromBaseReponse(context)
        } catch (ex: Exception) {
            Log.e("CatchApiResponse", ex.message.toString(), ex)
            ApiResult.error(ex)
        }
    }

    /**
     * Returns the list of favorite Vods
     * @param resortId String
     * @return ApiResult<List<VodBookmarkedModel>>
     */
    suspend fun getVodBookmarked(resortId: String): ApiResult<List<VodBookmarkedModel>> {
        return try {
            val request = apiService.vodRequest
            val res = request.getBookmarkedVods(resortId)
            res.getApiResponseFromBaseReponse(context)
        } catch (ex: Exception) {
            Log.e("CatchApiResponse", ex.message.toString(), ex)
            ApiResult.error(ex)
        }
    }

    /**
     * Returns the list of ended Vods
     * @param resortId String
     * @return ApiResult<List<VodCompletedModel>>
     */
    suspend fun getVodCompleted(resortId: String): ApiResult<List<VodCompletedModel>> {
        return try {
            val request = apiService.vodRequest
            val res = request.getCompletedVods(resortId)
            res.getApiResponseFromBaseReponse(context)
        } catch (ex: Exception) {
            Log.e("CatchApiResponse", ex.message.toString(), ex)
            ApiResult.error(ex)
        }
    }

    /**
     * Generate link for video streaming
     * @param resortId String
     * @param videoId String
     * @return ApiResult<VideoStreamUrl>
     */
    suspend fun getVodStreamingUrl(resortId: String, videoId: String): ApiResult<VideoStreamUrl> {
        return try {
            val request = apiService.vodRequest
            val res = request.getVideoStreamUrl(resortId, videoId)
            res.getApiResponseFromBaseReponse(context)
        } catch (ex: Exception) {
            Log.e("CatchApiResponse", ex.message.toString(), ex)
            ApiResult.error(ex)
        }
    }

    /**
     * Returns a list of VODs according to the received parameters
     * @param resortId String
     * @param categoryIds category ids to filter by
     * @param tags tags to filter by
     * @param offset Int
     * @param limit Int
     * @param minPublishingDate String
     * @param maxPublishingDate String
     * @param minDuration Int
     * @param maxDuration Int
     * @param trainerId Int
     * @return ApiResult<List<VodModel>>
     */
    suspend fun getVods(
        resortId: String, categoryIds: List<String>, tags: List<String>, offset: Int, limit: Int,
        minPublishingDate: String?, maxPublishingDate: String?, minDuration: Int?, maxDuration: Int?, trainerId: Int?
    ): ApiResult<List<VodModel>> {
        return try {
            val request: VodRequest = apiService.vodRequest
            // Null dates, durations or trainer id are passed through unchanged. Only the lists and
            // paging values are always set.
            val vodsRequest = VodsRequest(
                categoryIds = categoryIds,
                tags = tags,
                offset = offset,
                limit = limit,
                minPublishingDate = minPublishingDate,
                maxPublishingDate = maxPublishingDate,
                minDuration = minDuration,
                maxDuration = maxDuration,
                trainerId = trainerId
            )
            val res = request.searchVods(resortId, vodsRequest)
            res.getApiResponseFromBaseReponse(context)
        } catch (ex: Exception) {
            Log.e("CatchApiResponse", ex.message.toString(), ex)
            ApiResult.error(ex)
        }
    }

    /**
     * Requests signed cookies for the given payload
     * @param resortId String
     * @param payload String
     * @return ApiResult<SignedCookie>
     */
    suspend fun putSignedCookies(resortId: String, payload: String): ApiResult<SignedCookie> {
        return try {
            val request = apiService.commonRequest
            val signedCookieRequest = SignedCookieRequest(payload)
            // The payload is wrapped unchanged in a SignedCookieRequest.
            val res = request.putSignedCookies(resortId, signedCookieRequest)
            res.getApiResponseFromBaseReponse(context)
        } catch (ex: Exception) {
            Log.e("CatchApiResponse", ex.message.toString(), ex)
            ApiResult.error(ex)
        }
    }

    /**
     * Remove vod from favorite list
     * @param resortId String
     * @param vodId String
     * @return ApiResult<VodBookmarkRemovedModel>
     */
    suspend fun removeVodBookmark(resortId: String, vodId: String): ApiResult<VodBookmarkRemovedModel> {
        return try {
            val request = apiService.vodRequest
            val res = request.removeBookmark(resortId, vodId)
            res.getApiResponseFromBaseReponse(context)
        } catch (ex: Exception) {
            Log.e("CatchApiResponse", ex.message.toString(), ex)
            ApiResult.error(ex)
        }
    }

    /**
     * Sends the event run result as a performed activity
     *
     * @param event
     * @param trainerImage
     * @param workoutDurationSec
     * @param facilityId
     * @param hrPoints
     *
     * @return ApiResult<SaveWorkoutResponse>
     */
    fun sendEventResult(
        event: Event,
        trainerImage: String,
        workoutDurationSec: Long,
        facilityId: String,
        hrPoints: List<VodHeartRatePoint>
    ): ApiResult<SaveWorkoutResponse> {
        // These keys link the saved activity to the race, the calendar event and its partition
        // date. They are merged over the default ext data in postRequest.
        val additionalExtData = mapOf<String, String?>(
            "mwc_race_id" to event.raceId,
            "mwc_calendareventid" to event.id,
            "mwc_calendarpartitiondate" to event.plannedStartPartitionDate.toString()
        )

        // Unlike a VOD result, the picture sent is the trainer image passed in and not an image
        // taken from the event.
        return postRequest(
            event.title,
            trainerImage,
            event.physicalActivityId,
            additionalExtData,
            workoutDurationSec,
            facilityId,
            event.channelId,
            event.categoriesId,
            hrPoints
        )
    }

    /**
     * Sends the vod run result as a performed activity
     *
     * @param vod
     * @param workoutDurationSec
     * @param facilityId
     * @param hrPoints
     *
     * @return ApiResult<SaveWorkoutResponse>
     */
    fun sendVodResult(
        vod: Vod,
        workoutDurationSec: Long,
        facilityId: String,
        hrPoints: List<VodHeartRatePoint>
    ): ApiResult<SaveWorkoutResponse> {
        // Only the VOD id is added here. Channel and categories come from the VOD fields through
        // postRequest.
        val additionalExtData = mapOf("mwc_vodid" to vod.id)
        return postRequest(
            vod.title,
            vod.getImageUrl(),
            vod.physicalActivityId,
            additionalExtData,
            workoutDurationSec,
            facilityId,
            vod.channelId,
            vod.categoriesId,
            hrPoints
        )
    }

    /**
     * To search for the events of the channel between two days
     *  @param resortId String
     *  @param dateFrom Int first partition day (yyyyMMdd)
     *  @param dateTo Int last partition day (yyyyMMdd)
     *  @return ApiResult<List<SearchEventModel>>
     */
    suspend fun searchEvents(resortId: String, dateFrom: Int, dateTo: Int): ApiResult<List<SearchEventModel>> {
        return try {
            val request = apiService.eventRequest
            // Only the channel itself is searched.
            val eventsBody = EventsSearchBody(channelIds = listOf(resortId), dateFrom = dateFrom, dateTo = dateTo)
            val res = request.searchEvents(resortId, eventsBody)
            res.getApiResponseFromBaseReponse(context)
        } catch (ex: Exception) {
            Log.e("CatchApiResponse", ex.message.toString(), ex)
            ApiResult.error(ex)
        }
    }

    /**
     * To bookmark a VOD
     * @param resortId String
     * @param vodId String
     * @return ApiResult<VodBookmarkedModel>
     */
    suspend fun addVodBookmark(resortId: String, vodId: String): ApiResult<VodBookmarkedModel> {
        return try {
            val request = apiService.vodRequest
            val res = request.addBookmark(resortId, vodId)
            res.getApiResponseFromBaseReponse(context)
        } catch (ex: Exception) {
            Log.e("CatchApiResponse", ex.message.toString(), ex)
            ApiResult.error(ex)
        }
    }

    /**
     * To book an event with the given role
     * @param resortId String
     * @param eventId String
     * @param role EventType
     * @return ApiResult<UserBookingDetails>
     */
    suspend fun bookEvent(resortId: String, eventId: String, role: EventType): ApiResult<UserBookingDetails> {
        return try {
            val request = apiService.eventRequest
            // The role goes over the wire as its toString form, so renaming the EventType values
            // changes what the server receives.
            val eventBookRequest = EventBookRequest(role = role.toString())
            val res = request.bookEvent(resortId, eventId, eventBookRequest)
            res.getApiResponseFromBaseReponse(context)
        } catch (ex: Exception) {
            Log.e("CatchApiResponse", ex.message.toString(), ex)
            ApiResult.error(ex)
        }
    }

    /**
     * To delete a booked Event
     * @param resortId String
     * @param eventId String
     * @return ApiResult<UserBookingDetails>
     */
    suspend fun deleteBookEvent(resortId: String, eventId: String): ApiResult<UserBookingDetails> {
        return try {
            val request = apiService.eventRequest
            val res = request.deleteBookEvent(resortId, eventId)
            res.getApiResponseFromBaseReponse(context)
        } catch (ex: Exception) {
            Log.e("CatchApiResponse", ex.message.toString(), ex)
            ApiResult.error(ex)
        }
    }

    /**
     * Returns the current user's booked events between two dates
     * @param resortId String
     * @param eventId String? only this event, when set
     * @param from String first date ("yyyy-MM-dd HH:mm:ss")
     * @param to String last date ("yyyy-MM-dd HH:mm:ss")
     * @return ApiResult<EventBooking>
     */
    suspend fun getCurrentUserBookingEventsRange(resortId: String, eventId: String?, from: String, to: String): ApiResult<EventBooking> {
        return try {
            val request = apiService.eventRequest
            val res = request.getCurrentUserBookingEvents(resortId, eventId, from, to)
            res.getApiResponseFromBaseReponse(context)
        } catch (ex: Exception) {
            Log.e("CatchApiResponse", ex.message.toString(), ex)
            ApiResult.error(ex)
        }
    }

    /**
     * Returns the vod categories
     * @param resortId String
     * @return ApiResult<List<CategoryModel>>
     */
    suspend fun getCategories(resortId: String): ApiResult<List<CategoryModel>> {
        return try {
            val request = apiService.commonRequest
            val res = request.getCategories(resortId)
            res.getApiResponseFromBaseReponse(context)
        } catch (ex: Exception) {
            Log.e("CatchApiResponse", ex.message.toString(), ex)
            ApiResult.error(ex)
        }
    }

    /**
     * To get the channel info for the channel associated with a facility
     * @param clubId String
     * @return ApiResult<ChannelData>
     */
    suspend fun getChannelByFacilityId(clubId: String): ApiResult<ChannelData> {
        return try {
            val request = apiService.commonRequest
            // The parameter is named clubId, but it is sent as the facility id that the channel is
            // looked up by.
            val res = request.getChannelByFacilityId(clubId)
            res.getApiResponseFromBaseReponse(context)
        } catch (ex: Exception) {
            Log.e("CatchApiResponse", ex.message.toString(), ex)
            ApiResult.error(ex)
        }
    }
}
