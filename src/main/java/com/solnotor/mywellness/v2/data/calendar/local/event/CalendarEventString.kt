/*
 * Stores one String in Realm, compared and hashed by that value alone.
 */
package com.solnotor.mywellness.v2.data.calendar.local.event

import io.realm.CalendarEventRealmStringInterface
import io.realm.RealmObject

open class CalendarEventString : RealmObject(), CalendarEventRealmStringInterface {
    private var value: String = ""

    override fun getValue(): String = value
    override fun setValue(value: String) { this.value = value }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Instances of differing runtime classes, subclasses included, are never equal.
        if (javaClass != other?.javaClass) return false
        other as CalendarEventString
        return value == other.value
    }

    override fun hashCode(): Int {
        // Hashing the string keeps hashCode consistent with equals, because equal values give
        // equal hashes.
        var result = value
        return result.hashCode()
    }
}
