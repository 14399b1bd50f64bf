/*
 * Stores one Int in Realm, compared and hashed by that value alone.
 */
package com.solnotor.mywellness.v2.data.calendar.local.event

import io.realm.RealmObject
import io.realm.CalendarEventIntegerRealmProxyInterface

open class CalendarEventInteger : RealmObject(), CalendarEventIntegerRealmProxyInterface {

    private var value: Int = 0

    override fun getValue(): Int = value
    override fun setValue(value: Int) { this.value = value }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The javaClass check means instances of differing runtime classes, subclasses included,
        // are never equal.
        if (javaClass != other?.javaClass) return false
        other as CalendarEventInteger
        return value == other.value
    }

    override fun hashCode(): Int {
        // The hash is the value itself, so 7 hashes to 7.
        var result = value
        return result
    }
}
