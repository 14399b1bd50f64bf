package com.solnotor.mywellness.v2.data.calendar.local

import com.solnotor.mywellness.v2.data.calendar.local.event.CalendarEvent
import io.realm.Realm

/**
 * Persists the provided [CalendarEvent] into the [Realm] instance.
 */
internal class InsertEventTransaction(private val event: CalendarEvent) : Realm.Transaction {

    override fun execute(realm: Realm) {
        // Writes the one event inside the transaction this object is run in.
        realm.insertOrUpdate(event)
    }
}
