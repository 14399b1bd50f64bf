/*
 * Wraps the remote calls for online meetings: joining and leaving a meeting, reading attendees,
 * media region, meeting details and status, notifying calendar users, and saving a finished
 * session as a performed activity. The constructor registers the meeting and calendar clients with
 * service addresses read from resources. Each meeting or calendar call then fetches the shared
 * client instance again and passes it through configureClient before building a request. Every
 * public method catches any Exception, logs it under the same tag and returns
 * ApiResult.ApiResultFactory.fromException instead of throwing, so callers only inspect the
 * returned ApiResult.
 */
package com.solnotor.mywellness.meet.remote

import android.content.Context
import android.os.Build
import android.util.Log
import com.solnotor.mywellness.api.core.calendar.CalendarClientFactory
import com.solnotor.mywellness.api.meeting.MeetingClient
import com.solnotor.mywellness.livedata.BaseApiClient
import com.solnotor.mywellness.livedata.getApiResponse as toApiResult
import com.solnotor.mywellness.sdk.android.arch.core.ApiErrorResponse
import com.solnotor.mywellness.sdk.android.arch.core.ApiResult
import com.solnotor.mywellness.sdk.android.arch.core.ApiSuccess
import com.solnotor.mywellness.workout.model2.ActivityExecution
import com.solnotor.mywellness.workout.model2.HeartRateSample
import com.solnotor.mywellness.workout.model2.SaveWorkoutResponse
import com.solnotor.mywellness.workout.model2.WorkoutTelemetry
import com.solnotor.mywellness.api.request.training.ActivityUpdateRequest
import com.solnotor.mywellness.data.workout.PropertyMeasurement
import com.solnotor.mywellness.data.workout.UnitOfMeasure
import com.solnotor.mywellness.data.workout.WorkoutMetricType
import com.solnotor.mywellness.meet.local.MeetHeartRatePoint
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.sdk.android.apis.client.calendar.model.NotifyUserInput
import com.solnotor.mywellness.sdk.android.apis.client.meet.model.AttendeeJoin
import com.solnotor.mywellness.sdk.android.apis.client.meet.model.AttendeesResponse
import com.solnotor.mywellness.sdk.android.apis.client.meet.model.JoinInfoResponse
import com.solnotor.mywellness.sdk.android.apis.client.meet.model.JoinRequest
import com.solnotor.mywellness.sdk.android.apis.client.meet.model.MediaRegion
import com.solnotor.mywellness.sdk.android.apis.client.meet.model.Meeting
import com.solnotor.mywellness.sdk.android.apis.client.meet.model.Status
import com.solnotor.mywellness.sdk.android.apis.client.meet.model.UnJoinResponse
import com.solnotor.mywellness.sdk.android.apis.model.BaseResponse
import com.solnotor.mywellness.v2.data.calendar.local.event.CalendarEvent
import java.util.concurrent.TimeUnit

