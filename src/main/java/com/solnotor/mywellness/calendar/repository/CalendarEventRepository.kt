/*
 * Bridges a calendar-event web service and a local calendar-event store, giving the UI observable
 * LiveData streams of Resource values for class schedules, bookings, check-ins, reminders,
 * completion marks, staff and facilities. Read-style calls build anonymous NetworkBoundResource
 * objects: loadFromDb reads storage, shouldFetch judges the stored data, createCall reaches the
 * service, and saveCallResult maps the response into CalendarEvent objects and writes them to
 * storage. Action-style calls run in liveData builders on the IO dispatcher: they emit loading,
 * call the service, refresh the affected event from the server where possible, store it and emit
 * an EventAction. performAction chooses which action to run from the event's current status.
 */
package com.solnotor.mywellness.calendar.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import com.solnotor.mywellness.data.workout.PropertyMeasurement
import com.solnotor.mywellness.data.workout.UnitOfMeasure
import com.solnotor.mywellness.data.workout.WorkoutMetricType
import com.solnotor.mywellness.sdk.android.apis.model.ErrorResponse
import com.solnotor.mywellness.sdk.android.arch.core.ApiErrorResponse
import com.solnotor.mywellness.sdk.android.arch.core.ApiResult
import com.solnotor.mywellness.sdk.android.arch.core.ApiSuccess as ApiSuccessResponse
import com.solnotor.mywellness.sdk.android.arch.core.NetworkBoundResource
import com.solnotor.mywellness.sdk.android.arch.core.Resource
import com.solnotor.mywellness.data.repository.BaseRepository
import com.solnotor.mywellness.contextutil.addDays
import com.solnotor.mywellness.contextutil.formatDate
import com.solnotor.mywellness.contextutil.getCalendarField as calendarField
import com.solnotor.mywellness.contextutil.dateAtEndOfDay as endOfDay
import com.solnotor.mywellness.contextutil.dateAtStartOfDay as startOfDay
import com.solnotor.mywellness.contextutil.getPartitionDate as toPartitionDate
import com.solnotor.mywellness.api.model.GeoFacility
import com.solnotor.mywellness.api.model.CheckInResult
import com.solnotor.mywellness.api.model.EventItem
import com.solnotor.mywellness.api.model.EventType
import com.solnotor.mywellness.api.model.CalendarEventItem
import com.solnotor.mywellness.api.model.BookingItem
import com.solnotor.mywellness.api.model.ParticipantList
import com.solnotor.mywellness.api.model.SeatMap
import com.solnotor.mywellness.api.model.StaffProfile
import com.solnotor.mywellness.workout.model2.ExerciseDetail
import com.solnotor.mywellness.workout.model2.ActivityShareDetails
import com.solnotor.mywellness.v2.data.calendar.local.CalendarEventStorage
import com.solnotor.mywellness.v2.data.calendar.local.event.CalendarEvent
import com.solnotor.mywellness.v2.data.calendar.local.event.CalendarEventEntity
import com.solnotor.mywellness.v2.data.calendar.local.event.CalendarEventRecord
import com.solnotor.mywellness.v2.data.calendar.local.event.CalendarEventFilter
import com.solnotor.mywellness.v2.data.calendar.local.event.CalendarEventSyncResult
import com.solnotor.mywellness.v2.data.calendar.local.event.ScheduleClass
import com.solnotor.mywellness.v2.data.calendar.local.event.CalendarFilterCriteria
import com.solnotor.mywellness.booking.toEvent
import com.solnotor.mywellness.booking.toCalendarEventFacility
import com.solnotor.mywellness.booking.toCalendarEventType
import com.solnotor.mywellness.calendar.remote.CalendarEventService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Calendar
import java.util.Date

/**
 * Storage and service come from BaseRepository and are the only state shared by the methods below.
 * The exceptions are the per-request fields held inside each anonymous resource object.
 */
class CalendarEventRepository(storage: CalendarEventStorage, service: CalendarEventService) : BaseRepository<CalendarEventStorage, CalendarEventService>(storage, service) {

    /**
     * Outcome of a user action, each carrying the event the UI should show afterwards. This is
     * usually the copy re-read from storage after the action, or the passed-in event when no
     * fresher copy could be obtained. Only CheckInClosed, CheckInNotAvailable and Error carry a
     * message, and Error defaults it to empty.
     */
    sealed class EventAction(val event: CalendarEvent) {
        class Booked(event: CalendarEvent): EventAction(event)
        class AddedToWaitingList(event: CalendarEvent): EventAction(event)
        class NoPrivilege(event: CalendarEvent): EventAction(event)
        class InPenalty(event: CalendarEvent): EventAction(event)
        class NoPermissions(event: CalendarEvent): EventAction(event)
        class Cancelled(event: CalendarEvent): EventAction(event)
        class BookedWithReminder(event: CalendarEvent): EventAction(event)
        class CheckInClosed(event: CalendarEvent, val errorMessage: String): EventAction(event)
        class CheckInNotAvailable(event: CalendarEvent, val errorMessage: String): EventAction(event)
        class CheckedIn(event: CalendarEvent): EventAction(event)
        class TooManyParticipants(event: CalendarEvent): EventAction(event)
        class Error(event: CalendarEvent, val errorMessage: String = ""): EventAction(event)
        class MarkedAsDone(event: CalendarEvent): EventAction(event)
        class ReminderSet(event: CalendarEvent): EventAction(event)
        class ReminderUnset(event: CalendarEvent): EventAction(event)
        class PlaceNotAvailable(event: CalendarEvent): EventAction(event)
        class Unbooked(event: CalendarEvent): EventAction(event)
        class RemovedFromWaitingList(event: CalendarEvent): EventAction(event)
        class UnbookedWithReminder(event: CalendarEvent): EventAction(event)
        class Unmarked(event: CalendarEvent): EventAction(event)
    }

