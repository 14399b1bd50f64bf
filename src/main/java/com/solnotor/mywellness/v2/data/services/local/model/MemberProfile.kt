package com.solnotor.mywellness.v2.data.services.local.model

import com.solnotor.mywellness.contextutil.addCalendarField
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.util.Calendar
import java.util.Date

open class MemberProfile() : RealmObject() {

    @PrimaryKey
    var id: String = ""
    var name: String = ""
    var email: String = ""
    var address: String = ""
    var city: String = ""
    var phone: String = ""

    var level: Int = 0
    var points: Int = 0
    var active: Boolean = false
    var sessions: Int = 0
    var notified: Boolean = false
    var visits: Int = 0
    var entries: RealmList<NamedKey> = RealmList()
    var expiresOn: Date? = null

    /**
     * Copies every scalar field and rebuilds each entry as a new NamedKey with its own id, so the
     * copy holds no references to the source's list items.
     */
    constructor (copyFrom: MemberProfile) : this() {
        id = copyFrom.id
        name = copyFrom.name
        email = copyFrom.email
        address = copyFrom.address
        city = copyFrom.city
        phone = copyFrom.phone
        level = copyFrom.level
        points = copyFrom.points
        active = copyFrom.active
        sessions = copyFrom.sessions
        notified = copyFrom.notified
        visits = copyFrom.visits
        expiresOn = copyFrom.expiresOn

        for (entry in copyFrom.entries) {
            entries.add(NamedKey(entry))
        }
    }

    // True when no date is set or when the date plus one hour lies in the past.
    val isUpcoming : Boolean
        get() = expiresOn?.let {
            // addCalendarField is called on the stored Date itself, so each read of isUpcoming may
            // shift expiresOn forward by an hour.
            it.addCalendarField(Calendar.HOUR_OF_DAY, 1)
            it.before(Calendar.getInstance().time)
        } ?: true
}
