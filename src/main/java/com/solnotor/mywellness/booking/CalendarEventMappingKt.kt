/*
 * Turns API calendar items into stored CalendarEvent objects. getPartitionDateAsDate parses the
 * yyyyMMdd partition date, and getStartTime and getEndTime place the item's hour and minute fields
 * on that day. toEvent combines them into an event with a duration, minute offsets from the start
 * of the day, a user status, and booking open, close and cancellation times. A failed parse or a
 * missing id, partition date or event type makes toEvent return null. EventItem.toEvent adds
 * station and staff picture data on top of the item mapping, and two helpers translate stored
 * event types back to API event types.
 */
package com.solnotor.mywellness.booking

import android.util.Log
import com.solnotor.mywellness.api.model.BookingUserStatus
import com.solnotor.mywellness.api.model.CalendarEventItem
import com.solnotor.mywellness.api.model.EventItem
import com.solnotor.mywellness.api.model.EventType
import com.solnotor.mywellness.contextutil.dateAtStartOfDay
import com.solnotor.mywellness.contextutil.getCalendarField
import com.solnotor.mywellness.data.workout.ExperienceLevel
import com.solnotor.mywellness.v2.data.calendar.local.event.CalendarEvent
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Returns the end time on the partition date, or null when the partition date can't be parsed.
 */
fun CalendarEventItem.getEndTime(): Date? {

    getPartitionDateAsDate()?.let { partitionDate ->
        Calendar.getInstance().also { calendar ->
            calendar.time = partitionDate
            // Hour and minute overwrite the parsed midnight, and seconds and milliseconds are
            // cleared so durations come out in whole minutes; endHour 18 with endMinutes 45 gives
            // 18:45:00.000 on the partition day. Calendar is lenient by default, so an hour of 24
            // rolls over into the next day.
            calendar.set(Calendar.HOUR_OF_DAY, endHour)
            calendar.set(Calendar.MINUTE, endMinutes)
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MILLISECOND, 0)

            return calendar.time
        }
    }
    return null
}

/**
 * Parses the text form of partitionDate as yyyyMMdd in the default time zone, giving midnight of
 * that day. A null partitionDate becomes the text "null", which fails to parse, so the result is
 * null.
 */
fun CalendarEventItem.getPartitionDateAsDate(): Date? {
    var date: Date? = null
    try {
        // SimpleDateFormat is lenient by default, so out-of-range parts such as month 13 roll
        // forward instead of failing.
        val simpleDateFormat = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
        date = simpleDateFormat.parse(partitionDate.toString())
    } catch (e: Exception) {
        // Errors are only printed, and callers see null.
        e.printStackTrace()
    }
    return date
}


/**
 * Same steps as getEndTime, using the start hour and minutes.
 */
fun CalendarEventItem.getStartTime(): Date? {

    getPartitionDateAsDate()?.let { partitionDate ->
        Calendar.getInstance().also { calendar ->
            calendar.time = partitionDate
            calendar.set(Calendar.HOUR_OF_DAY, startHour)
            calendar.set(Calendar.MINUTE, startMinutes)
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MILLISECOND, 0)

            return calendar.time
        }
    }
    return null
}

/**
 * This is an exhaustive when over the enum, so adding a CalendarEvent.EventType constant stops
 * compilation until it is mapped here.
 */
internal fun CalendarEvent.EventType.toCalendarEventType(): EventType {
    return when(this) {
        CalendarEvent.EventType.Class -> EventType.Class
        CalendarEvent.EventType.WorkoutOfTheDay -> EventType.WorkoutOfTheDay
        CalendarEvent.EventType.Service -> EventType.Service
    }
}

/**
 * Maps element by element, keeping order and length.
 */
internal fun Array<CalendarEvent.EventType>.toCalendarEventType() : Array<EventType> {
    return this.map {
        it.toCalendarEventType()
    }.toTypedArray()
}

/**
 * Gives null when there is no calendar item, when the facility id is null or blank, or when the
 * item mapping itself returns null.
 */
fun EventItem.toEvent(): CalendarEvent? {
    return this.calendarEventItem?.let {  calendarItem ->
        facilityId?.takeIf { it.isNotBlank() }?.let { facilityId ->
            val event = calendarItem.toEvent(facilityId)
            event?.also {
                // Missing participant or staff data leaves empty strings rather than null.
                event.station = participantData?.station ?: ""
                event.staffPictureUrl = staffData?.pictureUrl ?: ""
            }
        }
   }
}

/**
 * externalBookingId is stored as empty text when null. hasPenalty is used only when the item has
 * no hasPenaltiesOn value of its own.
 */
