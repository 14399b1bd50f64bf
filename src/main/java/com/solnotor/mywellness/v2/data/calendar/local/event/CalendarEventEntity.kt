package com.solnotor.mywellness.v2.data.calendar.local.event

import com.solnotor.mywellness.contextutil.addCalendarField
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.f3
import java.util.Calendar
import java.util.Date

/**
 * Realm-managed entity; the open members and the no-argument constructor let Realm subclass and
 * instantiate it.
 */
open class CalendarEventEntity() : RealmObject(), f3 {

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
            // A copy of expiryDate is passed to addCalendarField, so the stored field is left
            // unchanged.
            val date = Date(expiryDate!!.time)
            // With expiry on the 10th at 09:00, the event counts as expired only after the 11th at
            // 09:00.
            date.addCalendarField(Calendar.DAY_OF_MONTH, 1)
            return date.before(Calendar.getInstance().time)
        }
        return true
    }

    // Copy constructor
    constructor(copyFrom: CalendarEventEntity) : this() {
        id = copyFrom.a()
        eventId = copyFrom.eventId
        calendarName = copyFrom.P()
        accountName = copyFrom.j()
        timezone = copyFrom.k4()
        statusValue = copyFrom.i1()
        visibility = copyFrom.T3()
        sortOrder = copyFrom.W1()
        accessLevel = copyFrom.A3()
        weight = copyFrom.U2()
        colorId = copyFrom.N5()
        title = copyFrom.O()
        location = copyFrom.l0()
        expiryDate = copyFrom.n()
    }

    // Realm accessors of the persisted fields (f3), which a managed proxy overrides to read and write its row
    override fun a(): String = id
    override fun b(value: String) { id = value }
    override fun k4(): String = timezone
    override fun e5(value: String) { timezone = value }
    override fun j(): String = accountName
    override fun i(value: String) { accountName = value }
    override fun l0(): String = location
    override fun g0(value: String) { location = value }
    override fun i1(): Int? = statusValue
    override fun Z0(value: Int?) { statusValue = value }
    override fun T3(): Int? = visibility
    override fun F1(value: Int?) { visibility = value }
    override fun W1(): Int? = sortOrder
    override fun o3(value: Int?) { sortOrder = value }
    override fun N5(): Int? = colorId
    override fun K5(value: Int?) { colorId = value }
    override fun U2(): Double? = weight
    override fun h4(value: Double?) { weight = value }
    override fun A3(): Int? = accessLevel
    override fun M4(value: Int?) { accessLevel = value }
    override fun P(): String = calendarName
    override fun M(value: String) { calendarName = value }
    override fun O(): String = title
    override fun H(value: String) { title = value }
    override fun n(): Date? = expiryDate
    override fun m(value: Date?) { expiryDate = value }

}
