/*
 * Wraps the meeting backend calls and the local heart-rate store in LiveData streams for the UI.
 * Each public method returns a new liveData block on the IO dispatcher. That block emits loading
 * first, then one success or error Resource. Remote results are unwrapped by casting the response
 * to ApiSuccess and reading its body, and error text comes from ApiErrorResponse when the response
 * is one. Heart-rate samples are written to storage one at a time by addHRValue and read back in
 * bulk by saveActivity, so samples must be added before the activity is saved.
 */
package com.solnotor.mywellness.meet

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.solnotor.mywellness.meet.local.MeetHeartRatePoint
import com.solnotor.mywellness.meet.local.MeetStorage
import com.solnotor.mywellness.meet.remote.MeetService
import com.solnotor.mywellness.sdk.android.apis.client.meet.model.Attendee
import com.solnotor.mywellness.sdk.android.apis.client.meet.model.AttendeesResponse
import com.solnotor.mywellness.sdk.android.apis.client.meet.model.JoinInfo
import com.solnotor.mywellness.sdk.android.apis.client.meet.model.JoinInfoResponse
import com.solnotor.mywellness.sdk.android.apis.client.meet.model.MediaRegion
import com.solnotor.mywellness.sdk.android.apis.client.meet.model.Meeting
import com.solnotor.mywellness.sdk.android.apis.client.meet.model.Status
import com.solnotor.mywellness.sdk.android.apis.model.BaseResponse
import com.solnotor.mywellness.sdk.android.arch.core.ApiErrorResponse
import com.solnotor.mywellness.sdk.android.arch.core.ApiSuccess
import com.solnotor.mywellness.sdk.android.arch.core.Resource
import com.solnotor.mywellness.data.repository.BaseRepository
import com.solnotor.mywellness.workout.model2.SaveWorkoutResponse
import com.solnotor.mywellness.v2.data.calendar.local.event.CalendarEvent
import kotlinx.coroutines.Dispatchers

/**
 * Uses the storage and service passed to BaseRepository and keeps no state of its own, so its
 * methods can be called in any order except for the heart-rate flow.
 */
class MeetRepository(storage: MeetStorage, service: MeetService) : BaseRepository<MeetStorage, MeetService>(storage, service) {

    fun getAttendees(id: String): LiveData<Resource<List<Attendee>>> = liveData(Dispatchers.IO) {
        emit(Resource.loading())
        val response = service.getAttendees(id)
        // The cast is unchecked, so a null at any step, including an ApiSuccess with no data,
        // leads to the error branch; the message is empty unless the response is an
        // ApiErrorResponse.
        val attendees = (response as? ApiSuccess<BaseResponse<AttendeesResponse>>)?.body?.data?.attendees
        if (attendees != null) {
            emit(Resource.success(attendees))
        } else {
            emit(Resource.error((response as? ApiErrorResponse<*>)?.errorMessage ?: ""))
        }
    }

    fun getStatus(id: String): LiveData<Resource<Status>> = liveData(Dispatchers.IO) {
        emit(Resource.loading())
        val response = service.getStatus(id)
        val status = (response as? ApiSuccess<BaseResponse<Status>>)?.body?.data
        if (status != null) {
            emit(Resource.success(status))
        } else {
            emit(Resource.error((response as? ApiErrorResponse<*>)?.errorMessage ?: ""))
        }
    }

    fun getMeeting(id: String): LiveData<Resource<Meeting>> = liveData(Dispatchers.IO) {
        emit(Resource.loading())
        val response = service.getMeeting(id)
        val meeting = (response as? ApiSuccess<BaseResponse<Meeting>>)?.body?.data
        if (meeting != null) {
            emit(Resource.success(meeting))
        } else {
            // Unlike the other fetches, the error message here is empty whatever the failure was.
            emit(Resource.error(""))
        }
    }

    /**
     * Emits the join info for the meeting, sending the user's names, email and the media region.
     */
    fun joinMeeting(id: String, firstName: String, lastName: String, email: String, pictureUrl: String, withVideo: Boolean): LiveData<Resource<JoinInfo>> = liveData(Dispatchers.IO) {
        emit(Resource.loading())
        // The region is fetched before the join call, and a failed lookup does not stop the join.
        val regionResponse = service.getMediaRegion()
        // Fall back to the default media region when none is returned
        val region = (regionResponse as? ApiSuccess<MediaRegion>)?.body?.region ?: "eu-central-1"
        val response = service.joinMeeting(id, firstName, lastName, email, region, withVideo, null)
        val joinInfo = (response as? ApiSuccess<BaseResponse<JoinInfoResponse>>)?.body?.data?.joinInfo
        if (joinInfo != null) {
            emit(Resource.success(joinInfo))
        } else {
            emit(Resource.error((response as? ApiErrorResponse<*>)?.errorMessage ?: ""))
        }
    }

    fun unJoinMeeting(id: String): LiveData<Resource<Unit>> = liveData(Dispatchers.IO) {
        emit(Resource.loading())
        val response = service.unJoinMeeting(id)
        // Success here needs a non-null body, whereas shareLink below counts any ApiSuccess as
        // success.
        if ((response as? ApiSuccess<*>)?.body != null) {
            emit(Resource.success(Unit))
        } else {
            emit(Resource.error((response as? ApiErrorResponse<*>)?.errorMessage ?: ""))
        }
    }

    fun shareLink(type: Int, classId: String, userId: String, facilityId: String): LiveData<Resource<Unit>> = liveData(Dispatchers.IO) {
        emit(Resource.loading())
        val response = service.shareLink(type, classId, userId, facilityId)
        if (response is ApiSuccess<*>) {
            emit(Resource.success(Unit))
        } else {
            emit(Resource.error((response as? ApiErrorResponse<*>)?.errorMessage ?: ""))
        }
    }

    fun addHRValue(externalId: String, heartRate: Int, timestamp: Long): LiveData<Resource<Unit>> = liveData(Dispatchers.IO) {
        emit(Resource.loading())
        val heartRatePoint = MeetHeartRatePoint(
            externalId = externalId, heartRate = heartRate,
            userTimerMills = timestamp
        )
        // This only writes to local storage and makes no network call, so success is emitted as
        // soon as the insert returns; saveActivity reads these points back later.
        storage.addHRValue(heartRatePoint)
        emit(Resource.success(Unit))
    }


    fun saveActivity(calendarEvent: CalendarEvent, sessionId: String, timestamp: Long): LiveData<Resource<SaveWorkoutResponse>> = liveData(Dispatchers.IO) {
        emit(Resource.loading())
        // Points are loaded for the session before sending, so any point added after this read is
        // not part of this upload.
        val heartRatePoints = storage.getHeartRatePoints(sessionId)
        val response = service.sendActivity(calendarEvent, sessionId, timestamp, calendarEvent.facilityId, heartRatePoints)
        if (response is ApiSuccess) {
            emit(Resource.success(response.body))
        } else {
            // Any response that is not ApiSuccess is cast to ApiErrorResponse, and its message is
            // passed on as it is.
            emit(Resource.error((response as ApiErrorResponse<SaveWorkoutResponse>).errorMessage))
        }
    }
}
