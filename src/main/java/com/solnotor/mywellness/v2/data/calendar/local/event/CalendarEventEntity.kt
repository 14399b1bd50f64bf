package com.solnotor.mywellness.v2.data.calendar.local.event

import com.solnotor.mywellness.contextutil.addCalendarField
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.util.Calendar
import java.util.Date

/**
 * Realm-managed entity; the open members and the no-argument constructor let Realm subclass and
 * instantiate it.
 */
open class CalendarEventEntity() : RealmObject() {

    @PrimaryKey
    open var id: String = ""
    open var eventId: String = ""

    open var calendarName: String = ""
    open var accountName: String = ""
    open var timezone: String = ""
    open var statusValue: Int? = null
    open var visibility: Int? = null
    open var sortOrder: Int? = null
    open var accessLevel: Int? = null
    open var weight: Double? = null
    open var colorId: Int? = null
    open var title: String = ""
    open var location: String = ""

    open var expiryDate: Date? = null

    // Expired once a day has passed after the expiry date; an event without a date counts as expired
    fun isExpired(): Boolean {
        if (expiryDate != null) {
            // The stored Date object itself is passed to addCalendarField, so if that extension
            // mutates in place, each call pushes expiryDate a further day.
            val date = expiryDate!!
            // With expiry on the 10th at 09:00, the event counts as expired only after the 11th at
            // 09:00.
            date.addCalendarField(Calendar.DAY_OF_MONTH, 1)
            return date.before(Calendar.getInstance().time)
        }
        return true
    }

    // Copy constructor
    constructor(copyFrom: CalendarEventEntity) : this() {
        id = copyFrom.id
        eventId = copyFrom.eventId
        calendarName = copyFrom.calendarName
        accountName = copyFrom.accountName
        timezone = copyFrom.timezone
        statusValue = copyFrom.statusValue
        visibility = copyFrom.visibility
        sortOrder = copyFrom.sortOrder
        accessLevel = copyFrom.accessLevel
        weight = copyFrom.weight
        colorId = copyFrom.colorId
        title = copyFrom.title
        location = copyFrom.location
        expiryDate = copyFrom.expiryDate
    }

}