fun CalendarEventItem.toEvent(facilityId: String, externalBookingId: String? = "", hasPenalty: Boolean = false): CalendarEvent? {

    val startTime = getStartTime()
    val endTime = getEndTime()

    // startTime and endTime are already null when the partition date cannot be parsed, so that
    // failure also ends here.
    if (id == null || partitionDate == null || eventTypeId == null || startTime == null || endTime == null) {
        return null
    }
    // Whole minutes between start and end, with any remainder truncated; 18:00 to 18:45 gives 45,
    // and an end before the start gives a negative value.
    val duration =
        TimeUnit.MINUTES.convert(endTime.time - startTime.time, TimeUnit.MILLISECONDS).toInt()

    // True when the actualized start hour differs from the computed start hour
    val correctDate = getCalendarField(startTime, Calendar.HOUR_OF_DAY) != getCalendarField(
        actualizedStartDateTime ?: startTime, Calendar.HOUR_OF_DAY
    )

    return CalendarEvent().also {
        // The key joins id and partitionDate with an underscore, so each day's occurrence of the
        // same event id gets its own key.
        it.id = "${id}_${partitionDate}"
        it.eventId = id
        it.eventTypeId = eventTypeId
        it.performedActivityId = (performedActivityId ?: "")
        it.partitionDate = partitionDate
        it.name = name ?: ""
        it.pictureUrl = pictureUrl ?: ""
        it.facilityId = facilityId
        it.startDate = startTime
        it.endDate = endTime
        // synced stores the hour-mismatch flag; with no actualizedStartDateTime, startTime is
        // compared with itself and the flag is false.
        it.synced = correctDate
        it.duration = duration
        it.moves = estimatedMove ?: 0
        it.calories = estimatedCalories ?: 0
        it.hasLayout = hasLayout ?: false

        val dayStart = dateAtStartOfDay(startTime)

        // Minutes since the start of the start day, so 09:30 gives 570. endMinutes uses the same
        // base, so an event ending at 00:30 the next day gets 1470.
        it.startMinutes = TimeUnit.MINUTES.convert(startTime.time - dayStart.time, TimeUnit.MILLISECONDS).toInt()
        it.endMinutes = TimeUnit.MINUTES.convert(endTime.time - dayStart.time, TimeUnit.MILLISECONDS).toInt()
        it.staffName = assignedTo ?: ""
        it.staffId = staffId ?: ""
        it.staffUserId = assignedToUserId ?: ""
        it.room = room ?: ""
        it.instructions = instructions ?: ""
        it.available = bookingAvailable ?: false
        // The first matching flag wins: a done event counts as Completed even when it is also a
        // participant, and participant beats waiting list.
        it.userStatus = when {
            hasDoneItem == true -> {
                // if the event has been done, then it is marked as completed
                CalendarEvent.UserStatus.Completed
            }
            isParticipant == true -> {
                CalendarEvent.UserStatus.Participant
            }
            isInWaitingList == true -> {
                CalendarEvent.UserStatus.WaitingList
            }
            else -> {
                CalendarEvent.UserStatus.NotParticipant
            }
        }


        it.maxParticipants = maxParticipants
        it.participants = actualParticipants ?: 0
        it.waitingListPosition = waitingListPosition
        it.waitingListCounter = waitingListCounter
        it.bookingHasWaitingList = bookingHasWaitingList ?: false

        // An explicit bookingOpensOn takes precedence; the minutes and days fallbacks apply only
        // when it is null.
        bookingOpensOn?.also { openDate ->
            // Event start date as calendar
            val calendarCalendar = Calendar.getInstance()
            calendarCalendar.time = startTime

            // Open date as calendar
            val openCalendar = Calendar.getInstance()
            openCalendar.time = openDate

            Log.d("CalendarEvent", "calendarCalendar $calendarCalendar")
            Log.d("CalendarEvent", "calendarOffset $openCalendar")
            // Get the timezone offset for each date separately
            val calendarZoneOffset = calendarCalendar[Calendar.ZONE_OFFSET] + calendarCalendar[Calendar.DST_OFFSET]
            val openZoneOffset = openCalendar[Calendar.ZONE_OFFSET] + openCalendar[Calendar.DST_OFFSET]
            val diff = (calendarZoneOffset - openZoneOffset)
            Log.d("CalendarEvent", "calendarZoneOffset $calendarZoneOffset openZoneOffset $openZoneOffset diff $diff")
            // Calculate the offset difference between the two dates
            // and "add" it to the open date
            openCalendar.add(Calendar.MILLISECOND, diff)
            Log.d("CalendarEvent", "openCalendar ${openCalendar.time}")

            it.bookingOpenDate = openCalendar.time
        } ?: run {
            // Minutes in advance wins over days in advance, and a null or non-positive value moves
            // on to the days check.
            if ((bookingMinutesInAdvance ?: 0) > 0) {
                // Calculate the open booking date starting from the start date
                // and the minutes in advance value
                val opendate = Calendar.getInstance()
                opendate.timeInMillis =
                    startTime.time - TimeUnit.MILLISECONDS.convert(
                        bookingMinutesInAdvance!!.toLong(),
                        TimeUnit.MINUTES
                    )
                it.bookingOpenDate = opendate.time
            } else if ((bookingDaysInAdvance ?: -1) >= 0) {
                if (bookingDaysInAdvance == null || bookingDaysInAdvance != 0) {
                    // Calculate the open booking date starting from the start date
                    // and the days in advance value
                    val opendate = Calendar.getInstance()
                    // Days are subtracted as fixed 24-hour periods from the start, so 2 days
                    // before a 10:00 start opens at 10:00 two days earlier, unless a DST change
                    // falls in between.
                    opendate.timeInMillis =
                        startTime.time - TimeUnit.MILLISECONDS.convert(
                            bookingDaysInAdvance!!.toLong(),
                            TimeUnit.DAYS
                        )
                    it.bookingOpenDate = opendate.time
                } else {
                    // If bookingDaysInAdvance is zero, then it
                    // means that event can be booked from the same day
                    it.bookingOpenDate = dayStart
                }
            }
        }

        // Close and cancellation times are set only for positive minute values, otherwise the
        // fields keep their defaults; 30 minutes before an 18:00 start gives 17:30.
        if ((bookingCloseMinutesInAdvance ?: 0) > 0) {
            // Calculate the closing booking date starting from the start date
            // and the minutes in advance value
            val openclosedate = Calendar.getInstance()
            openclosedate.timeInMillis =
                startTime.time - TimeUnit.MILLISECONDS.convert(
                    bookingCloseMinutesInAdvance!!.toLong(),
                    TimeUnit.MINUTES
                )
            it.bookingCloseDate = openclosedate.time
        }
        if ((cancellationMinutesInAdvance ?: 0) > 0) {
            // Calculate the cancellation booking date starting from the start date
            // and the cancellation minutes in advance value
            val closedate = Calendar.getInstance()
            closedate.timeInMillis =
                startTime.time - TimeUnit.MILLISECONDS.convert(
                    cancellationMinutesInAdvance!!.toLong(),
                    TimeUnit.MINUTES
                )
            it.cancellationDate = closedate.time
        }
        // A missing class level is stored as ExperienceLevel._Undefined.
        it.setExpertiseLevel(classLevel ?: ExperienceLevel._Undefined)
        it.setEventType(calendarEventType)
        it.checkInOpenDate = checkInStartsOn
        it.checkInCloseDate = checkInClosesOn
        it.checkedInOn = checkedInOn

        // lastUpdate records when this mapping ran.
        it.lastUpdate = Calendar.getInstance().time

        it.externalBookingId = externalBookingId ?: ""

        // Any status not listed, including null, becomes BookingAvailable.
        it.bookingUserStatus = when(bookingUserStatus) {
            BookingUserStatus.WaitingBookingOpens -> CalendarEvent.BookingUserStatus.WaitingBookingOpens
            BookingUserStatus.WaitingBookingOpensPremium -> CalendarEvent.BookingUserStatus.WaitingBookingOpensPremium
            BookingUserStatus.CanBook -> CalendarEvent.BookingUserStatus.CanBook
            BookingUserStatus.CannotBook -> CalendarEvent.BookingUserStatus.CannotBook
            BookingUserStatus.InPenalty -> CalendarEvent.BookingUserStatus.InPenalty
            BookingUserStatus.WrongPermissions -> CalendarEvent.BookingUserStatus.WrongPermissions
            BookingUserStatus.BookingNotAvailable -> CalendarEvent.BookingUserStatus.BookingNotAvailable
            else -> CalendarEvent.BookingUserStatus.BookingAvailable
        }

        it.availablePlaces = availablePlaces ?: 0
        // The item's own penalty flag overrides the caller's argument, which only fills in when
        // the item has none.
        it.hasPenaltyOn = hasPenaltiesOn ?: hasPenalty
        // Only the first sku's name is kept; a null or empty list gives empty text.
        it.productGroup = skus?.firstOrNull()?.name ?: ""
        it.virtual = isVirtual ?: false

        it.cannotTrack = cannotTrack ?: false

        it.live = liveEvent ?: false
    }
}
