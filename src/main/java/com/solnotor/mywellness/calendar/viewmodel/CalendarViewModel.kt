/*
 * Serves the calendar screens by passing each request to a repository and returning its LiveData
 * of Resource unchanged; one method combines two requests. Events, seat maps, attendance, ratings
 * and bookings go to the calendar event repository, and saved filters go to a filter repository.
 * Meetings go to a meet repository, while profiles, visit logs and payment checks use repositories
 * reached through FeatureDataSource. The filter and meet repositories are built on first use from
 * the application context and kept in fields. getEventBookingWithFacility waits for the facility
 * visit log to load, then runs the event action with the checked-in flag taken from that log.
 */
package com.solnotor.mywellness.calendar.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.solnotor.mywellness.api.model.ParticipantList
import com.solnotor.mywellness.api.model.SeatMap
import com.solnotor.mywellness.sdk.android.arch.core.LoadState
import com.solnotor.mywellness.sdk.android.arch.core.Resource
import com.solnotor.mywellness.workout.model2.ExerciseDetail
import com.solnotor.mywellness.facility.FacilityState
import com.solnotor.mywellness.meet.local.MeetStorage
import com.solnotor.mywellness.meet.MeetRepository
import com.solnotor.mywellness.meet.remote.MeetService
import com.solnotor.mywellness.calendar.remote.RemoteAdapter
import com.solnotor.mywellness.calendar.repository.CalendarEventRepository
import com.solnotor.mywellness.calendar.repository.FilterRepository
import com.solnotor.mywellness.v2.data.calendar.local.FiltersStorage
import com.solnotor.mywellness.calendar.repository.getCalendarDays
import com.solnotor.mywellness.sdk.android.apis.client.meet.model.Meeting
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.ExecutionMode
import com.solnotor.mywellness.v2.data.calendar.local.event.CalendarDay
import com.solnotor.mywellness.v2.data.calendar.local.event.CalendarEvent
import com.solnotor.mywellness.v2.data.calendar.local.event.CalendarEventEntity
import com.solnotor.mywellness.v2.data.calendar.local.event.CalendarEventFilter
import com.solnotor.mywellness.v2.data.calendar.local.event.CalendarEventRecord
import com.solnotor.mywellness.v2.data.calendar.local.event.CalendarFilterCriteria
import com.solnotor.mywellness.v2.data.facility.local.model.FacilityProfile
import com.solnotor.mywellness.v2.data.facility.local.model.FacilityVisitLog
import com.solnotor.mywellness.v2.data.user.local.model.UserProfileEntity
import com.solnotor.mywellness.v2.data.user.local.model.UserProfile
import com.solnotor.mywellness.v2.features.shared.FeatureDataSource
import com.solnotor.mywellness.v2.utils.ModuleInfo
import java.util.Date

/**
 * Every public method takes a Context only to reach a repository, and the repositories built here
 * keep its application context, so an Activity context is not held by them.
 */
class CalendarViewModel : FeatureDataSource() {

    /**
     * Starts with no value, so observers receive nothing until the first set or post.
     */
    val bookingActivityConfirmButtonVisibility: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Null until getMeetRepository first runs; onCleared sets it back to null, so a later call
     * builds a new repository.
     */
    private var meetRepository: MeetRepository? = null
    /**
     * Null until getCalendarEventFilterRepository first runs, then kept for the life of the view
     * model.
     */
    private var filterRepository: FilterRepository? = null

    /**
     * Built once per view model on the application context, like the other repositories.
     */
    protected fun getCalendarEventFilterRepository(context: Context): FilterRepository = filterRepository ?: synchronized(this) {
        // The new repository is stored in the field by also before it is returned, so later calls
        // take it through the elvis check without entering the lock.
        FilterRepository(FiltersStorage(context.applicationContext), RemoteAdapter()).also { filterRepository = it }
    }

    /**
     * The facility id comes from FacilityState.facilityId at call time, not from an
     * argument, so the result follows whichever facility is selected then.
     */
    fun getPhysicalActivityById(
        context: Context, physicalActivityId: String,
    ): LiveData<Resource<CalendarFilterCriteria>> =
        getCalendarEventRepository(context).getFeaturedClass(FacilityState.facilityId, physicalActivityId)

    fun getCalendarEventFilter(context: Context, filterId: String): LiveData<Resource<CalendarEventFilter>> =
        getCalendarEventFilterRepository(context).getFilter(filterId)

    /**
     * Save and delete report the outcome as a Boolean Resource; nothing is cached here, so callers
     * must observe the returned LiveData to learn the result.
     */
    fun saveCalendarEventFilter(context: Context, filter: CalendarEventFilter): LiveData<Resource<Boolean>> =
        getCalendarEventFilterRepository(context).saveFilter(filter)