    /**
     * Keeps the events that start after the calendar's current minute. For a calendar at 14:30, an
     * event that day starting 14:45 is kept, while 14:30 and 13:10 are dropped. Any event on a
     * later partition day is kept regardless of hour, and earlier days are dropped. The result
     * keeps the input order.
     */
    private fun filterFutureEvents(events: List<CalendarEvent>, calendar: Calendar): List<CalendarEvent> {
        // partitionDate is the actual day (yyyyMMdd)
        val now = calendar.time.formatDate("yyyyMMdd").toInt()
        // Hour and minute are compared separately, so startMinutes is checked only when the start
        // hour equals the current hour.
        val nowHour = calendar[Calendar.HOUR_OF_DAY]
        val nowMin = calendar[Calendar.MINUTE]
        val filtered = ArrayList<CalendarEvent>()
        events.forEach {
            // Integer comparison of yyyyMMdd values orders days correctly, because year, month and
            // day occupy fixed digit positions.
            if (it.partitionDate == now) {
                // startDate is dereferenced with !! only for same-day events, so an event with a
                // null start date throws here but not when it falls on another day.
                val startHour = it.startDate!!.calendarField(Calendar.HOUR_OF_DAY)
                if (startHour > nowHour) {
                    filtered.add(it)
                } else if (startHour == nowHour && it.startMinutes > nowMin) {
                    filtered.add(it)
                }
            } else if (it.partitionDate > now) {
                filtered.add(it)
            }
        }
        return filtered
    }

    /**
     * Writes the facilities to storage in a fresh IO coroutine and returns at once. The caller
     * gets no result and no signal of completion.
     */
    fun setFacilities(facilities: List<CalendarEventRecord>, eventTypes: Array<CalendarEvent.EventType> = arrayOf(CalendarEvent.EventType.Class)) {
        CoroutineScope(Dispatchers.IO).launch {
            storage.addOrUpdateFacilities(facilities, eventTypes)
        }
    }

    /**
     * Toggles the reminder flag and reports the new state. The flag is flipped on the caller's own
     * event object before it is stored, so the caller sees the change even if storage fails to
     * return it.
     */
    fun setReminder(event: CalendarEvent): LiveData<Resource<EventAction>> = liveData(Dispatchers.IO) {
        emit(Resource.loading())
        event.notificationEnabled = !event.notificationEnabled
        // Storing the flipped event before re-reading it makes the emitted action reflect what
        // storage now holds. The passed event is used only when the lookup by local id returns
        // null.
        storage.setCalendarEvents(mutableListOf(event))
        var updatedEvent = storage.getCalendarEvent(event.id)
        updatedEvent = updatedEvent ?: event
        // The emitted action follows the stored flag: true gives ReminderSet and false gives
        // ReminderUnset.
        if (updatedEvent.notificationEnabled) {
            emit(Resource.success(EventAction.ReminderSet(updatedEvent)))
        } else {
            emit(Resource.success(EventAction.ReminderUnset(updatedEvent)))
        }
    }

    /**
     * Synchronous count straight from storage, with no network call and no LiveData wrapping;
     * callers must not invoke it on the main thread if storage blocks.
     */
    fun getNumberCalendarEventBooked(facilityId: String, partitionDate: Int, eventTypes: Array<CalendarEvent.EventType>): Long = storage.getNumberCalendarEventBooked(facilityId, partitionDate, eventTypes)

    /**
     * Single-facility, single-day schedule. The network search spans from the start to the end of
     * the given date's day, and the stored read is filtered by the requested event types.
     */
    fun getCalendarEvents(
            facilityId: String,
            date: Date,
            force: Boolean = false,
            eventTypes: Array<CalendarEvent.EventType> = arrayOf(CalendarEvent.EventType.Class)
    ): LiveData<Resource<List<CalendarEvent>>> = object : NetworkBoundResource<List<CalendarEvent>, List<CalendarEventItem>>(force) {

        override suspend fun createCall() = service.searchCalendarEvents(facilityId, date.startOfDay(), date.endOfDay())

        // The stored read receives the raw date, while the network call receives the day bounds.
        // Storage is therefore expected to resolve the day itself.
        override suspend fun loadFromDb() = storage.getCalendarEvents(facilityId, date, eventTypes)

        // Items whose toEvent mapping returns null are dropped, so the stored list can be shorter
        // than the server response.
        override suspend fun saveCallResult(result: List<CalendarEventItem>) {
            val eventList = ArrayList<CalendarEvent>()
            result.forEach { calendarEvent ->
                calendarEvent.toEvent(facilityId)?.let { updatedEvent ->
                    eventList.add(updatedEvent)
                }
            }
            // The write is scoped by facility, date and event types, which is the same key
            // loadFromDb reads back.
            storage.addOrUpdateCalendarEvents(facilityId, date, eventList, eventTypes)
        }

        // Fetches when nothing is stored, when the first stored event reports itself outdated, or
        // when no stored event has the NotParticipant status. For example, a day where every
        // cached event is Participant triggers a fetch. Only the first event's staleness is
        // checked.
        override suspend fun shouldFetch(events: List<CalendarEvent>?): Boolean {
            return if (events.isNullOrEmpty()) {
                true
            } else {
                events[0].isOutdated() || events.none { it.userStatus == CalendarEvent.UserStatus.NotParticipant }
            }
        }
    }.asLiveData()

    /**
     * The user's booked events from a date onward, returned as a CalendarEventSyncResult that
     * pairs the current events with the ones replaced by the last save. Note that
     * sinceLastPartitionDate, not force, goes to the NetworkBoundResource constructor. force
     * instead goes to both the service call and the storage query.
     */
    fun getBookedCalendarEventsFromDate(
            date: Date,
            force: Boolean = false,
            sinceLastPartitionDate: Boolean = false,
            eventTypes: Array<CalendarEvent.EventType> = arrayOf(CalendarEvent.EventType.Class)
    ): LiveData<Resource<CalendarEventSyncResult>> = object : NetworkBoundResource<CalendarEventSyncResult, List<EventItem>>(sinceLastPartitionDate) {

        // Holds the events deleted by the most recent saveCallResult. It is empty until a save
        // runs, so loads before any save report no old events.
        private var oldEvents: List<CalendarEvent> = ArrayList()

        override suspend fun createCall() = service.getMyCalendarEvents(date.toPartitionDate(), null, force, eventTypes.toCalendarEventType())

        // Pairs a fresh stored read (new) with oldEvents. This lets the caller compare what was
        // replaced with what is stored now.
        override suspend fun loadFromDb() = CalendarEventSyncResult(storage.getCalendarEventsBookedFromDate(date.toPartitionDate(), force, eventTypes), oldEvents)

        override suspend fun saveCallResult(result: List<EventItem>) {
            // The booked set must be captured before the deletion below, otherwise oldEvents would
            // be empty. The whole prior set is removed so that bookings missing from the server
            // response do not linger.
            oldEvents = storage.getCalendarEventsBookedFromDate(date.toPartitionDate(), force, eventTypes)
            oldEvents.forEach { storage.deleteCalendarEvent(it) }
            val eventList = ArrayList<CalendarEvent>()
            result.forEach { item: EventItem ->
                item.toEvent()?.let { updatedEvent ->
                    eventList.add(updatedEvent)
                }
            }
            // Only mapped items are stored; items whose toEvent returns null are lost, even though
            // their older copies were deleted above.
            storage.setCalendarEvents(eventList)
        }

        // Fetches when there is no result or no new events, when the first new event is outdated,
        // or when none of the new events has Participant status.
        override suspend fun shouldFetch(events: CalendarEventSyncResult?): Boolean {
            return if (events == null || events.new.isEmpty()) {
                true
            } else {
                events.new[0].isOutdated() || events.new.none { it.userStatus == CalendarEvent.UserStatus.Participant }
            }
        }
    }.asLiveData()

