/*
 * Caches one calendar event as a Realm object and turns its stored booking, participation and
 * check-in data into a single display status. Enum-valued state is persisted as plain ordinals in
 * private Int fields and exposed through typed properties, so the enum declarations at the bottom
 * define what stored rows mean. The copy constructor reads every persisted field through the
 * realmGet accessors, so it can build a detached copy from either a plain instance or a managed
 * proxy. getStatus combines the derived checkInStatus, isLiveJoinable and canMarkAsCompleted with
 * the current time to pick one Status, while equals and hashCode compare the persisted fields
 * other than synced.
 */
package com.solnotor.mywellness.v2.data.calendar.local.event

import com.solnotor.mywellness.api.model.EventType as ApiEventType
import com.solnotor.mywellness.data.workout.ExperienceLevel
import com.solnotor.mywellness.contextutil.addCalendarField as add
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmField
import io.realm.CalendarEventRealmProxyInterface
import java.util.Calendar
import java.util.Date

/**
 * Realm-cached version of calendar event.
 */

open class CalendarEvent() : RealmObject(), CalendarEventRealmProxyInterface {

    /**
     * Realm primary key, so two stored events with the same id map to the same row; the copy
     * constructor carries it over unchanged.
     */
    @PrimaryKey
    var id: String = ""
    var facilityId: String = ""
    var eventId: String = ""
    var eventTypeId: String = ""
    /**
     * ID of the user's performed class
     */
    var performedActivityId: String = ""

    /**
     * Combined with eventId in getUniqueId to form a key; stays 0 until set.
     */
    var partitionDate: Int = 0

    var duration: Int = 0

    var moves: Int = 0

    var calories: Int = 0

    var name: String = ""

    /**
     * Both dates are lateinit: reading either before it is set throws, and getStatus,
     * isLiveJoinable, canMarkAsCompleted, equals, hashCode and toString all read them.
     */
    lateinit var startDate: Date
    lateinit var endDate: Date

    /**
     * The date and time in which the booking of the event opens. Null if no opening time is available.
     */
    var bookingOpenDate: Date? = null
    /**
     * The date and time in which the booking closes. Null if no closing time is available.
     */
    var bookingCloseDate: Date? = null
    /**
     * Once the current time is past this date, a booked participant gets CancellationClosed
     * instead of Booked in getStatus.
     */
    var cancellationDate: Date? = null

    var startMinutes: Int = 0
    var endMinutes: Int = 0

    var hasLayout: Boolean = false

    /**
     * bigPictureUrl derives its large variant from this value.
     */
    var pictureUrl: String = ""

    var staffName: String = ""
    var staffId: String = ""
    var staffPictureUrl: String = ""
    var staffUserId: String = ""

    var room: String = ""
    var station: String = ""

    var instructions: String = ""

    /**
     * In getStatus, false makes a non-participant see CanBook(null) before the start and also
     * allows JoinLive for a joinable live class; when true together with hasPenaltyOn it blocks
     * canMarkAsCompleted.
     */
    var available: Boolean = false

    /**
     * Passed through unchanged into Status.BookingNotOpen.
     */
    var notificationEnabled: Boolean = false

    /**
     * The copy constructor wraps this in a new CalendarEventRecord rather than sharing the
     * source's instance.
     */
    var facility: CalendarEventRecord? = null

    /**
     * InWaitingList compares participants against this value, with null counted as 0.
     */
    var maxParticipants: Int? = null
    /**
     * The number of participants who are booked for the event.
     */
    var participants: Int = 0
    /**
     * Passed to InWaitingList as is, so the status can carry a null position.
     */
    var waitingListPosition: Int? = null
    /**
     * A null counter becomes 0 in CanJoinWaitingList.
     */
    var waitingListCounter: Int? = null
    /**
     * For a non-participant with no free places, true yields CanJoinWaitingList and false yields
     * Full.
     */
    var bookingHasWaitingList: Boolean = false

    /**
     * ID of the station selected by the user. Null if no station has been selected.
     */
    var selectedStation: String? = null

    /**
     * Enum state is stored as ordinals: _userStatus indexes UserStatus, eventTypeOrdinal indexes
     * EventType, _expertiseLevel indexes ExpertiseLevel and _bookingUserStatus indexes
     * BookingUserStatus. Reordering or inserting enum constants changes the meaning of rows
     * already stored, and an out-of-range value makes the typed getters throw.
     */
    private var _userStatus: Int = 0
    /**
     * Stored under the column name _eventType, not under the property name.
     */
    @RealmField("_eventType")
    private var eventTypeOrdinal: Int = 0
    private var _expertiseLevel: Int = ExpertiseLevel.UNDEFINED.ordinal
    /**
     * Defaults to BookingAvailable, which getStatus treats as bookable, just like CanBook.
     */
    private var _bookingUserStatus: Int = BookingUserStatus.BookingAvailable.ordinal
    /**
     * Drives isOutdated; a null value always counts as outdated.
     */
    var lastUpdate: Date? = null
    var price: Double = 0.0

