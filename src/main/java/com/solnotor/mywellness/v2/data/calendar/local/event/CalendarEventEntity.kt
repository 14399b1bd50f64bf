/*
 * Realm-persisted model of a calendar event, keyed by id, holding calendar metadata and an
 * optional expiry date. It implements the Realm proxy interface itself, so its realmGet and
 * realmSet accessors just read and write the backing properties. The copy constructor builds a new
 * unmanaged instance by reading another instance through those accessors. isExpired adds one day
 * to a copy of the expiry date and compares it with the current time.
 */
package com.solnotor.mywellness.v2.data.calendar.local.event

import com.solnotor.mywellness.contextutil.addCalendarField
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.CalendarEventEntityRealmProxyInterface
import java.util.Calendar
import java.util.Date

open class CalendarEventEntity() : RealmObject(), CalendarEventEntityRealmProxyInterface {

    /**
     * Realm primary key, so each stored event needs a distinct id.
     */
    @PrimaryKey
    open var id: String = ""
    open var eventId: String = ""

    open var calendarName: String = ""
    open var accountName: String = ""
    open var timezone: String = ""
    /**
     * Nullable numeric fields keep an absent value as null instead of zero.
     */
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
            // A copy of expiryDate is passed to addCalendarField, so the stored field is left
            // unchanged.
            val date = Date(expiryDate!!.time)
            // Example: an expiry at 09:00 on day D becomes 09:00 on day D+1, so the event counts
            // as expired only after that moment.
            date.addCalendarField(Calendar.DAY_OF_MONTH, 1)
            // before is strict, so the exact instant one day after expiry is not yet expired.
            return date.before(Calendar.getInstance().time)
        }
        return true
    }

    // Copy constructor
    constructor(copyFrom: CalendarEventEntity) : this() {
        // Values are read through the realm accessors so a managed source yields its stored row
        // values; eventId is read as a plain property.
        id = copyFrom.`realmGet$id`()
        eventId = copyFrom.eventId
        calendarName = copyFrom.`realmGet$calendarName`()
        accountName = copyFrom.`realmGet$accountName`()
        timezone = copyFrom.`realmGet$timezone`()
        statusValue = copyFrom.`realmGet$statusValue`()
        visibility = copyFrom.`realmGet$visibility`()
        sortOrder = copyFrom.`realmGet$sortOrder`()
        accessLevel = copyFrom.`realmGet$accessLevel`()
        weight = copyFrom.`realmGet$weight`()
        colorId = copyFrom.`realmGet$colorId`()
        title = copyFrom.`realmGet$title`()
        location = copyFrom.`realmGet$location`()
        // For an unmanaged source this assigns the same Date object, so both instances share it;
        // the copy made in isExpired keeps that shared date from being changed.
        expiryDate = copyFrom.`realmGet$expiryDate`()
    }

    // Realm accessors of the persisted fields (CalendarEventEntityRealmProxyInterface), which a managed proxy overrides to read and write its row
    override fun `realmGet$id`(): String = id
    override fun `realmSet$id`(value: String) { id = value }
    override fun `realmGet$timezone`(): String = timezone
    override fun `realmSet$timezone`(value: String) { timezone = value }
    override fun `realmGet$accountName`(): String = accountName
    override fun `realmSet$accountName`(value: String) { accountName = value }
    override fun `realmGet$location`(): String = location
    override fun `realmSet$location`(value: String) { location = value }
    override fun `realmGet$statusValue`(): Int? = statusValue
    override fun `realmSet$statusValue`(value: Int?) { statusValue = value }
    override fun `realmGet$visibility`(): Int? = visibility
    override fun `realmSet$visibility`(value: Int?) { visibility = value }
    override fun `realmGet$sortOrder`(): Int? = sortOrder
    override fun `realmSet$sortOrder`(value: Int?) { sortOrder = value }
    override fun `realmGet$colorId`(): Int? = colorId
    override fun `realmSet$colorId`(value: Int?) { colorId = value }
    override fun `realmGet$weight`(): Double? = weight
    override fun `realmSet$weight`(value: Double?) { weight = value }
    override fun `realmGet$accessLevel`(): Int? = accessLevel
    override fun `realmSet$accessLevel`(value: Int?) { accessLevel = value }
    override fun `realmGet$calendarName`(): String = calendarName
    override fun `realmSet$calendarName`(value: String) { calendarName = value }
    override fun `realmGet$title`(): String = title
    override fun `realmSet$title`(value: String) { title = value }
    override fun `realmGet$expiryDate`(): Date? = expiryDate
    override fun `realmSet$expiryDate`(value: Date?) { expiryDate = value }

}
