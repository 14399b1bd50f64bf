/*
 * Removes the stored CalendarEvent whose id matches the given event's id.
 */
package com.solnotor.mywellness.v2.data.calendar.local

import com.solnotor.mywellness.v2.data.calendar.local.event.CalendarEvent
import io.realm.Realm

/**
 * Deletes the provided event from the [Realm] instance.
 */
internal class DeleteEventTransaction(private val event: CalendarEvent) : Realm.Transaction {

    override fun execute(realm: Realm) {
        val result = realm.where(CalendarEvent::class.java).apply {
            equalTo("id", event.id)
        }.findFirst()
        // When no row matches, nothing is deleted. When several rows match, only the first is
        // removed.
        result?.deleteFromRealm()
    }
}