    /**
     * When non-null, getStatus returns one of the checked-in statuses before it looks at check-in
     * windows or cancellation.
     */
    var checkedInOn: Date? = null
    /**
     * The date and time in which the user can start (check-in) this event.
     */
    var checkInOpenDate: Date? = null
    /**
     * The date and time in which the user stops being able to start (check-in) this event.
     */
    var checkInCloseDate: Date? = null

    var externalBookingId: String = ""

    /**
     * Only a positive value lets a non-participant book; at 0 or below, getStatus falls through to
     * the waiting list or Full.
     */
    var availablePlaces: Int = 0

    var hasPenaltyOn: Boolean = false

    /**
     * ID for the class product group
     */
    var productGroup: String = ""

    var virtual: Boolean = false

    /**
     * If "true", it's a live virtual class
     */
    var live: Boolean = false

    /**
     * If true, the event cannot be marked as completed once it has ended
     */
    var cannotTrack: Boolean = false

    /**
     * Copied by the copy constructor but left out of equals, hashCode and toString.
     */
    var synced: Boolean = false

    /**
     * Reads through the realmGet accessors, so a managed source supplies the values from its row
     * rather than from the plain backing fields.
     */
    constructor(copyFrom: CalendarEvent) : this() {
        id = copyFrom.`realmGet$id`()
        facilityId = copyFrom.`realmGet$facilityId`()
        copyFrom.`realmGet$facility`()?.let { facility = CalendarEventRecord(it) }
        eventId = copyFrom.`realmGet$eventId`()
        eventTypeId = copyFrom.`realmGet$eventTypeId`()
        performedActivityId = copyFrom.`realmGet$performedActivityId`()
        partitionDate = copyFrom.`realmGet$partitionDate`()
        duration = copyFrom.`realmGet$duration`()
        moves = copyFrom.`realmGet$moves`()
        calories = copyFrom.`realmGet$calories`()
        name = copyFrom.`realmGet$name`()
        // The accessor yields null for an unset lateinit date; the fallback then reads the
        // property directly.
        startDate = copyFrom.`realmGet$startDate`() ?: copyFrom.startDate
        endDate = copyFrom.`realmGet$endDate`() ?: copyFrom.endDate
        bookingOpenDate = copyFrom.`realmGet$bookingOpenDate`()
        bookingCloseDate = copyFrom.`realmGet$bookingCloseDate`()
        cancellationDate = copyFrom.`realmGet$cancellationDate`()
        startMinutes = copyFrom.`realmGet$startMinutes`()
        endMinutes = copyFrom.`realmGet$endMinutes`()
        hasLayout = copyFrom.`realmGet$hasLayout`()
        pictureUrl = copyFrom.`realmGet$pictureUrl`()
        staffName = copyFrom.`realmGet$staffName`()
        staffId = copyFrom.`realmGet$staffId`()
        staffPictureUrl = copyFrom.`realmGet$staffPictureUrl`()
        staffUserId = copyFrom.`realmGet$staffUserId`()
        room = copyFrom.`realmGet$room`()
        station = copyFrom.`realmGet$station`()
        instructions = copyFrom.`realmGet$instructions`()
        available = copyFrom.`realmGet$available`()
        notificationEnabled = copyFrom.`realmGet$notificationEnabled`()
        maxParticipants = copyFrom.`realmGet$maxParticipants`()
        participants = copyFrom.`realmGet$participants`()
        waitingListPosition = copyFrom.`realmGet$waitingListPosition`()
        waitingListCounter = copyFrom.`realmGet$waitingListCounter`()
        bookingHasWaitingList = copyFrom.`realmGet$bookingHasWaitingList`()
        selectedStation = copyFrom.`realmGet$selectedStation`()
        // Enum ordinals are copied raw, without being mapped back to enum constants.
        _userStatus = copyFrom.`realmGet$_userStatus`()
        eventTypeOrdinal = copyFrom.`realmGet$eventTypeOrdinal`()
        _expertiseLevel = copyFrom.`realmGet$_expertiseLevel`()
        _bookingUserStatus = copyFrom.`realmGet$_bookingUserStatus`()
        lastUpdate = copyFrom.`realmGet$lastUpdate`()
        price = copyFrom.`realmGet$price`()
        checkedInOn = copyFrom.`realmGet$checkedInOn`()
        checkInOpenDate = copyFrom.`realmGet$checkInOpenDate`()
        checkInCloseDate = copyFrom.`realmGet$checkInCloseDate`()
        externalBookingId = copyFrom.`realmGet$externalBookingId`()
        availablePlaces = copyFrom.`realmGet$availablePlaces`()
        hasPenaltyOn = copyFrom.`realmGet$hasPenaltyOn`()
        productGroup = copyFrom.`realmGet$productGroup`()
        virtual = copyFrom.`realmGet$virtual`()
        cannotTrack = copyFrom.`realmGet$cannotTrack`()
        live = copyFrom.`realmGet$live`()
        synced = copyFrom.`realmGet$synced`()
    }

