/*
 * Defines a Realm-stored calendar event record with a copy constructor, value equality over every
 * field and a time check on endDate. The no-argument primary constructor is the one Realm
 * requires, and the secondary one clones an existing record field by field. The read-only
 * properties only return other fields. equals and hashCode cover the same 24 fields in the same
 * order, so equal records hash alike.
 */
package com.solnotor.mywellness.v2.data.calendar.local.event

import com.solnotor.mywellness.contextutil.addCalendarField
import io.realm.RealmObject
import java.util.Calendar
import java.util.Date

/**
 * The class is open so Realm can subclass it for its managed proxies.
 */
open class CalendarEventRecord() : RealmObject() {
    var id: String = ""
    var title: String = ""
    var description: String = ""
    var staffId: String = ""
    var facilityName: String = ""
    var location: String = ""
    var calendarName: String = ""
    var bookingUrl: String = ""
    var notes: String = ""
    var color: String = ""
    var status: String = ""
    var type: String = ""
    var category: String = ""
    /**
     * Null coordinates are allowed, and they hash as 0.
     */
    var latitude: Double? = null
    var longitude: Double? = null
    var flag1: Boolean = false
    var flag2: Boolean = false
    var flag3: Boolean = false
    var flag4: Boolean = false
    var flag5: Boolean = false
    var flag6: Boolean = false
    var flag7: Boolean = false
    var flag8: Boolean = false
    /**
     * A null endDate makes isUpcoming return true.
     */
    var endDate: Date? = null

    /**
     * Every field is copied, including the eight flags. endDate is assigned by reference, so both
     * records share one Date object, and a change made through one shows in the other.
     */
    constructor(copyFrom: CalendarEventRecord) : this() {
        id = copyFrom.id
        title = copyFrom.title
        description = copyFrom.description
        staffId = copyFrom.staffId
        facilityName = copyFrom.facilityName
        location = copyFrom.location
        calendarName = copyFrom.calendarName
        bookingUrl = copyFrom.bookingUrl
        notes = copyFrom.notes
        color = copyFrom.color
        status = copyFrom.status
        type = copyFrom.type
        category = copyFrom.category
        latitude = copyFrom.latitude
        longitude = copyFrom.longitude
        flag1 = copyFrom.flag1
        flag2 = copyFrom.flag2
        flag3 = copyFrom.flag3
        flag4 = copyFrom.flag4
        flag5 = copyFrom.flag5
        flag6 = copyFrom.flag6
        flag7 = copyFrom.flag7
        flag8 = copyFrom.flag8
        endDate = copyFrom.endDate
    }

    /**
     * These getters add no state, and each returns one stored field unchanged.
     */
    val eventId: String
        get() {
            return facilityName
        }

    val staffId2: String
        get() {
            return staffId
        }

    val idValue: String
        get() {
            return id
        }

    val subject: String
        get() {
            return title
        }

    /**
     * Returns true when endDate is null, or when the shifted copy of endDate lies strictly before
     * the current time. For example, a copy shifted to 15:00 gives true at 16:00 but false at
     * 14:00 or at exactly 15:00.
     */
    val isUpcoming: Boolean
        get() {
            if (endDate != null) {
                // addCalendarField is called on a copy of endDate, so the stored field is left
                // unchanged.
                val date: Date = Date(endDate!!.time)
                date.addCalendarField(Calendar.HOUR, 5)
                val now: Calendar = Calendar.getInstance()
                return date.before(now.time)
            }
            return true;
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The is-check is used rather than javaClass, so a subclass instance such as a Realm proxy
        // can equal a plain one.
        if (other !is CalendarEventRecord) return false
        if (id != other.id) return false
        if (title != other.title) return false
        if (description != other.description) return false
        if (staffId != other.staffId) return false
        if (facilityName != other.facilityName) return false
        if (location != other.location) return false
        if (calendarName != other.calendarName) return false
        if (bookingUrl != other.bookingUrl) return false
        if (notes != other.notes) return false
        if (color != other.color) return false
        if (status != other.status) return false
        if (type != other.type) return false
        if (category != other.category) return false
        // For the nullable doubles, two nulls are equal, while a null and a number are not.
        if (latitude != other.latitude) return false
        if (longitude != other.longitude) return false
        if (flag1 != other.flag1) return false
        if (flag2 != other.flag2) return false
        if (flag3 != other.flag3) return false
        if (flag4 != other.flag4) return false
        if (flag5 != other.flag5) return false
        if (flag6 != other.flag6) return false
        if (flag7 != other.flag7) return false
        if (flag8 != other.flag8) return false
        return endDate == other.endDate
    }

    /**
     * Combines the field hashes as result = 31 * result + next, starting from the hash of id. A
     * true flag adds 1231, a false one adds 1237, and nulls add 0.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + staffId.hashCode()
        result = 31 * result + facilityName.hashCode()
        result = 31 * result + location.hashCode()
        result = 31 * result + calendarName.hashCode()
        result = 31 * result + bookingUrl.hashCode()
        result = 31 * result + notes.hashCode()
        result = 31 * result + color.hashCode()
        result = 31 * result + status.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + category.hashCode()
        result = 31 * result + (latitude?.hashCode() ?: 0)
        result = 31 * result + (longitude?.hashCode() ?: 0)
        result = 31 * result + flag1.hashCode()
        result = 31 * result + flag2.hashCode()
        result = 31 * result + flag3.hashCode()
        result = 31 * result + flag4.hashCode()
        result = 31 * result + flag5.hashCode()
        result = 31 * result + flag6.hashCode()
        result = 31 * result + flag7.hashCode()
        result = 31 * result + flag8.hashCode()
        result = 31 * result + (endDate?.hashCode() ?: 0)
        return result
    }
}
