/*
 * Removes every stored Conversation2 row and leaves users, messages and other classes in place.
 */
package com.solnotor.mywellness.v2.data.messenger.local

import com.solnotor.mywellness.v2.data.messenger.local.model.Conversation2
import io.realm.Realm

internal object DeleteConversationsTransaction :
    Realm.Transaction {
    override fun execute(realm: Realm) {
        realm.where(Conversation2::class.java).findAll()?.deleteAllFromRealm()
    }
}
