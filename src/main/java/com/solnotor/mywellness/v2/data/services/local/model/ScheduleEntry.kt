/*
 * Persisted Realm model for one availability row, a nullable date with an integer count, keyed by
 * a random UUID string.
 */
package com.solnotor.mywellness.v2.data.services.local.model

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.ScheduleEntryRealmProxyInterface
import java.util.Date
import java.util.UUID

open class ScheduleEntry : RealmObject, ScheduleEntryRealmProxyInterface {

    @PrimaryKey
    private var id: String = ""

    open var date: Date? = null
    open var count: Int = 0

    constructor () : super() {
        id = UUID.randomUUID().toString()
    }

    /**
     * Takes date and count from the source but keeps the fresh id from this(). date is assigned
     * the same Date object, not a clone.
     */
    constructor (copyFrom: ScheduleEntry) : this() {
        count = copyFrom.count
        date = copyFrom.date
    }

    // The "ServiceAvailability" columns (ScheduleEntryRealmProxyInterface) over this model's fields; its proxy ServiceAvailabilityRealmProxy reads and writes them in the row.
    override fun `realmGet$id`(): String = id
    override fun `realmSet$id`(value: String) { id = value }
    override fun `realmGet$date`(): Date? = date
    override fun `realmSet$date`(value: Date?) { date = value }
    override fun `realmGet$count`(): Int = count
    override fun `realmSet$count`(value: Int) { count = value }
}
