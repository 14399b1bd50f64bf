/*
 * Empties the whole Realm it runs in, across all stored classes.
 */
package com.solnotor.mywellness.v2.data.messenger.local

import io.realm.Realm

internal object ClearTransaction :
    Realm.Transaction {
    override fun execute(realm: Realm) {
        realm.deleteAll()
    }
}
