package com.solnotor.mywellness.v2.data.calendar.local

import io.realm.Realm

/**
 * Clears the [Realm] storage.
 */
internal object ClearEventsTransaction : Realm.Transaction {

    override fun execute(realm: Realm) {
        // Runs realm.deleteAll() inside the transaction this object is run in.
        realm.deleteAll()
    }
}
