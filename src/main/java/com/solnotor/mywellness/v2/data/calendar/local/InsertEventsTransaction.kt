package com.solnotor.mywellness.v2.data.calendar.local

import io.realm.Realm
import io.realm.RealmModel

/**
 * Persists the provided events into the [Realm] instance.
 */
internal class InsertEventsTransaction(private val events: List<*>) : Realm.Transaction {

    override fun execute(realm: Realm) {
        // Writes the whole list in the single transaction this object is run in.
        @Suppress("UNCHECKED_CAST")
        realm.insertOrUpdate(events as Collection<RealmModel>)
    }
}