    fun deleteCalendarEventFilter(context: Context, id: String): LiveData<Resource<Boolean>> =
        getCalendarEventFilterRepository(context).deleteFilter(id)

    /**
     * Takes the same facility id and default name as getDefaultCalendarEventFilter, but returns
     * the full filter list rather than the last applied filter.
     */
    fun getDefaultCalendarEventFilters(
        context: Context,
        facilityIdForDefaultFilter: String,
        defaultName: String,
    ): LiveData<Resource<List<CalendarEventFilter>>> =
        getCalendarEventFilterRepository(context).getFilters(facilityIdForDefaultFilter, defaultName)

    fun getDefaultCalendarEventFilter(
        context: Context,
        facilityIdForDefaultFilter: String,
        defaultName: String,
    ): LiveData<Resource<CalendarEventFilter>> =
        getCalendarEventFilterRepository(
            context,
        ).getLastAppliedFilter(facilityIdForDefaultFilter, defaultName)

    fun getAllVisitLogStored(context: Context): LiveData<Resource<List<FacilityVisitLog>>> {
        return getFacilityRepository(context).getAllVisitLogStored()
    }

    fun getCalendarEvents(
        context: Context,
        facilityId: Array<String>,
        eventViewPastEventsInDays: Int,
        eventViewFutureEventsInDays: Int,
    ): LiveData<Resource<List<CalendarDay>>> {
        // The past and future day counts go unchanged to the getCalendarDays extension from the
        // repository package; for example, 7 and 14 arrive there as 7 and 14.
        return getCalendarEventRepository(context).getCalendarDays(
            facilityId,
            eventViewPastEventsInDays,
            eventViewFutureEventsInDays
        )
    }

    /**
     * forceFetch defaults to false, so callers that omit it leave the choice between cache and
     * network to the repository.
     */
    fun getCalendarEvent(
        context: Context, facilityId: String, eventId: String, partitionDate: Int, forceFetch: Boolean = false,
    ): LiveData<Resource<CalendarEvent>> {
        return getCalendarEventRepository(context).getCalendarEvent(facilityId, eventId, partitionDate, forceFetch)
    }

    fun getEventsForDate(
        context: Context, facilityId: String, date: Date, forceFetch: Boolean,
    ): LiveData<Resource<List<CalendarEvent>>> =
        getCalendarEventRepository(context).getCalendarEvents(facilityId, date, forceFetch)

    /**
     * Unlike getEventsForDate, this covers several facilities and an explicit start and end date.
     */
    fun getEventsForDateRange(
        context: Context,
        facilityIds: Array<String>,
        dateStart: Date,
        dateEnd: Date,
        forceFetch: Boolean,
    ): LiveData<Resource<List<CalendarEvent>>> =
        getCalendarEventRepository(context).getCalendarEventsForFacilities(facilityIds, dateStart, dateEnd, forceFetch)

    /**
     * The filter object carries the criteria, so only the date and forceFetch are passed alongside
     * it.
     */
    fun getEventsForFilter(
        context: Context,
        calendarEventFilter: CalendarEventFilter,
        date: Date,
        forceFetch: Boolean,
    ): LiveData<Resource<List<CalendarEvent>>> {
        return getCalendarEventRepository(context).getCalendarEventsFiltered(
            calendarEventFilter,
            date,
            forceFetch
        )
    }

    fun getEventType(context: Context, eventTypeId: String): LiveData<Resource<ExerciseDetail>> =
        getCalendarEventRepository(context).getPhysicalActivityPublicInfo(eventTypeId)

    /**
     * The seat map and the attendance list are both keyed by event id plus partition date, the
     * same pair that submitEventRating uses.
     */
    fun getDisplayRoomLayout(
        context: Context, eventId: String, partitionDate: Int,
    ): LiveData<Resource<SeatMap>> = getCalendarEventRepository(context).getDisplayRoomLayout(eventId, partitionDate)

    fun getEventAttendance(
        context: Context, eventId: String, partitionDate: Int,
    ): LiveData<Resource<ParticipantList>> = getCalendarEventRepository(context).getParticipants(eventId, partitionDate)

    fun getChainFacilities(context: Context, chainId: String): LiveData<Resource<List<CalendarEventRecord>>> =
        getCalendarEventRepository(context).getFacilities(chainId)

    /**
     * Builds the storage and the remote service on the application context, with ModuleInfo given
     * to the service, and stores the repository before returning it.
     */
    protected fun getMeetRepository(context: Context): MeetRepository = meetRepository ?: synchronized(this) {
        val ctx = context.applicationContext
        val storage = MeetStorage(ctx)
        val rest = MeetService(ctx, ModuleInfo)
        val repo = MeetRepository(storage, rest)
        meetRepository = repo
        repo
    }