    /**
     * Records the event as a completed activity on the server, then refreshes the event's details
     * and reports MarkedAsDone or Error.
     */
    fun markAsDone(event: CalendarEvent): LiveData<Resource<EventAction>> = liveData(Dispatchers.IO) {
        emit(Resource.loading())
        val measurement = PropertyMeasurement()
        measurement.name = WorkoutMetricType.Duration
        measurement.unitOfMeasure = UnitOfMeasure.Sec
        // Duration is multiplied by 60 and sent in seconds, so a duration of 45 gives 2700.0.
        measurement.value = (event.duration * 60).toDouble()
        // Links the saved activity to this calendar occurrence through the event id and the
        // partition date as a string.
        val pairParams = mapOf("mwc_calendareventid" to event.eventId, "mwc_calendarpartitiondate" to event.partitionDate.toString())
        // startDate!! throws if the event has no start date, before any request is sent.
        when (val result = service.saveTrackingActivityResult(event.facilityId, event.name, event.eventTypeId, event.startDate!!, measurement, pairParams)) {
            is ApiErrorResponse -> {
                emit(Resource.error(result.message, EventAction.Error(event)))
            }
            else -> {
                // Every non-error result is treated as a success carrying ActivityShareDetails.
                val body = (result as ApiSuccessResponse<ActivityShareDetails>).body
                // saveResult must be exactly true; both false and null lead to the Error branch.
                if (body.saveResult == true) {
                    // A follow-up detail fetch is used to store the server's updated state of the
                    // event. If it fails or cannot be mapped, the flow falls through to the plain
                    // MarkedAsDone below.
                    val eventResult = service.getItemDetails(event.eventId, event.partitionDate)
                    val itemDetailsResult = (eventResult as? ApiSuccessResponse<BookingItem>)?.body
                    if (itemDetailsResult != null) {
                        val itemDetails = itemDetailsResult.itemDetails
                        if (itemDetails != null) {
                            // A null isPenaltiesOn is passed as false.
                            val calendarEvent = itemDetails.toEvent(event.facilityId, itemDetailsResult.externalBookingId, itemDetailsResult.isPenaltiesOn ?: false)
                            if (calendarEvent != null) {
                                storage.addOrUpdateCalendarEvent(calendarEvent)
                                // The stored copy is looked up by the original event's local id.
                                // The mapped event is used if that lookup misses, and
                                // return@liveData stops the fallback emission below.
                                val calendarEventFromStorage = storage.getCalendarEvent(event.id)
                                emit(Resource.success(EventAction.MarkedAsDone(calendarEventFromStorage ?: calendarEvent)))
                                return@liveData
                            }
                        }
                    }
                    // Reached when the detail fetch, its itemDetails or the mapping gave nothing.
                    // The completion still succeeded, so the unchanged event is reported as done.
                    emit(Resource.success(EventAction.MarkedAsDone(event)))
                } else {
                    emit(Resource.error("", EventAction.Error(event)))
                }
            }
        }
    }

    /**
     * Checks the user into the event and maps the server's CheckInResult to an EventAction.
     */
    internal fun checkIn(event: CalendarEvent): LiveData<Resource<EventAction>> = liveData(Dispatchers.IO) {
        emit(Resource.loading())
        // Identifies the occurrence by the server event id plus partition date, not by the local
        // id.
        when (val result = service.checkIn(event.eventId, event.partitionDate)) {
            is ApiErrorResponse -> {
                emit(Resource.error(result.message, EventAction.Error(event)))
            }
            else -> {
                // Any non-error result is cast to a CheckInResult success.
                when ((result as ApiSuccessResponse<CheckInResult>).body) {
                    CheckInResult.CheckedIn -> {
                        // After a successful check-in, the user's class events for that day are
                        // re-fetched so storage holds the server's post-check-in state. The false
                        // argument is passed in the position where book passes its waiting-list
                        // flag.
                        val eventsResult = service.getMyCalendarEvents(event.partitionDate, null, false, arrayOf(EventType.Class))
                        val eventList: List<CalendarEvent> = if (eventsResult is ApiSuccessResponse) {
                            eventsResult.body.mapNotNull { item ->
                                item.toEvent()
                            }
                        } else {
                            // If the refresh fails, only the passed event is stored, so the
                            // reported event may still show the pre-check-in state.
                            mutableListOf(event)
                        }
                        storage.setCalendarEvents(eventList)
                        val storedEvent = storage.getCalendarEvent(event.id)
                        emit(Resource.success(EventAction.CheckedIn(storedEvent ?: event)))
                    }
                    // These two outcomes are emitted as success with an empty message, so the UI
                    // treats them as normal results, not failures.
                    CheckInResult.CheckInNotAvailable -> emit(Resource.success(EventAction.CheckInNotAvailable(event, "")))
                    CheckInResult.CheckInClosed -> emit(Resource.success(EventAction.CheckInClosed(event, "")))
                    else -> emit(Resource.error("", EventAction.Error(event)))
                }
            }
        }
    }