    /**
     * Realm accessors of the persisted fields (CalendarEventRealmProxyInterface), which a managed proxy overrides to read and
     * write its row. A lateinit date that was never set reads as null.
     */
    override fun `realmGet$id`(): String = id
    override fun `realmSet$id`(value: String) { id = value }
    override fun `realmGet$facilityId`(): String = facilityId
    override fun `realmSet$facilityId`(value: String) { facilityId = value }
    override fun `realmGet$eventId`(): String = eventId
    override fun `realmSet$eventId`(value: String) { eventId = value }
    override fun `realmGet$eventTypeId`(): String = eventTypeId
    override fun `realmSet$eventTypeId`(value: String) { eventTypeId = value }
    override fun `realmGet$performedActivityId`(): String = performedActivityId
    override fun `realmSet$performedActivityId`(value: String) { performedActivityId = value }
    override fun `realmGet$partitionDate`(): Int = partitionDate
    override fun `realmSet$partitionDate`(value: Int) { partitionDate = value }
    override fun `realmGet$duration`(): Int = duration
    override fun `realmSet$duration`(value: Int) { duration = value }
    override fun `realmGet$moves`(): Int = moves
    override fun `realmSet$moves`(value: Int) { moves = value }
    override fun `realmGet$calories`(): Int = calories
    override fun `realmSet$calories`(value: Int) { calories = value }
    override fun `realmGet$name`(): String = name
    override fun `realmSet$name`(value: String) { name = value }
    override fun `realmGet$startDate`(): Date? = if (this::startDate.isInitialized) startDate else null
    /**
     * A null write is ignored and the previous date stays in place, because the lateinit property
     * cannot hold null.
     */
    override fun `realmSet$startDate`(value: Date?) { if (value != null) startDate = value }
    override fun `realmGet$endDate`(): Date? = if (this::endDate.isInitialized) endDate else null
    override fun `realmSet$endDate`(value: Date?) { if (value != null) endDate = value }
    override fun `realmGet$bookingOpenDate`(): Date? = bookingOpenDate
    override fun `realmSet$bookingOpenDate`(value: Date?) { bookingOpenDate = value }
    override fun `realmGet$bookingCloseDate`(): Date? = bookingCloseDate
    override fun `realmSet$bookingCloseDate`(value: Date?) { bookingCloseDate = value }
    override fun `realmGet$cancellationDate`(): Date? = cancellationDate
    override fun `realmSet$cancellationDate`(value: Date?) { cancellationDate = value }
    override fun `realmGet$startMinutes`(): Int = startMinutes
    override fun `realmSet$startMinutes`(value: Int) { startMinutes = value }
    override fun `realmGet$endMinutes`(): Int = endMinutes
    override fun `realmSet$endMinutes`(value: Int) { endMinutes = value }
    override fun `realmGet$hasLayout`(): Boolean = hasLayout
    override fun `realmSet$hasLayout`(value: Boolean) { hasLayout = value }
    override fun `realmGet$pictureUrl`(): String = pictureUrl
    override fun `realmSet$pictureUrl`(value: String) { pictureUrl = value }
    override fun `realmGet$staffName`(): String = staffName
    override fun `realmSet$staffName`(value: String) { staffName = value }
    override fun `realmGet$staffId`(): String = staffId
    override fun `realmSet$staffId`(value: String) { staffId = value }
    override fun `realmGet$staffPictureUrl`(): String = staffPictureUrl
    override fun `realmSet$staffPictureUrl`(value: String) { staffPictureUrl = value }
    override fun `realmGet$staffUserId`(): String = staffUserId
    override fun `realmSet$staffUserId`(value: String) { staffUserId = value }
    override fun `realmGet$room`(): String = room
    override fun `realmSet$room`(value: String) { room = value }
    override fun `realmGet$station`(): String = station
    override fun `realmSet$station`(value: String) { station = value }
    override fun `realmGet$instructions`(): String = instructions
    override fun `realmSet$instructions`(value: String) { instructions = value }
    override fun `realmGet$available`(): Boolean = available
    override fun `realmSet$available`(value: Boolean) { available = value }
    override fun `realmGet$notificationEnabled`(): Boolean = notificationEnabled
    override fun `realmSet$notificationEnabled`(value: Boolean) { notificationEnabled = value }
    override fun `realmGet$facility`(): CalendarEventRecord? = facility
    override fun `realmSet$facility`(value: CalendarEventRecord?) { facility = value }
    override fun `realmGet$maxParticipants`(): Int? = maxParticipants
    override fun `realmSet$maxParticipants`(value: Int?) { maxParticipants = value }
    override fun `realmGet$participants`(): Int = participants
    override fun `realmSet$participants`(value: Int) { participants = value }
    override fun `realmGet$waitingListPosition`(): Int? = waitingListPosition
    override fun `realmSet$waitingListPosition`(value: Int?) { waitingListPosition = value }
    override fun `realmGet$waitingListCounter`(): Int? = waitingListCounter
    override fun `realmSet$waitingListCounter`(value: Int?) { waitingListCounter = value }
    override fun `realmGet$bookingHasWaitingList`(): Boolean = bookingHasWaitingList
    override fun `realmSet$bookingHasWaitingList`(value: Boolean) { bookingHasWaitingList = value }
    override fun `realmGet$selectedStation`(): String? = selectedStation
    override fun `realmSet$selectedStation`(value: String?) { selectedStation = value }
    override fun `realmGet$_userStatus`(): Int = _userStatus
    override fun `realmSet$_userStatus`(value: Int) { _userStatus = value }
    override fun `realmGet$eventTypeOrdinal`(): Int = eventTypeOrdinal
    override fun `realmSet$eventTypeOrdinal`(value: Int) { eventTypeOrdinal = value }
    override fun `realmGet$_expertiseLevel`(): Int = _expertiseLevel
    override fun `realmSet$_expertiseLevel`(value: Int) { _expertiseLevel = value }
    override fun `realmGet$_bookingUserStatus`(): Int = _bookingUserStatus
    override fun `realmSet$_bookingUserStatus`(value: Int) { _bookingUserStatus = value }
    override fun `realmGet$lastUpdate`(): Date? = lastUpdate
    override fun `realmSet$lastUpdate`(value: Date?) { lastUpdate = value }
    override fun `realmGet$price`(): Double = price
    override fun `realmSet$price`(value: Double) { price = value }
    override fun `realmGet$checkedInOn`(): Date? = checkedInOn
    override fun `realmSet$checkedInOn`(value: Date?) { checkedInOn = value }
    override fun `realmGet$checkInOpenDate`(): Date? = checkInOpenDate
    override fun `realmSet$checkInOpenDate`(value: Date?) { checkInOpenDate = value }
    override fun `realmGet$checkInCloseDate`(): Date? = checkInCloseDate
    override fun `realmSet$checkInCloseDate`(value: Date?) { checkInCloseDate = value }
    override fun `realmGet$externalBookingId`(): String = externalBookingId
    override fun `realmSet$externalBookingId`(value: String) { externalBookingId = value }
    override fun `realmGet$availablePlaces`(): Int = availablePlaces
    override fun `realmSet$availablePlaces`(value: Int) { availablePlaces = value }
    override fun `realmGet$hasPenaltyOn`(): Boolean = hasPenaltyOn
    override fun `realmSet$hasPenaltyOn`(value: Boolean) { hasPenaltyOn = value }
    override fun `realmGet$productGroup`(): String = productGroup
    override fun `realmSet$productGroup`(value: String) { productGroup = value }
    override fun `realmGet$virtual`(): Boolean = virtual
    override fun `realmSet$virtual`(value: Boolean) { virtual = value }
    override fun `realmGet$live`(): Boolean = live
    override fun `realmSet$live`(value: Boolean) { live = value }
    override fun `realmGet$cannotTrack`(): Boolean = cannotTrack
    override fun `realmSet$cannotTrack`(value: Boolean) { cannotTrack = value }
    override fun `realmGet$synced`(): Boolean = synced
    override fun `realmSet$synced`(value: Boolean) { synced = value }

