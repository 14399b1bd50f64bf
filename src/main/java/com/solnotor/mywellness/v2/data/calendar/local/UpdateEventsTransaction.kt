package com.solnotor.mywellness.v2.data.calendar.local

import io.realm.Realm
import io.realm.RealmModel

/**
 * Persists the provided events into the [Realm] instance.
 */
internal class UpdateEventsTransaction(private val events: List<*>) : Realm.Transaction {

    override fun execute(realm: Realm) {
        // Writes the whole list within the running transaction.
        @Suppress("UNCHECKED_CAST")
        realm.insertOrUpdate(events as Collection<RealmModel>)
    }
}
