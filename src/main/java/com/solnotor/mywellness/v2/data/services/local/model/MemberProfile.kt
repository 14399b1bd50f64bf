/*
 * Persisted Realm model for one member, keyed by id, holding contact strings, integer counters,
 * two flags, a list of NamedKey entries and an optional expiry date. The copy constructor builds a
 * detached copy that keeps the same id but gives every entry a new NamedKey. isUpcoming compares
 * expiresOn with the current time. The realmGet$/realmSet$ overrides route each column of the
 * proxy interface to the field of the same name.
 */
package com.solnotor.mywellness.v2.data.services.local.model

import com.solnotor.mywellness.contextutil.addCalendarField
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.MemberProfileRealmProxyInterface
import java.util.Calendar
import java.util.Date

open class MemberProfile() : RealmObject(), MemberProfileRealmProxyInterface {

    @PrimaryKey
    open var id: String = ""
    open var name: String = ""
    open var email: String = ""
    open var address: String = ""
    open var city: String = ""
    open var phone: String = ""

    open var level: Int = 0
    open var points: Int = 0
    open var active: Boolean = false
    open var sessions: Int = 0
    open var notified: Boolean = false
    open var visits: Int = 0
    open var entries: RealmList<NamedKey> = RealmList()
    open var expiresOn: Date? = null

    /**
     * Copies field by field and keeps the id, so a copy saved back addresses the same primary key.
     * expiresOn is assigned the same Date object the source returns, not a clone.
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

        // Each entry is rebuilt through NamedKey's copy constructor, which draws a new random id,
        // so the copied entries get their own ids instead of the source ids.
        for (entry in copyFrom.entries) {
            entries.add(NamedKey(entry))
        }
    }

    // True when no date is set or when the date plus one hour lies in the past.
    val isUpcoming : Boolean
        get() = expiresOn?.let { Date(it.time) }?.let {
            // addCalendarField is called on a copy, so expiresOn stays as it is.
            it.addCalendarField(Calendar.HOUR_OF_DAY, 1)
            // Example: expiresOn 10:00 is moved to 11:00. At 10:30 that is not before now, so the
            // result is false; at 11:30 it is, so the result is true.
            it.before(Calendar.getInstance().time)
        } ?: true

    // The "ServiceDetails" columns (MemberProfileRealmProxyInterface) over this model's fields; its proxy ServiceDetailsRealmProxy reads and writes them in the row.
    override fun `realmGet$id`(): String = id
    override fun `realmSet$id`(value: String) { id = value }
    override fun `realmGet$name`(): String = name
    override fun `realmSet$name`(value: String) { name = value }
    override fun `realmGet$email`(): String = email
    override fun `realmSet$email`(value: String) { email = value }
    override fun `realmGet$address`(): String = address
    override fun `realmSet$address`(value: String) { address = value }
    override fun `realmGet$city`(): String = city
    override fun `realmSet$city`(value: String) { city = value }
    override fun `realmGet$phone`(): String = phone
    override fun `realmSet$phone`(value: String) { phone = value }
    override fun `realmGet$level`(): Int = level
    override fun `realmSet$level`(value: Int) { level = value }
    override fun `realmGet$points`(): Int = points
    override fun `realmSet$points`(value: Int) { points = value }
    override fun `realmGet$active`(): Boolean = active
    override fun `realmSet$active`(value: Boolean) { active = value }
    override fun `realmGet$sessions`(): Int = sessions
    override fun `realmSet$sessions`(value: Int) { sessions = value }
    override fun `realmGet$notified`(): Boolean = notified
    override fun `realmSet$notified`(value: Boolean) { notified = value }
    override fun `realmGet$visits`(): Int = visits
    override fun `realmSet$visits`(value: Int) { visits = value }
    override fun `realmGet$entries`(): RealmList<NamedKey> = entries
    /**
     * A null list from the proxy is replaced with an empty RealmList, so entries stays non-null
     * after this setter.
     */
    override fun `realmSet$entries`(value: RealmList<NamedKey>?) { entries = value ?: RealmList() }
    override fun `realmGet$expiresOn`(): Date? = expiresOn
    override fun `realmSet$expiresOn`(value: Date?) { expiresOn = value }
}