    /**
     * Maps the stored ordinal to UserStatus; the default 0 reads as NotParticipant.
     */
    var userStatus: UserStatus
        get() = UserStatus.values()[_userStatus]
        set(value) {
            _userStatus = value.ordinal
        }

    /**
     * The setter stores the ordinal; with the field default, the getter returns BookingAvailable.
     */
    var bookingUserStatus: BookingUserStatus
        get() = BookingUserStatus.values()[_bookingUserStatus]
        set(bookingUserStatus) {
            _bookingUserStatus = bookingUserStatus.ordinal
        }

    /**
     * Read-only here; writes go through setEventType, which takes the API type. The default
     * ordinal 0 reads as Class.
     */
    val eventType: EventType
        get() = EventType.values()[eventTypeOrdinal]

    /**
     * Matches the API value by its toString name: WorkoutOfTheDay and Service map to their local
     * constants, and every other name, including unrecognised ones, becomes Class.
     */
    fun setEventType(value: ApiEventType) {
        eventTypeOrdinal = when (value.toString()) {
            "WorkoutOfTheDay" -> EventType.WorkoutOfTheDay.ordinal
            "Service" -> EventType.Service.ordinal
            else -> EventType.Class.ordinal
        }
    }

    val expertiseLevel: ExpertiseLevel
        get() = ExpertiseLevel.values()[_expertiseLevel]

