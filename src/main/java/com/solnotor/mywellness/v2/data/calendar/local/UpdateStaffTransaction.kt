package com.solnotor.mywellness.v2.data.calendar.local

import com.solnotor.mywellness.v2.data.calendar.local.event.CalendarEvent
import com.solnotor.mywellness.v2.data.calendar.local.event.CalendarEventEntity
import io.realm.Realm

/**
 * Copies the staff data onto every [CalendarEvent] of that staff and persists the events and the staff.
 */
internal class UpdateStaffTransaction(private val realm: Realm, private val staff: CalendarEventEntity) : Realm.Transaction {

    override fun execute(realm: Realm) {
        // The events are looked up through the captured realm, the writes go through the transaction's realm.
        val eventsQuery = this.realm.where(CalendarEvent::class.java)
        // Matches events whose staffId equals staff.eventId, which returns facilityName.
        eventsQuery.equalTo("staffId", staff.eventId)

        val events = eventsQuery.findAll()
        events.forEach {
            // staffPictureUrl receives accountName; each matched event is changed before the batch
            // write below.
            it.staffPictureUrl = staff.accountName
        }
        // Events are written first, then the staff entity, both in the same transaction.
        realm.insertOrUpdate(events)
        realm.insertOrUpdate(staff)
    }
}