    /**
     * Events for several facilities over a date range. Each facility's events are saved under its
     * own id.
     */
    fun getCalendarEventsForFacilities(
            facilityIds: Array<String>,
            dateStart: Date,
            dateEnd: Date,
            force: Boolean = false,
            eventTypes: Array<CalendarEvent.EventType> = arrayOf(CalendarEvent.EventType.Class),
    ): LiveData<Resource<List<CalendarEvent>>> = object : NetworkBoundResource<List<CalendarEvent>, List<Pair<String, List<CalendarEventItem>>>>(force) {
        // The service returns one pair per facility: the facility id and its list of events.
        override suspend fun createCall(): ApiResult<List<Pair<String, List<CalendarEventItem>>>> = service.searchCalendarEventsByFacilities(facilityIds, dateStart, dateEnd)

        // The stored read covers all requested facilities at once, within the date range and event
        // types.
        override suspend fun loadFromDb() = storage.getCalendarEvents(facilityIds, dateStart, dateEnd, eventTypes)

        // Each facility's list is mapped and written separately. This keeps storage updates scoped
        // per facility and range, and items that fail mapping are dropped.
        override suspend fun saveCallResult(result: List<Pair<String, List<CalendarEventItem>>>) {
            result.forEach { item ->
                val facilityId = item.first
                val eventList = ArrayList<CalendarEvent>()
                item.second.forEach { details ->
                    details.toEvent(facilityId)?.let { calendarEvent ->
                        eventList.add(calendarEvent)
                    }
                }
                // This overload of addOrUpdateCalendarEvents takes a start and an end date rather
                // than a single day.
                storage.addOrUpdateCalendarEvents(facilityId, dateStart, dateEnd, eventList, eventTypes)
            }
        }

        /**
         * Always try to update the events from the server
         */
        override suspend fun shouldFetch(events: List<CalendarEvent>?): Boolean = true
    }.asLiveData()

    /**
     * Single entry point for the main button on an event. It computes the event's status, picks
     * the matching flow and forwards that flow's emissions through emitSource. The loading
     * emission goes out before the status is evaluated.
     */
    fun performAction(event: CalendarEvent, showFacilityName: Boolean): LiveData<Resource<EventAction>> = liveData(Dispatchers.IO) {
        emit(Resource.loading())

        // The second getStatus argument is always false here. Statuses that need no server call
        // get a MutableLiveData preloaded through postValue, so every branch yields a LiveData for
        // emitSource.
        val data: LiveData<Resource<EventAction>> = when (val status = event.getStatus(showFacilityName, false)) {
            is CalendarEvent.Status.InPenalty -> MutableLiveData<Resource<EventAction>>().also { it.postValue(Resource.success(EventAction.InPenalty(event))) }
            is CalendarEvent.Status.WrongPermissions -> MutableLiveData<Resource<EventAction>>().also { it.postValue(Resource.success(EventAction.NoPermissions(event))) }
            is CalendarEvent.Status.CanBook, is CalendarEvent.Status.CanJoinWaitingList -> book(event)
            is CalendarEvent.Status.BookingNotOpen -> setReminder(event)
            is CalendarEvent.Status.Booked -> unbook(event)
            is CalendarEvent.Status.InWaitingList -> {
                // While on the waiting list, the class is booked if participants are still below
                // maxParticipants; otherwise the user leaves the waiting list. Without a maximum,
                // the user always leaves the waiting list.
                if (event.maxParticipants != null) {
                    if (event.participants < event.maxParticipants!!) {
                        book(event)
                    } else {
                        removeFromWaitingList(event)
                    }
                } else {
                    removeFromWaitingList(event)
                }
            }
            is CalendarEvent.Status.Ended -> {
                // An ended event whose booking status is InPenalty reports InPenalty instead of
                // being marked as done.
                if (event.bookingUserStatus == CalendarEvent.BookingUserStatus.InPenalty) {
                    MutableLiveData<Resource<EventAction>>().also { it.postValue(Resource.success(EventAction.InPenalty(event))) }
                } else {
                    markAsDone(event)
                }
            }
            is CalendarEvent.Status.Completed -> unmark(event)
            is CalendarEvent.Status.CheckInOpen, is CalendarEvent.Status.CheckInLate -> {
                // Both the open and the late check-in windows use the same check-in call.
                checkIn(event)
            }
            is CalendarEvent.Status.BookingClosed -> {
                // Without an early check-in window a normal booking is tried; otherwise the
                // combined book and check-in flow runs.
                if (!status.checkInEarly) book(event)
                else runSuspend(event)
            }
            else -> {
                // Any status without a branch, including any added later, reports Error with an
                // empty message.
                MutableLiveData<Resource<EventAction>>().also { it.postValue(Resource.success(EventAction.Error(event))) }
            }
        }

        // emitSource forwards every value of the chosen flow, including that flow's own loading
        // emission, so observers see loading twice.
        emitSource(data)
    }

    /**
     * Reverses markAsDone by removing the performed activity on the server, then refreshes the
     * event in the same way as markAsDone.
     */
    private fun unmark(event: CalendarEvent): LiveData<Resource<EventAction>> = liveData(Dispatchers.IO) {
        emit(Resource.loading())

        // The same event id and partition date tags as in markAsDone identify which occurrence is
        // being unmarked.
        val paramMap = mapOf("mwc_calendareventid" to event.eventId, "mwc_calendarpartitiondate" to event.partitionDate.toString())
        // Uses performedActivityId, which is set on events previously marked as done.
        when (val result = service.getPerformedActivityResult(event.performedActivityId, paramMap)) {
            is ApiErrorResponse -> {
                emit(Resource.error(result.message, EventAction.Error(event)))
            }
            else -> {
                // A true body means the removal succeeded; false leads to Error with an empty
                // message.
                if ((result as ApiSuccessResponse<Boolean>).body) {
                    // The detail fetch and fallback chain match markAsDone: stored copy, then
                    // mapped copy, then the original event.
                    val eventResult = service.getItemDetails(event.eventId, event.partitionDate)
                    val itemDetailsResult = (eventResult as? ApiSuccessResponse<BookingItem>)?.body
                    if (itemDetailsResult != null) {
                        val itemDetails = itemDetailsResult.itemDetails
                        if (itemDetails != null) {
                            val calendarEvent = itemDetails.toEvent(event.facilityId, itemDetailsResult.externalBookingId, itemDetailsResult.isPenaltiesOn ?: false)
                            if (calendarEvent != null) {
                                storage.addOrUpdateCalendarEvent(calendarEvent)
                                val calendarEventFromStorage = storage.getCalendarEvent(event.id)
                                emit(Resource.success(EventAction.Unmarked(calendarEventFromStorage ?: calendarEvent)))
                                return@liveData
                            }
                        }
                    }
                    // The server accepted the unmark but no refreshed event was available, so the
                    // original event is reported.
                    emit(Resource.success(EventAction.Unmarked(event)))
                } else {
                    // A false body gives Error with an empty message, while the error branch above
                    // carries the service's message.
                    emit(Resource.error("", EventAction.Error(event)))
                }
            }
        }
    }