    /**
     * Maps by toString name in the same way; any name outside the four levels becomes UNDEFINED,
     * which is also the field default.
     */
    fun setExpertiseLevel(value: ExperienceLevel) {
        _expertiseLevel = when (value.toString()) {
            "Beginner" -> ExpertiseLevel.Beginner.ordinal
            "Intermediate" -> ExpertiseLevel.Intermediate.ordinal
            "Advanced" -> ExpertiseLevel.Advanced.ordinal
            "Pro" -> ExpertiseLevel.Pro.ordinal
            else -> ExpertiseLevel.UNDEFINED.ordinal
        }
    }

    /**
     * Derived from the clock on each read and never stored. Both dates must be present, otherwise
     * the result is None. The open bound is inclusive and the close bound exclusive: with open
     * 17:50 and close 18:10, 17:49 is Early, 17:50 up to just before 18:10 is Open, and 18:10 is
     * Late.
     */
    val checkInStatus: CheckInStatus
        get() {
            if (checkInOpenDate != null && checkInCloseDate != null) {
                val now = Calendar.getInstance().time
                return if (now < checkInOpenDate) CheckInStatus.Early
                else if (now >= checkInOpenDate && now < checkInCloseDate) CheckInStatus.Open
                else CheckInStatus.Late
            }
            return CheckInStatus.None
        }

    /**
     * Inserts _big before every .jpg in the URL, so .../class.jpg becomes .../class_big.jpg; a URL
     * without .jpg is returned unchanged.
     */
    val bigPictureUrl: String
        get() = pictureUrl.replace(".jpg", "_big.jpg")

    /**
     * True if there is no last update or it is at least five minutes old.
     */
    fun isOutdated(): Boolean {
        // A null lastUpdate falls through to true. Otherwise a new Date is built from its millis
        // and shifted forward, and the event stays fresh while that moment is not before now; an
        // update at 10:00 reads as fresh up to and including 10:05.
        if (lastUpdate != null) {
            val date = Date(lastUpdate!!.time).add(Calendar.MINUTE, 5)
            if (!date.before(Calendar.getInstance().time)) {
                return false
            }
        }
        return true
    }

    /**
     * A live class can be joined from 25 minutes before its start until its end.
     */
    fun isLiveJoinable(): Boolean {
        val now = Calendar.getInstance().time
        val joinOpenDate = Calendar.getInstance().apply {
            time = startDate
            // -1500000 ms is 25 minutes, so for a start at 18:00 the window opens at 17:35; both
            // ends of the window are inclusive.
            add(Calendar.MILLISECOND, -1500000)
        }.time
        // The dates are read before live is checked, so startDate and endDate must be set even for
        // non-live events, which always return false.
        return live && now >= joinOpenDate && now <= endDate
    }

    /**
     * An ended event can be marked as completed during the 24 hours after its end.
     */
    private fun canMarkAsCompleted(): Boolean {
        var result = false
        // Excluded up front: untrackable events, live classes, and events that have a penalty
        // while still available.
        if (!cannotTrack && !live && !(hasPenaltyOn && available)) {
            val maxMarkCalendar = Calendar.getInstance()
            maxMarkCalendar.time = endDate
            // An end at 19:00 gives a window strictly after 19:00 and strictly before 19:00 the
            // next day.
            maxMarkCalendar.add(Calendar.HOUR_OF_DAY, 24)
            val maxMarkDate = maxMarkCalendar.time
            val now = Calendar.getInstance().time
            // Requires checkInStatus None, meaning at least one check-in date is missing, so an
            // event with a full check-in window is never markable here.
            if (now.after(endDate) && now.before(maxMarkDate) && checkInStatus == CheckInStatus.None) {
                result = true
            }
        }
        return result
    }

