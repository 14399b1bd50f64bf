/*
 * Holds the state of the current meeting (ids, partition date, user profile) and turns requests
 * into LiveData of Resource results, using a meet repository plus the calendar and user
 * repositories inherited from FeatureDataSource. The meet repository is built on first use and
 * dropped in onCleared. startSession chains two requests: it loads the calendar event, and only if
 * that succeeds does it save the activity. Callers must set meetingId, eventId, partitionDate and
 * userProfile before calling the methods that read them. userProfile is lateinit, so reading it
 * before assignment throws UninitializedPropertyAccessException.
 */
package com.solnotor.mywellness.meet.features

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.solnotor.mywellness.biometrics.BiometricType
import com.solnotor.mywellness.sdk.android.arch.core.Resource
import com.solnotor.mywellness.sdk.android.arch.core.ResourceObserver
import com.solnotor.mywellness.workout.model2.SaveWorkoutResponse
import com.solnotor.mywellness.facility.FacilityState
import com.solnotor.mywellness.meet.MeetRepository
import com.solnotor.mywellness.meet.local.MeetStorage
import com.solnotor.mywellness.meet.remote.MeetService
import com.solnotor.mywellness.sdk.android.apis.client.meet.model.Attendee
import com.solnotor.mywellness.sdk.android.apis.client.meet.model.JoinInfo
import com.solnotor.mywellness.sdk.android.apis.client.meet.model.Status
import com.solnotor.mywellness.v2.data.calendar.local.event.CalendarEvent
import com.solnotor.mywellness.v2.data.user.local.model.BiometricMeasure
import com.solnotor.mywellness.v2.data.user.local.model.UserProfileEntity
import com.solnotor.mywellness.v2.features.shared.FeatureDataSource
import com.solnotor.mywellness.v2.utils.ModuleInfo
import java.util.concurrent.TimeUnit

class InMeetingViewModel : FeatureDataSource() {
    /**
     * Clearing the reference releases the repository with the view model; any call after this
     * builds a new one.
     */
    override fun onCleared() {
        meetRepository = null
        super.onCleared()
    }

    lateinit var userProfile: UserProfileEntity
    private var meetRepository: MeetRepository? = null

    /**
     * Returns the cached repository, or builds the storage and service from the application
     * context rather than the passed context, then caches the result through apply.
     */
    private fun getMeetRepository(context: Context): MeetRepository {
        return meetRepository ?: kotlin.run {
            synchronized(this) {
                val ctx = context.applicationContext
                MeetRepository(
                    MeetStorage(ctx),
                    MeetService(ctx, ModuleInfo)
                ).apply { meetRepository = this }
            }
        }
    }

    /**
     * The result starts as loading and then gets one success or error from whichever step ends the
     * chain; sources added to a MediatorLiveData only deliver while it has an active observer.
     */
    fun startSession(
        context: Context,
        sessionId: String,
        activityId: String,
        partitionDate: Int,
        durationMills: Long
    ): LiveData<Resource<SaveWorkoutResponse>> = MediatorLiveData<Resource<SaveWorkoutResponse>>().also { saveWorkoutLiveData ->
        saveWorkoutLiveData.postValue(Resource.loading<SaveWorkoutResponse>())

        // FacilityState.facilityId is read at call time, not when the view model is created.
        saveWorkoutLiveData.addSource(getCalendarEventRepository(context).getCalendarEvent(FacilityState.facilityId, activityId, partitionDate, false), object : ResourceObserver<CalendarEvent>() {
            override fun onSuccess(data: CalendarEvent) {
                // toSeconds truncates, so for example 90500 ms becomes 90 seconds.
                val durationInSeconds = TimeUnit.MILLISECONDS.toSeconds(durationMills)
                // The save request is created only here, because it needs the loaded calendar
                // event.
                saveWorkoutLiveData.addSource(getMeetRepository(context).saveActivity(data, sessionId, durationInSeconds), object : ResourceObserver<SaveWorkoutResponse>() {
                    override fun onSuccess(data: SaveWorkoutResponse) {
                        saveWorkoutLiveData.postValue(Resource.success(data))
                    }

                    // A failed save ends the chain with the repository's message.
                    override fun onError(data: SaveWorkoutResponse?, message: String) {
                        saveWorkoutLiveData.postValue(Resource.error<SaveWorkoutResponse>(message))
                    }
                })
            }

            // If the event cannot be loaded, the save is never attempted and this message is
            // posted instead.
            override fun onError(data: CalendarEvent?, message: String) {
                saveWorkoutLiveData.postValue(Resource.error<SaveWorkoutResponse>(message))
            }
        })
    }

    var duration: Long = 0L

    /**
     * Reads partitionDate, eventId and userProfile.id when called, so these must already be set.
     */
    fun enterFacility(context: Context, facilityId: String): LiveData<Resource<Unit>> =
        getMeetRepository(context).shareLink(partitionDate, eventId, userProfile.id, facilityId)

    /**
     * Uses whatever meetingId holds at call time.
     */
    fun leaveMeeting(context: Context): LiveData<Resource<Unit>> = getMeetRepository(context).unJoinMeeting(meetingId)

    /**
     * Forwards the heart-rate sample unchanged, with no meeting id or user state involved.
     */
    fun postHeartRate(
        context: Context,
        externalId: String,
        hrValue: Int,
        userTimerMills: Long
    ): LiveData<Resource<Unit>> = getMeetRepository(context).addHRValue(externalId, hrValue, userTimerMills)

    fun getAttendees(context: Context): LiveData<Resource<List<Attendee>>> = getMeetRepository(context).getAttendees(meetingId)

    /**
     * Loads the most recent FCMax measurement from the user repository.
     */
    fun getFcMax(context: Context): LiveData<Resource<BiometricMeasure>> = getUserRepository(context).getLastBiometricsMeasurement(BiometricType.FCMax)

    fun getStatus(context: Context): LiveData<Resource<Status>> = getMeetRepository(context).getStatus(meetingId)
    fun getUserProfile(context: Context): LiveData<Resource<UserProfileEntity>> = getUserRepository(context).getUserProfile()

    /**
     * The final flag is true only when the profile privacy is PRIVATE; every other level joins as
     * not private.
     */
    fun getJoinInfo(context: Context): LiveData<Resource<JoinInfo>> = getMeetRepository(context).joinMeeting(
        meetingId,
        userProfile.firstName,
        userProfile.lastName,
        userProfile.email,
        userProfile.pictureUrl,
        userProfile.privacy == UserProfileEntity.PrivacyLevel.PRIVATE
    )

    /**
     * Mutable meeting state that the methods above read each time they run.
     */
    var partitionDate: Int = 0
    var meetingId: String = ""
    var eventId: String = ""
    var sessionId: String = ""
    var name: String = ""

}