    /**
     * Books the event or joins its waiting list, and maps the server's textual result or error
     * code to an EventAction.
     */
    fun book(event: CalendarEvent): LiveData<Resource<EventAction>> = liveData(Dispatchers.IO) {
        emit(Resource.loading())
        // A missing selected station is sent as an empty string. The event's available flag is
        // passed along with the booking request.
        when (val result = service.book(event.eventId, event.partitionDate, event.selectedStation ?: "", event.available)) {
            is ApiErrorResponse -> {
                emit(Resource.error(result.message, EventAction.Error(event)))
            }
            else -> {
                // The success body is a pair: the booking result text and an optional
                // ErrorResponse. A non-null error takes precedence over the text.
                val body = (result as ApiSuccessResponse<Pair<String, ErrorResponse?>>).body

                // A server-side refusal still emits success, with a specific action, so the UI can
                // explain the refusal.
                if (body.second != null) {
                    val errorMessage = body.second!!
                    // NoPrivilege is chosen only when the error code contains the privilege
                    // exception name and the event has a non-blank productGroup. Otherwise the
                    // permissions check and then the generic Error with the server message follow.
                    if (errorMessage.errorCode.orEmpty().contains("NoPrivilegeForParticipationException") && event.productGroup.isNotBlank()) {
                        emit(Resource.success(EventAction.NoPrivilege(event)))
                    } else
                    if (errorMessage.errorCode.orEmpty().contains("NoPermissionsForUserException")) {
                        emit(Resource.success(EventAction.NoPermissions(event)))
                    } else {
                        emit(Resource.success(EventAction.Error(event, errorMessage.message.orEmpty())))
                    }
                } else {
                    // Three results count as a change on the server and lead to a refresh: Booked,
                    // ToMuchParticipants and UserAddedToWaitingList.
                    val bookResult = body.first
                    when (bookResult) {
                        "UserAddedToWaitingList", "ToMuchParticipants", "Booked" -> {
                            // Let's get the class again for update
                            val addedToWaitingList = bookResult == "UserAddedToWaitingList"
                            // The waiting-list flag is true only for UserAddedToWaitingList and
                            // fills the same argument that getBookedCalendarEventsFromDate fills
                            // with force.
                            val eventsResult = service.getMyCalendarEvents(event.partitionDate, null, addedToWaitingList, arrayOf(EventType.Class))
                            // Items that fail mapping are dropped. If the refresh fails, only the
                            // passed event is stored, unchanged.
                            val events: List<CalendarEvent> = if (eventsResult is ApiSuccessResponse) {
                                eventsResult.body.mapNotNull { item ->
                                    item.toEvent()
                                }
                            } else {
                                mutableListOf(event)
                            }
                            // Stored before the lookup, so the emitted event reflects the
                            // refreshed booking state when the refresh succeeded.
                            storage.setCalendarEvents(events)
                            // A miss by local id falls back to the passed event.
                            var calendarEvent = storage.getCalendarEvent(event.id)
                            calendarEvent = calendarEvent ?: event
                            // The second when repeats the three outer results to pick the action.
                            // It uses the refreshed event's available flag, not the one sent in
                            // the request.
                            when (bookResult) {
                                "Booked" -> if (calendarEvent.available) {
                                    emit(Resource.success(EventAction.BookedWithReminder(calendarEvent)))
                                } else {
                                    emit(Resource.success(EventAction.Booked(calendarEvent)))
                                }
                                "ToMuchParticipants" -> emit(Resource.success(EventAction.TooManyParticipants(calendarEvent)))
                                "UserAddedToWaitingList" -> emit(Resource.success(EventAction.AddedToWaitingList(calendarEvent)))
                            }
                        }
                        "PlaceNotAvailable" -> {
                            // No refresh is done here, so the original event is reported.
                            emit(Resource.success(EventAction.PlaceNotAvailable(event)))
                        }
                        else -> {
                            // Any other result text gives Error with an empty message.
                            emit(Resource.success(EventAction.Error(event)))
                        }
                    }
                }
            }
        }
    }

    /**
     * Cancels a booking. On the server's UnBooked reply it refreshes the event and chooses between
     * Unbooked and UnbookedWithReminder.
     */
    fun unbook(event: CalendarEvent): LiveData<Resource<EventAction>> = liveData(Dispatchers.IO) {
        emit(Resource.loading())
        // The event's available flag is sent with the cancellation, as in book.
        when (val result = service.unBook(event.eventId, event.partitionDate, event.available)) {
            is ApiErrorResponse -> emit(Resource.error(result.message, EventAction.Error(event)))
            else -> {
                // Only the exact text UnBooked counts as success; any other text gives Error.
                if ((result as ApiSuccessResponse<String>).body == "UnBooked") {
                    // The variable holds the detail refresh, not the unbook result.
                    when (val unbookResult = service.getItemDetails(event.eventId, event.partitionDate)) {
                        is ApiErrorResponse -> {
                            // If the refresh fails, UnbookedWithReminder is reported for the
                            // original event whatever its available flag is.
                            emit(Resource.success(EventAction.UnbookedWithReminder(event)))
                        }
                        else -> {
                            // Non-error detail results are cast to BookingItem, and a null
                            // isPenaltiesOn is treated as false.
                            val itemDetails = (unbookResult as ApiSuccessResponse<BookingItem>).body
                            val updatedEvent = itemDetails.itemDetails.toEvent(event.facilityId, itemDetails.externalBookingId, itemDetails.isPenaltiesOn ?: false)
                            if (updatedEvent != null) {
                                storage.setCalendarEvents(mutableListOf(updatedEvent))
                                // The refreshed event's available flag decides the action; when
                                // mapping fails, the original event's flag decides it below.
                                if (updatedEvent.available) {
                                    emit(Resource.success(EventAction.UnbookedWithReminder(updatedEvent)))
                                } else {
                                    emit(Resource.success(EventAction.Unbooked(updatedEvent)))
                                }
                            } else if (event.available) {
                                emit(Resource.success(EventAction.UnbookedWithReminder(event)))
                            } else {
                                emit(Resource.success(EventAction.Unbooked(event)))
                            }
                        }
                    }
                } else {
                    // Error is emitted as success with an empty message, so only transport errors
                    // carry text.
                    emit(Resource.success(EventAction.Error(event)))
                }
            }
        }
    }