    /**
     * Computes the status shown to the user from the booking, participation and check-in state.
     */
    fun getStatus(withCheckIn: Boolean = false, withLive: Boolean = false): Status {
        // Reads the derived statuses once so every check below sees the same values; the clock is
        // read again later for the date comparisons.
        val currentBookingUserStatus = bookingUserStatus
        val currentUserStatus = userStatus
        val currentCheckInStatus = checkInStatus
        // Penalty and permission problems take priority over every other state, including
        // completion.
        if (currentBookingUserStatus == BookingUserStatus.InPenalty) {
            return Status.InPenalty
        }
        if (currentBookingUserStatus == BookingUserStatus.WrongPermissions) {
            return Status.WrongPermissions
        }
        // Only with withLive: a joinable live class shows JoinLive for participants, for completed
        // users and for unavailable events. It also shows when the booking status is CanBook or
        // BookingAvailable with free places and no check-in window.
        if (withLive && isLiveJoinable() && (currentUserStatus == UserStatus.Participant
                    || currentUserStatus == UserStatus.Completed || !available
                    || ((currentBookingUserStatus == BookingUserStatus.CanBook
                    || currentBookingUserStatus == BookingUserStatus.BookingAvailable)
                    && availablePlaces > 0 && currentCheckInStatus == CheckInStatus.None))
        ) {
            return Status.JoinLive
        }
        // Completion outranks every time-based state; notLive is the negation of live.
        if (currentUserStatus == UserStatus.Completed) {
            return Status.Completed(!live)
        }
        val now = Calendar.getInstance().time
        // Between start (exclusive) and end (inclusive), only check-in matters: a checked-in
        // waiting-list user or participant gets a checked-in status, and everyone else gets
        // InProgress.
        if (now > startDate && now <= endDate) {
            return if (checkedInOn != null && currentUserStatus == UserStatus.WaitingList) Status.CheckedInWaitingList
            else if (checkedInOn != null && currentUserStatus == UserStatus.Participant) Status.CheckedIn
            else Status.InProgress
        }
        // After the end, the result only records whether the 24-hour completion window applies.
        if (now > endDate) {
            return Status.Ended(canMarkAsCompleted())
        }
        // From here on, the current time is at or before startDate.
        return when (currentUserStatus) {
            UserStatus.NotParticipant -> {
                // An unavailable event skips all booking checks; CanBook(null) carries no place
                // count.
                if (!available) {
                    return if (now < startDate) Status.CanBook(null) else Status.Ended(canMarkAsCompleted())
                }
                // Before booking opens, a bookable status with free places and no check-in window
                // still yields CanBook; for example, CanBook with 3 places and no check-in dates
                // gives CanBook(3). Otherwise BookingNotOpen reports the open date, the
                // notification flag and the booking status.
                if (bookingOpenDate != null && now < bookingOpenDate) {
                    return if ((currentBookingUserStatus == BookingUserStatus.CanBook
                                || currentBookingUserStatus == BookingUserStatus.BookingAvailable)
                        && availablePlaces > 0 && currentCheckInStatus == CheckInStatus.None
                    ) {
                        Status.CanBook(availablePlaces)
                    } else {
                        Status.BookingNotOpen(bookingOpenDate!!, notificationEnabled, currentBookingUserStatus)
                    }
                }
                // Only with withCheckIn: an open or late window offers check-in without booking,
                // and an early window returns BookingClosed(true) only if booking has already
                // closed, otherwise it falls through.
                if (withCheckIn && currentCheckInStatus != CheckInStatus.None) {
                    when (currentCheckInStatus) {
                        CheckInStatus.Early -> if (bookingCloseDate != null && now > bookingCloseDate) {
                            return Status.BookingClosed(true)
                        }
                        CheckInStatus.Open -> return Status.CheckInWithoutBooking(false)
                        CheckInStatus.Late -> return Status.CheckInWithoutBooking(true)
                        else -> {
                        }
                    }
                }
                // The remaining checks run in order: closed booking, free places, waiting list,
                // and finally Full.
                if (bookingCloseDate != null && now > bookingCloseDate) {
                    return Status.BookingClosed(false)
                }
                if (availablePlaces > 0) {
                    return Status.CanBook(availablePlaces)
                }
                if (bookingHasWaitingList) {
                    return Status.CanJoinWaitingList(waitingListCounter ?: 0)
                }
                Status.Full
            }
            UserStatus.Participant -> {
                // A recorded check-in outranks check-in windows and the cancellation deadline.
                if (checkedInOn != null) {
                    return Status.CheckedIn
                }
                // An early window or no window falls through to the cancellation check.
                if (withCheckIn) {
                    when (currentCheckInStatus) {
                        CheckInStatus.Open -> return Status.CheckInOpen
                        CheckInStatus.Late -> return Status.CheckInLate
                        else -> {
                        }
                    }
                }
                if (cancellationDate != null && now > cancellationDate) {
                    return Status.CancellationClosed
                }
                // Booked carries the available flag as bookingAvailable.
                Status.Booked(available)
            }
            UserStatus.WaitingList -> {
                if (checkedInOn != null) {
                    // A checked-in waiting-list user is told apart by whether the start time has
                    // been reached.
                    return if (now < startDate) Status.CheckedInWaitingListBeforeStart else Status.CheckedInWaitingList
                }
                if (withCheckIn) {
                    when (currentCheckInStatus) {
                        CheckInStatus.Open -> return Status.CheckInOpen
                        CheckInStatus.Late -> return Status.CheckInLate
                        else -> {
                        }
                    }
                }
                // With 8 participants and maxParticipants 10, hasFreePlaces is true; a null
                // maximum counts as 0.
                Status.InWaitingList(waitingListPosition, participants < (maxParticipants ?: 0))
            }
            UserStatus.Completed -> Status.Completed(!live)
        }
    }

