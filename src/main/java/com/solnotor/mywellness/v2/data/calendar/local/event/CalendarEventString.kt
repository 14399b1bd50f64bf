package com.solnotor.mywellness.v2.data.calendar.local.event

import io.realm.RealmObject

open class CalendarEventString : RealmObject() {
    private var value: String = ""

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Exact class match required; equality rests only on the wrapped string.
        if (javaClass != other?.javaClass) return false
        other as CalendarEventString
        return value == other.value
    }

    override fun hashCode(): Int {
        // Hashes the wrapped string so equal values give equal hashes.
        var result = value
        return result.hashCode()
    }
}