    /**
     * Leaves the waiting list. The shape mirrors unbook: the exact reply Removed, then a detail
     * refresh that falls back to the original event.
     */
    fun removeFromWaitingList(event: CalendarEvent): LiveData<Resource<EventAction>> = liveData(Dispatchers.IO) {
        emit(Resource.loading())
        // Only event id and partition date are sent, with no available flag, unlike book and
        // unbook.
        when (val result = service.removeFromWaitingList(event.eventId, event.partitionDate)) {
            is ApiErrorResponse -> emit(Resource.error(result.message, EventAction.Error(event)))
            else -> {
                if ((result as ApiSuccessResponse<String>).body == "Removed") {
                    // The variable holds the detail refresh, not the removal result.
                    when (val unbookResult = service.getItemDetails(event.eventId, event.partitionDate)) {
                        is ApiErrorResponse -> {
                            // The removal already succeeded, so a failed refresh still reports
                            // RemovedFromWaitingList with the original event.
                            emit(Resource.success(EventAction.RemovedFromWaitingList(event)))
                        }
                        else -> {
                            val itemDetails = (unbookResult as ApiSuccessResponse<BookingItem>).body
                            // A null isPenaltiesOn is treated as false, as in the other detail
                            // refreshes.
                            val updatedEvent = itemDetails.itemDetails.toEvent(event.facilityId, itemDetails.externalBookingId, itemDetails.isPenaltiesOn ?: false)
                            if (updatedEvent != null) {
                                storage.setCalendarEvents(mutableListOf(updatedEvent))
                                emit(Resource.success(EventAction.RemovedFromWaitingList(updatedEvent)))
                            } else {
                                emit(Resource.success(EventAction.RemovedFromWaitingList(event)))
                            }
                        }
                    }
                } else {
                    // Any reply other than Removed gives Error with an empty message.
                    emit(Resource.success(EventAction.Error(event)))
                }
            }
        }
    }

    /**
     * The liveData block is a BookAndCheckInFlow object built from this repository and the event,
     * rather than an inline lambda. performAction uses it for BookingClosed when an early check-in
     * window exists.
     */
    private fun runSuspend(event: CalendarEvent): LiveData<Resource<EventAction>> =
            liveData(Dispatchers.IO, block = BookAndCheckInFlow(this, event))

    /**
     * Upcoming events for one facility. The stored read is limited to maxEvents, while the network
     * fetch always covers a fixed window.
     */
    fun getNextCalendarEvents(
            facilityId: String,
            maxEvents: Int,
            skipCache: Boolean = false,
            eventTypes: Array<CalendarEvent.EventType> = arrayOf(CalendarEvent.EventType.Class)
    ): LiveData<Resource<List<CalendarEvent>>> {
        // The window is computed once when this method is called, so a LiveData observed across
        // midnight keeps the old bounds.
        val start = Calendar.getInstance().time.startOfDay()
        // The end bound is derived from the current time through addDays(7) inside apply, followed
        // by endOfDay.
        val end = Calendar.getInstance().time.apply {
            addDays(7)
        }.endOfDay()
        // skipCache is what reaches the NetworkBoundResource constructor.
        return object : NetworkBoundResource<List<CalendarEvent>, List<CalendarEventItem>>(skipCache) {

            // The stored read takes maxEvents and event types but not the date window.
            override suspend fun loadFromDb() = storage.getNextCalendarEvents(facilityId, maxEvents, eventTypes)

            override suspend fun createCall(): ApiResult<List<CalendarEventItem>> = service.searchCalendarEvents(facilityId, start, end)

            // Mapped items are saved under the same start and end bounds the fetch used, and items
            // that fail mapping are dropped.
            override suspend fun saveCallResult(result: List<CalendarEventItem>) {
                val list = ArrayList<CalendarEvent>()
                result.forEach { calendarEvent ->
                    calendarEvent.toEvent(facilityId)?.let {
                        list.add(it)
                    }
                }
                storage.addOrUpdateCalendarEvents(facilityId, start, end, list, eventTypes)
            }

            // Same rule as getCalendarEvents: fetch when empty, when the first event is outdated,
            // or when no event is NotParticipant.
            override suspend fun shouldFetch(events: List<CalendarEvent>?): Boolean {
                return if (events.isNullOrEmpty()) {
                    true
                } else {
                    events[0].isOutdated() || events.none { it.userStatus == CalendarEvent.UserStatus.NotParticipant }
                }
            }
        }.asLiveData()
    }

    /**
     * One day's events for every facility listed in the filter, read back through the filter's own
     * storage query.
     */
    fun getCalendarEventsFiltered(
            filter: CalendarEventFilter,
            date: Date,
            force: Boolean = false,
            eventTypes: Array<CalendarEvent.EventType> = arrayOf(CalendarEvent.EventType.Class)
    ): LiveData<Resource<List<CalendarEvent>>> = object : NetworkBoundResource<List<CalendarEvent>, List<Pair<String, List<CalendarEventItem>>>>(force) {

        // Facilities are searched one after another, and failed searches are skipped silently.
        // With three facilities of which one fails, the result holds two pairs, and the failure is
        // not reported.
        override suspend fun createCall(): ApiResult<List<Pair<String, List<CalendarEventItem>>>> {
            val calendarResults = ArrayList<Pair<String, List<CalendarEventItem>>>()
            // An empty facilitiesId list makes no requests and ends in the error branch below.
            filter.facilitiesId.forEach { facilityId ->
                service.searchCalendarEvents(facilityId, date.startOfDay(), date.endOfDay())
                        .let { result ->
                            if (result is ApiSuccessResponse) {
                                calendarResults.add(Pair(facilityId, result.body))
                            }
                        }
            }
            // Returns an error with an empty message only when every facility failed or none was
            // listed.
            return if (calendarResults.size > 0) {
                ApiResult.create(calendarResults)
            } else {
                ApiErrorResponse("")
            }
        }

        // The filter is applied by storage; the network side uses only its facility ids.
        override suspend fun loadFromDb() = storage.getCalendarEventsFiltered(filter, date, eventTypes)

        // Each facility's events are saved separately under that facility and the requested date.
        override suspend fun saveCallResult(result: List<Pair<String, List<CalendarEventItem>>>) {
            result.forEach { item ->
                val facilityId = item.first
                val eventList = ArrayList<CalendarEvent>()
                item.second.forEach { calendarEvent ->
                    calendarEvent.toEvent(item.first)?.let { updatedEvent ->
                        eventList.add(updatedEvent)
                    }
                }
                // Uses the single-day overload, matching the day bounds of the search.
                storage.addOrUpdateCalendarEvents(facilityId, date, eventList, eventTypes)
            }
        }

        // Same staleness rule as getCalendarEvents and getNextCalendarEvents.
        override suspend fun shouldFetch(events: List<CalendarEvent>?): Boolean {
            return if (events.isNullOrEmpty()) {
                true
            } else {
                events[0].isOutdated() || events.none { it.userStatus == CalendarEvent.UserStatus.NotParticipant }
            }
        }
    }.asLiveData()