    /**
     * Requires the exact same runtime class, so a subclass instance never equals a base instance;
     * after that, every persisted field except synced must match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as CalendarEvent

        if (id != other.id) return false
        if (facilityId != other.facilityId) return false
        if (eventId != other.eventId) return false
        if (eventTypeId != other.eventTypeId) return false
        if (performedActivityId != other.performedActivityId) return false
        if (partitionDate != other.partitionDate) return false
        if (duration != other.duration) return false
        if (moves != other.moves) return false
        if (calories != other.calories) return false
        if (name != other.name) return false
        if (startDate != other.startDate) return false
        if (endDate != other.endDate) return false
        if (bookingOpenDate != other.bookingOpenDate) return false
        if (bookingCloseDate != other.bookingCloseDate) return false
        if (cancellationDate != other.cancellationDate) return false
        if (startMinutes != other.startMinutes) return false
        if (endMinutes != other.endMinutes) return false
        if (hasLayout != other.hasLayout) return false
        if (pictureUrl != other.pictureUrl) return false
        if (staffName != other.staffName) return false
        if (staffId != other.staffId) return false
        if (staffPictureUrl != other.staffPictureUrl) return false
        if (staffUserId != other.staffUserId) return false
        if (room != other.room) return false
        if (station != other.station) return false
        if (instructions != other.instructions) return false
        if (available != other.available) return false
        if (notificationEnabled != other.notificationEnabled) return false
        if (facility != other.facility) return false
        if (maxParticipants != other.maxParticipants) return false
        if (participants != other.participants) return false
        if (waitingListPosition != other.waitingListPosition) return false
        if (waitingListCounter != other.waitingListCounter) return false
        if (bookingHasWaitingList != other.bookingHasWaitingList) return false
        if (selectedStation != other.selectedStation) return false
        if (_userStatus != other._userStatus) return false
        if (eventTypeOrdinal != other.eventTypeOrdinal) return false
        if (_expertiseLevel != other._expertiseLevel) return false
        if (_bookingUserStatus != other._bookingUserStatus) return false
        if (lastUpdate != other.lastUpdate) return false
        if (price != other.price) return false
        if (checkedInOn != other.checkedInOn) return false
        if (checkInOpenDate != other.checkInOpenDate) return false
        if (checkInCloseDate != other.checkInCloseDate) return false
        if (externalBookingId != other.externalBookingId) return false
        if (availablePlaces != other.availablePlaces) return false
        if (hasPenaltyOn != other.hasPenaltyOn) return false
        if (productGroup != other.productGroup) return false
        if (virtual != other.virtual) return false
        if (live != other.live) return false
        return cannotTrack == other.cannotTrack
    }

    /**
     * Folds the same fields as equals with the multiplier 31, so equal events hash equally. Int
     * fields are added directly, null fields count as 0, and overflow wraps silently.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + facilityId.hashCode()
        result = 31 * result + eventId.hashCode()
        result = 31 * result + eventTypeId.hashCode()
        result = 31 * result + performedActivityId.hashCode()
        result = 31 * result + partitionDate
        result = 31 * result + duration
        result = 31 * result + moves
        result = 31 * result + calories
        result = 31 * result + name.hashCode()
        result = 31 * result + startDate.hashCode()
        result = 31 * result + endDate.hashCode()
        result = 31 * result + (bookingOpenDate?.hashCode() ?: 0)
        result = 31 * result + (bookingCloseDate?.hashCode() ?: 0)
        result = 31 * result + (cancellationDate?.hashCode() ?: 0)
        result = 31 * result + startMinutes
        result = 31 * result + endMinutes
        result = 31 * result + hasLayout.hashCode()
        result = 31 * result + pictureUrl.hashCode()
        result = 31 * result + staffName.hashCode()
        result = 31 * result + staffId.hashCode()
        result = 31 * result + staffPictureUrl.hashCode()
        result = 31 * result + staffUserId.hashCode()
        result = 31 * result + room.hashCode()
        result = 31 * result + station.hashCode()
        result = 31 * result + instructions.hashCode()
        result = 31 * result + available.hashCode()
        result = 31 * result + notificationEnabled.hashCode()
        result = 31 * result + (facility?.hashCode() ?: 0)
        result = 31 * result + (maxParticipants ?: 0)
        result = 31 * result + participants
        result = 31 * result + (waitingListPosition ?: 0)
        result = 31 * result + (waitingListCounter ?: 0)
        result = 31 * result + bookingHasWaitingList.hashCode()
        result = 31 * result + (selectedStation?.hashCode() ?: 0)
        result = 31 * result + _userStatus
        result = 31 * result + eventTypeOrdinal
        result = 31 * result + _expertiseLevel
        result = 31 * result + _bookingUserStatus
        result = 31 * result + (lastUpdate?.hashCode() ?: 0)
        result = 31 * result + price.hashCode()
        result = 31 * result + (checkedInOn?.hashCode() ?: 0)
        result = 31 * result + (checkInOpenDate?.hashCode() ?: 0)
        result = 31 * result + (checkInCloseDate?.hashCode() ?: 0)
        result = 31 * result + externalBookingId.hashCode()
        result = 31 * result + availablePlaces
        result = 31 * result + hasPenaltyOn.hashCode()
        result = 31 * result + productGroup.hashCode()
        result = 31 * result + virtual.hashCode()
        result = 31 * result + live.hashCode()
        result = 31 * result + cannotTrack.hashCode()
        return result
    }

    /**
     * Joins eventId and partitionDate with an underscore, so eventId E1 with partitionDate 5 gives
     * E1_5; the primary key id is not used.
     */
    fun getUniqueId(): String{
        return "${eventId}_$partitionDate"
    }