    fun getMeeting(context: Context, meetId: String): LiveData<Resource<Meeting>> =
        getMeetRepository(context).getMeeting(meetId)

    /**
     * The profile list comes from getUserFacilities, while getUserProfile further down returns the
     * single user entity.
     */
    fun getUserProfiles(context: Context): LiveData<Resource<List<UserProfile>>> =
        getUserRepository(context).getUserFacilities()

    /**
     * The execution mode is fixed to Live, so this answers only for live execution of the given
     * activity.
     */
    fun getLivePaymentStatus(context: Context, physicalActivityId: String): LiveData<Resource<Boolean>> =
        getPaymentsRepository(context).hasPermissionForExecution(ExecutionMode.Live, physicalActivityId)

    override fun onCleared() {
        super.onCleared()
        // Only the meet repository is dropped; LiveData already handed out stays with its
        // observers.
        meetRepository = null
    }

    fun markAsDone(
        context: Context,
        event: CalendarEvent,
    ): LiveData<Resource<CalendarEventRepository.EventAction>> =
        getCalendarEventRepository(context).markAsDone(event)

    fun getEventBookingWithFacility(
        context: Context,
        event: CalendarEvent,
    ): LiveData<Resource<CalendarEventRepository.EventAction>> {
        // Merges the visit log and the later action result into the one stream the caller
        // observes.
        val liveData = MediatorLiveData<Resource<CalendarEventRepository.EventAction>>()
        // Emits loading at once, so the screen can show progress while the visit log is still
        // being fetched.
        liveData.value = Resource.loading<CalendarEventRepository.EventAction>()
        val facilityLiveData = getVisitLog(context, event.facilityId)
        // Once the facility has loaded, run the action with whether the user is checked in at the facility now
        liveData.addSource(facilityLiveData) { facilityVisitLog ->
            if (facilityVisitLog != null && facilityVisitLog.state != LoadState.LOADING) {
                // The source is removed before the action starts, so the action runs at most once
                // even if the visit log emits again later.
                liveData.removeSource(facilityLiveData)
                // Success and error both count as loaded. On error the checked-in flag falls back to
                // false and the action still runs.
                liveData.addSource(
                    getCalendarEventRepository(context).performAction(
                        event,
                        facilityVisitLog.data?.isCheckedInNow() ?: false
                    )
                ) { eventAction ->
                    liveData.value = eventAction
                }
            }
        }
        // Returned before either request has finished; a MediatorLiveData reads its sources only
        // while it has an active observer, so nothing runs until the caller observes it.
        return liveData
    }

    /**
     * No facility id is passed; the repository decides which facility counts as selected.
     */
    fun getSelectedFacilityPublicProfile(context: Context): LiveData<Resource<FacilityProfile>> =
        getFacilityRepository(context).getSelectedFacilityPublicProfile()


    /**
     * The second argument is always true for this lookup, and getEventBookingWithFacility relies
     * on the result carrying the visit log (checked in now or not).
     */
    fun getVisitLog(context: Context, facilityId: String): LiveData<Resource<FacilityVisitLog>> =
        getFacilityRepository(context).getVisitLog(facilityId, true)

    /**
     * Returns an EventAction, like markAsDone and unbook, so callers handle every booking change
     * the same way.
     */
    fun removeFromWaitingList(
        context: Context,
        event: CalendarEvent,
    ): LiveData<Resource<CalendarEventRepository.EventAction>> =
        getCalendarEventRepository(context).removeFromWaitingList(event)

    fun getStaff(context: Context, staffId: String): LiveData<Resource<CalendarEventEntity>> =
        getCalendarEventRepository(context).getStaff(staffId)

    fun getUserProfile(context: Context): LiveData<Resource<UserProfileEntity>> =
        getUserRepository(context).getUserProfile()

    /**
     * Both votes and the comment are passed through with no range or empty check here.
     */
    fun submitEventRating(
        context: Context,
        eventId: String,
        partitionDate: Int,
        voteTrainer: Int,
        voteClass: Int,
        comment: String,
    ): LiveData<Resource<Boolean>> =
        getCalendarEventRepository(context).saveRating(eventId, partitionDate, voteTrainer, voteClass, comment)

    /**
     * Returns nothing to observe, so the caller cannot tell when or whether the repository has
     * taken the list.
     */
    fun setFacilities(context: Context, facilities: List<CalendarEventRecord>) {
        getCalendarEventRepository(context).setFacilities(facilities)
    }

    fun unbook(context: Context, event: CalendarEvent): LiveData<Resource<CalendarEventRepository.EventAction>> =
        getCalendarEventRepository(context).unbook(event)

}