    /**
     * A staff profile cached in storage as a CalendarEventEntity and refreshed once it has
     * expired.
     */
    fun getStaff(staffId: String, force: Boolean = false): LiveData<Resource<CalendarEventEntity>> = object : NetworkBoundResource<CalendarEventEntity, StaffProfile>(force) {

        override suspend fun createCall() = service.getStaffDetails(staffId)

        // loadFromDb, createCall and saveCallResult are all keyed by staffId.
        override suspend fun loadFromDb() = storage.getStaff(staffId)

        // The profile is flattened into entity fields: id, last and first name, email, weight,
        // age, phone number and picture URL go into id, title, calendarName, timezone, weight,
        // accessLevel, location and accountName. Missing values become an empty string, 0.0 or 0.
        override suspend fun saveCallResult(staff: StaffProfile) {
            // Any exception while building or storing the entity is swallowed. The stored copy is
            // then left as it was, and no error is emitted from here.
            try {
                storage.addOrUpdateStaff(CalendarEventEntity().also { staffEntity ->
                    staffEntity.id = staff.id ?: ""
                    staffEntity.title = staff.user?.lastName ?: ""
                    staffEntity.calendarName = staff.user?.firstName ?: ""
                    staffEntity.timezone = staff.user?.email ?: ""
                    staffEntity.weight = staff.user?.weight ?: 0.0
                    staffEntity.accessLevel = staff.user?.age ?: 0
                    staffEntity.location = staff.user?.mobilePhoneNumber ?: ""
                    staffEntity.accountName = staff.user?.pictureUrl ?: ""
                    // The expiry is stamped with the moment of saving, and shouldFetch relies on
                    // isExpired to compare against it.
                    staffEntity.expiryDate = Calendar.getInstance().time
                })
            } catch (ignored: Exception) {
            }
        }

        // Fetches when nothing is stored or the stored entry reports itself expired.
        override suspend fun shouldFetch(staff: CalendarEventEntity?) = staff == null || staff.isExpired()

    }.asLiveData()

    /**
     * Facilities of a chain. The event types given here are attached to the facilities when they
     * are stored.
     */
    fun getFacilities(
            chainId: String, force: Boolean = false, eventTypes: Array<CalendarEvent.EventType> = arrayOf(CalendarEvent.EventType.Class)
    ): LiveData<Resource<List<CalendarEventRecord>>> = object : NetworkBoundResource<List<CalendarEventRecord>, List<GeoFacility>>(force) {

        // The chain id drives both the service call and the stored read.
        override suspend fun createCall() = service.getChainFacilities(chainId)

        override suspend fun loadFromDb() = storage.getFacilities(chainId)

        // Facilities whose conversion returns null are skipped.
        override suspend fun saveCallResult(result: List<GeoFacility>) {
            val list = ArrayList<CalendarEventRecord>()
            result.forEach {
                it.toCalendarEventFacility()?.let { calendarEventFacility ->
                    list.add(calendarEventFacility)
                }
            }
            // Same storage call as setFacilities, but awaited inside the resource instead of
            // launched separately.
            storage.addOrUpdateFacilities(list, eventTypes)
        }

        // Fetches when nothing is stored or when the first stored facility has isUpcoming set.
        override suspend fun shouldFetch(facilities: List<CalendarEventRecord>?): Boolean = facilities.isNullOrEmpty() || facilities[0].isUpcoming
    }.asLiveData()