    /**
     * Prints available as bookingAvailable and eventTypeOrdinal under its column name _eventType;
     * synced is not included.
     */
    override fun toString(): String {
        return "CalendarEvent(id='$id', facilityId='$facilityId', eventId='$eventId', eventTypeId='$eventTypeId', performedActivityId='$performedActivityId', partitionDate=$partitionDate, duration=$duration, moves=$moves, calories=$calories, name='$name', startDate=$startDate, endDate=$endDate, bookingOpenDate=$bookingOpenDate, bookingCloseDate=$bookingCloseDate, cancellationDate=$cancellationDate, startMinutes=$startMinutes, endMinutes=$endMinutes, hasLayout=$hasLayout, pictureUrl='$pictureUrl', staffName='$staffName', staffId='$staffId', staffPictureUrl='$staffPictureUrl', staffUserId='$staffUserId', room='$room', station='$station', instructions='$instructions', bookingAvailable=$available, notificationEnabled=$notificationEnabled, facility=$facility, maxParticipants=$maxParticipants, participants=$participants, waitingListPosition=$waitingListPosition, waitingListCounter=$waitingListCounter, bookingHasWaitingList=$bookingHasWaitingList, selectedStation=$selectedStation, _userStatus=${_userStatus}, _eventType=$eventTypeOrdinal, _expertiseLevel=${_expertiseLevel}, _bookingUserStatus=${_bookingUserStatus}, lastUpdate=$lastUpdate, price=$price, checkedInOn=$checkedInOn, checkInOpenDate=$checkInOpenDate, checkInCloseDate=$checkInCloseDate, externalBookingId='$externalBookingId', availablePlaces=$availablePlaces, hasPenaltyOn=$hasPenaltyOn, productGroup='$productGroup', virtual=$virtual, live=$live, cannotTrack=$cannotTrack)"
    }

    /**
     * Persisted by ordinal in the _eventType column, so the constants must keep their order; Class
     * is both the default and the fallback of setEventType.
     */
    enum class EventType {
        Class,
        WorkoutOfTheDay,
        Service
    }

    /**
     * Persisted by ordinal; UNDEFINED is both the field default and the fallback of
     * setExpertiseLevel.
     */
    enum class ExpertiseLevel {
        Beginner,
        Intermediate,
        Advanced,
        Pro,
        UNDEFINED
    }

    /**
     * getStatus treats CanBook and BookingAvailable as bookable and returns early for InPenalty
     * and WrongPermissions; the other constants are only passed on through BookingNotOpen.
     */
    enum class BookingUserStatus {
        WaitingBookingOpens,
        WaitingBookingOpensPremium,
        CanBook,
        CannotBook,
        InPenalty,
        WrongPermissions,
        BookingNotAvailable,
        BookingAvailable
    }

    /**
     * The first constant is the default of _userStatus, and getStatus branches on every constant.
     */
    enum class UserStatus {
        NotParticipant,
        Participant,
        WaitingList,
        Completed
    }

    /**
     * Computed by checkInStatus and never stored; None means at least one check-in date is
     * missing.
     */
    enum class CheckInStatus {
        None,
        Early,
        Open,
        Late
    }

    /**
     * Each getStatus call returns one of these; the classes carry values for display, and the
     * objects are fixed states.
     */
    sealed class Status {
        /**
         * availablePlaces is null for an unavailable event, otherwise it is the positive count of
         * free places.
         */
        class CanBook(val availablePlaces: Int?) : Status()

        /**
         * checkInEarly is true only when this is reached from an early check-in window with
         * withCheckIn set.
         */
        class BookingClosed(val checkInEarly: Boolean) : Status()

        object CancellationClosed : Status()

        object Full : Status()

        class CanJoinWaitingList(val waitingListCounter: Int) : Status()

        object InProgress : Status()

        class Ended(val canMarkAsCompleted: Boolean) : Status()

        /**
         * notLive is the negation of the event's live flag.
         */
        class Completed(val notLive: Boolean) : Status()

        class BookingNotOpen(
            bookingOpenDate: Date,
            val notificationEnabled: Boolean,
            val bookingUserStatus: BookingUserStatus
        ) : Status()

        class Booked(val bookingAvailable: Boolean) : Status()

        class InWaitingList(val position: Int?, val hasFreePlaces: Boolean) : Status()

        object InPenalty : Status()

        object WrongPermissions : Status()

        object CheckInOpen : Status()

        object CheckInLate : Status()

        /**
         * late is true for a Late check-in window and false for an Open one.
         */
        class CheckInWithoutBooking(val late: Boolean) : Status()

        object CheckedInWaitingListBeforeStart : Status()

        object CheckedInWaitingList : Status()

        object CheckedIn : Status()

        /**
         * Only produced when getStatus is called with withLive set to true.
         */
        object JoinLive : Status()
    }
}