class MeetService(context: Context, config: BaseApiClient.ApiConfig) :
    BaseApiClient(context, config) {

    /**
     * Depends on init having created the factory instance. If it is null, the !! throws a
     * NullPointerException, which each caller's catch block turns into an error result.
     */
    private fun calendarClient() = CalendarClientFactory.instance!!.also {
        configureClient(it)
    }

    /**
     * getInstance returns the client that init created through getOrCreateInstance. The !! fails
     * the same way as calendarClient when no instance exists.
     */
    private fun meetingClient() = MeetingClient.getInstance()!!.also {
        configureClient(it)
    }

    /**
     * Both clients must be created here, before any method runs, because the accessors above only
     * look up existing instances and never create them.
     */
    init {
        configureClient(
            MeetingClient.getOrCreateInstance(
                context.getString(
                    R.string.meet_service_address
                )
            )
        )
        configureClient(CalendarClientFactory.getOrCreate(context.getString(R.string.calendar_service_address)))
    }

    suspend fun joinMeeting(
        meetId: String,
        name: String,
        surname: String,
        email: String,
        mediaRegion: String,
        saveMediaRegion: Boolean,
        externalMeetingID: String?
    ): ApiResult<BaseResponse<JoinInfoResponse>> {
        return try {
            // The join payload nests all attendee fields under join. externalMeetingID may be null
            // and is passed through unchanged.
            val req = meetingClient().createMeetingRequest().joinMeeting(
                meetId,
                JoinRequest(
                    join = AttendeeJoin(
                        name = name,
                        surname = surname,
                        email = email,
                        region = mediaRegion,
                        saveMediaRegion = saveMediaRegion,
                        externalMeetingID = externalMeetingID
                    )
                )
            )

            // Success requires a non-null data payload, not just an HTTP success. A 200 response
            // whose body has null data falls through to the error branches below.
            if (req.body()?.data != null) {
                ApiSuccess(req.body()!!)
            } else {
                // HTTP 403 is always reported as "No free seats", whatever error messages the body
                // contains.
                if (req.code() == 403) {
                    ApiErrorResponse("No free seats")
                } else {
                    // Any other failure uses the first server error message, or an empty string
                    // when the body, the error list or the message is missing.
                    ApiErrorResponse(req.body()?.errors?.firstOrNull()?.message ?: "")
                }
            }
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResult.ApiResultFactory.fromException(e)
        }
    }

    fun sendActivity(
        event: CalendarEvent,
        sessionId: String,
        duration: Long,
        facilityId: String,
        hrData: List<MeetHeartRatePoint>,
    ): ApiResult<SaveWorkoutResponse> {
        return try {

            // The summary carries a single measurement: the duration with unit Sec, converted to a
            // double without scaling.
            val activityExecution = ActivityExecution().apply {
                setData(listOf(PropertyMeasurement().apply {
                    setName(WorkoutMetricType.Duration)
                    setUnitOfMeasure(UnitOfMeasure.Sec)
                    setValue(duration.toDouble())
                }))
            }

            val heartRates = hrData.map {
                HeartRateSample().apply {
                    setHr(it.heartRate)
                    // Converts milliseconds on the user timer to whole seconds, truncating: 90500
                    // ms becomes 90.
                    setTime(TimeUnit.MILLISECONDS.toSeconds(it.userTimerMills).toInt())
                }
            }

            val requestBody = ActivityUpdateRequest().apply {
                setFacilityId(facilityId)
                setPhysicalActivityId(event.eventTypeId)
                setManuallyDone(false)
                // Builds the device string from the SDK level, brand and model. For example, SDK
                // 33, brand "Acme" and model "X1,2" give "Android_33,Acme_X1.2". Commas in the
                // model are replaced so that the only comma separates the SDK from the device. The
                // OS version keeps major.minor: "12.1.4" becomes "12.1", and "13" becomes "13.0"
                // through getOrElse.
                setExtData(mapOf(
                    "mwc_app_version" to "Android_${Build.VERSION.SDK_INT},${(Build.BRAND + "_" + Build.MODEL).replace(",", ".")}",
                    "mwc_so_version" to Build.VERSION.RELEASE.split(".").let { "${it[0]}.${it.getOrElse(1) { "0" }}" },
                    "mwc_calendareventid" to event.eventId,
                    "mwc_calendarpartitiondate" to event.partitionDate.toString(),
                    "mwc_session_id" to sessionId
                ))
                setSummaryData(activityExecution)
                setName(event.name)
                setPictureUrl(event.bigPictureUrl)
                setAnaliticsData(WorkoutTelemetry().apply {
                    setHr(heartRates)
                })
            }

            // Uses the training client inherited from BaseApiClient, not the meeting or calendar
            // client. The response goes through toApiResult without a context argument, unlike the
            // meeting calls below.
            getTrainingUserClient().savePerformedPhysicalActivity(requestBody).toApiResult()
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResult.ApiResultFactory.fromException(e)
        }
    }

    suspend fun shareLink(
        id: Int,
        oldActivityName: String,
        newActivityName: String,
        pictureUrl: String,
    ): ApiResult<Unit> {
        return try {
            val req = calendarClient().calendarRequest.notifyUsers(
                NotifyUserInput(
                    id = id,
                    oldActivityName = oldActivityName,
                    newActivityName = newActivityName,
                    pictureUrl = pictureUrl
                )
            )
            // Only the HTTP status is checked and the body is ignored. A failed status yields an
            // error with an empty message.
            if (req.isSuccessful) {
                ApiSuccess(Unit)
            } else {
                ApiErrorResponse("")
            }
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResult.ApiResultFactory.fromException(e)
        }
    }

    /**
     * Sends an empty Any() as the request body. toApiResult(context) then converts the response
     * into success or error.
     */
    suspend fun unJoinMeeting(meetId: String): ApiResult<BaseResponse<UnJoinResponse>> = try {
        meetingClient().createMeetingRequest()
            .unjoinMeeting(meetId, Any())
            .toApiResult(context)
    } catch (e: Exception) {
        Log.e("CatchApiResponse", e.message.toString(), e)
        ApiResult.ApiResultFactory.fromException(e)
    }

    /**
     * Follows the same request, convert and catch pattern as unJoinMeeting, with no body and only
     * the meeting id.
     */
    suspend fun getAttendees(meetId: String): ApiResult<BaseResponse<AttendeesResponse>> = try {
        meetingClient().createMeetingRequest()
            .getAttendees(meetId)
            .toApiResult(context)
    } catch (e: Exception) {
        Log.e("CatchApiResponse", e.message.toString(), e)
        ApiResult.ApiResultFactory.fromException(e)
    }

    /**
     * Takes no meeting id. The result is a bare MediaRegion rather than a BaseResponse wrapper,
     * unlike the other meeting calls.
     */
    suspend fun getMediaRegion(): ApiResult<MediaRegion> = try {
        meetingClient().createMeetingRequest()
            .getMediaRegion()
            .toApiResult(context)
    } catch (e: Exception) {
        Log.e("CatchApiResponse", e.message.toString(), e)
        ApiResult.ApiResultFactory.fromException(e)
    }

    /**
     * Uses the same conversion as getAttendees. The id goes straight to the request unchanged.
     */
    suspend fun getMeeting(id: String): ApiResult<BaseResponse<Meeting>> = try {
        meetingClient().createMeetingRequest()
            .getMeeting(id)
            .toApiResult(context)
    } catch (e: Exception) {
        Log.e("CatchApiResponse", e.message.toString(), e)
        ApiResult.ApiResultFactory.fromException(e)
    }

    /**
     * Calls getMeetingStatus on a fresh meeting request. Failures are logged and converted like
     * every other call here.
     */
    suspend fun getStatus(id: String): ApiResult<BaseResponse<Status>> = try {
        meetingClient().createMeetingRequest()
            .getMeetingStatus(id)
            .toApiResult(context)
    } catch (e: Exception) {
        Log.e("CatchApiResponse", e.message.toString(), e)
        ApiResult.ApiResultFactory.fromException(e)
    }
}