    /**
     * Get a featured class containing all the upcoming classes / rooms in a facility
     */
    fun getFeaturedClass(facilityId: String, physicalActivityId: String): LiveData<Resource<CalendarFilterCriteria>> = liveData(Dispatchers.IO) {
        // Built directly in a liveData block, so nothing fetched here is written to storage.
        emit(Resource.loading())

        // The window runs from now to 15 days later, and the same Calendar instance is moved to
        // produce the end.
        val calendar = Calendar.getInstance()
        val start = calendar.time
        calendar.add(Calendar.DATE, 15)
        val end = calendar.time

        // Stored class events are tried first, whatever event types were stored elsewhere.
        var myEvents: List<CalendarEvent> = storage.getCalendarEvents(facilityId, start, end, arrayOf(CalendarEvent.EventType.Class))

        // Only the first stored event's staleness is checked before falling back to a network
        // search.
        if (myEvents.isEmpty() || myEvents[0].isOutdated()) {
            // The fourth argument is null in this search. A failed search keeps the stored list,
            // which may be empty.
            service.searchCalendarEvents(facilityId, start, end, null).let {
                if (it is ApiSuccessResponse) {
                    val eventList = ArrayList<CalendarEvent>(it.body.size)
                    it.body.forEach { item ->
                        item.toEvent(facilityId)?.let { calendarEvent ->
                            eventList.add(calendarEvent)
                        }
                    }
                    // The fetched list replaces the stored one in memory only.
                    myEvents = eventList
                }
            }
        }
        // Only events of the requested physical activity type take part; none gives the error
        // emission below.
        val all = myEvents.filter {
            it.eventTypeId == physicalActivityId
        }
        if (all.isNotEmpty()) {
            // The first match seeds duration, end date, levels, calories, moves and trainer. The loop
            // below raises them to the largest values among future occurrences and adds their levels.
            val item = all[0]
            // For example, a seed of 30 with future occurrences of 45 and 60 ends with a duration
            // of 60.
            val featuredClass = CalendarFilterCriteria()
            item.startDate
            featuredClass.name = item.name
            featuredClass.duration = item.duration.toLong()
            featuredClass.dateEnd = item.endDate
            featuredClass.level.add(item.expertiseLevel)
            featuredClass.calories = item.calories
            featuredClass.moves = item.moves
            featuredClass.trainers.add(item.staffName)
            // Get upcoming classes
            val now = Calendar.getInstance()
            // Future occurrences are those starting after the current minute, with all[0] included
            // if it is one of them.
            val filtered = filterFutureEvents(all, now)
            if (filtered.isNotEmpty()) {
                // The loop adds levels and trainers from every future occurrence, including the
                // seed if it is in the future.
                filtered.forEach {
                    val duration = it.duration
                    // Duration, end date, calories and moves only ever increase, so each holds the
                    // maximum across the seed and the future occurrences.
                    if (featuredClass.duration < duration) {
                        featuredClass.duration = duration.toLong()
                    }
                    if (featuredClass.dateEnd < it.endDate) {
                        featuredClass.dateEnd = it.endDate
                    }
                    featuredClass.level.add(it.expertiseLevel)
                    if (featuredClass.calories < it.calories) {
                        featuredClass.calories = it.calories
                    }
                    if (featuredClass.moves < it.moves) {
                        featuredClass.moves = it.moves
                    }
                    // Each future occurrence becomes one scheduled class, keyed by the event's local id.
                    featuredClass.trainers.add(it.staffName)
                    // Past occurrences feed only the seed values and never become scheduled
                    // classes.
                    val featuredRoom = ScheduleClass()
                    featuredRoom.classId = it.id
                    featuredRoom.category = it
                    featuredClass.classes.add(featuredRoom)
                }
            }
            // Success is emitted even when no future occurrence exists, with an empty classes
            // list.
            emit(Resource.success(featuredClass))
        } else {
            // Error when no event matches the activity, with the fixed message and null data.
            emit(Resource.error("We finished the fuel", null))
        }
    }

    /**
     * A single occurrence identified by facility, server event id and partition date.
     */
    fun getCalendarEvent(facilityId: String, eventId: String, partitionDate: Int, force: Boolean): LiveData<Resource<CalendarEvent>> = object :
            NetworkBoundResource<CalendarEvent, BookingItem>(force) {

        // May return null, which makes shouldFetch request the details.
        override suspend fun loadFromDb(): CalendarEvent? {
            return storage.getCalendarEvent(facilityId, eventId, partitionDate)
        }

        override suspend fun createCall(): ApiResult<BookingItem> {
            return service.getItemDetails(eventId, partitionDate)
        }

        // The facility id comes from the response, not the caller. A null facility id is stored as
        // an empty string, which may keep loadFromDb from finding the event under the caller's
        // facility.
        override suspend fun saveCallResult(result: BookingItem) {
            // A null isPenaltiesOn is treated as false, and a null mapping saves nothing.
            val calendarEvent = result.itemDetails.toEvent(result.facilityId ?: "", result.externalBookingId, result.isPenaltiesOn ?: false)
            calendarEvent?.let {
                storage.addOrUpdateCalendarEvent(calendarEvent)
            }
        }

        // Refetches only when nothing is stored or the stored event is outdated.
        override suspend fun shouldFetch(data: CalendarEvent?): Boolean {
            return data == null || data.isOutdated()
        }
    }.asLiveData()

    /**
     * Removes the event from local storage only, with no server call, and echoes the same object
     * back as success.
     */
    fun deleteLocalCalendarEvent(event: CalendarEvent): LiveData<Resource<CalendarEvent>> = liveData(Dispatchers.IO) {
        emit(Resource.loading())
        storage.deleteCalendarEvent(event)
        emit(Resource.success(event))
    }

    /**
     * Participants are fetched live every time with no caching.
     */
    fun getParticipants(eventId: String, partitionDate: Int): LiveData<Resource<ParticipantList>> = liveData(Dispatchers.IO) {
        emit(Resource.loading())
        // Only the error and success results emit after loading. Any other ApiResult leaves
        // observers at the loading state.
        when (val result = service.getParticipants(eventId, partitionDate)) {
            is ApiErrorResponse -> {
                emit(Resource.error(result.message, null))
            }
            is ApiSuccessResponse -> {
                emit(Resource.success(result.body))
            }
            else -> Unit
        }
    }

    /**
     * Event-type details are fetched live, with the same three-way handling as getParticipants.
     */
    fun getPhysicalActivityPublicInfo(eventTypeId: String): LiveData<Resource<ExerciseDetail>> = liveData(Dispatchers.IO) {
        emit(Resource.loading())
        // The result is passed through unchanged and is not stored.
        val result = service.getEventTypeDetails(eventTypeId)
        when (result) {
            is ApiErrorResponse -> {
                emit(Resource.error(result.message, null))
            }
            is ApiSuccessResponse -> {
                emit(Resource.success(result.body))
            }
            else -> Unit
        }
    }

    /**
     * Submits a rating change and comment. Both the previous and the new rating are sent.
     */
    fun saveRating(eventId: String, partitionDate: Int, originalRating: Int, newRating: Int, comment: String): LiveData<Resource<Boolean>> = liveData(Dispatchers.IO) {
        emit(Resource.loading())
        val result = service.submitFeedback(eventId, partitionDate, originalRating, newRating, comment)
        when (result) {
            is ApiErrorResponse -> {
                // An error emits false as its data, so observers always receive a Boolean.
                emit(Resource.error(result.message, false))
            }
            is ApiSuccessResponse -> {
                emit(Resource.success(result.body))
            }
            else -> Unit
        }
    }

    /**
     * Returns only the layout part of the event details.
     */
    fun getDisplayRoomLayout(eventId: String, partitionDate: Int): LiveData<Resource<SeatMap>> = liveData(Dispatchers.IO) {
        emit(Resource.loading())
        val result = service.getEventDetails(eventId, partitionDate)
        // A success without a layout is treated the same as a failed call.
        if (result is ApiSuccessResponse && result.body.layout != null) {
            emit(Resource.success(result.body.layout))
        } else {
            // Both cases give an empty message and null data, so the UI cannot tell them apart.
            emit(Resource.error("", null))
        }
    }

}
