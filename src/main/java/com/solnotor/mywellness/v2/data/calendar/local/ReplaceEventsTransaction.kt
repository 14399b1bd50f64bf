package com.solnotor.mywellness.v2.data.calendar.local

import io.realm.Realm
import io.realm.RealmModel

/**
 * Persists the provided events into the [Realm] instance.
 */
internal class ReplaceEventsTransaction(private val events: List<*>) : Realm.Transaction {

    override fun execute(realm: Realm) {
        // Writes the list in this transaction; nothing is removed before it.
        @Suppress("UNCHECKED_CAST")
        realm.insertOrUpdate(events as Collection<RealmModel>)
    }
}
