/*
 * Upserts the given conversations, keyed by their primary key id, when run as a Realm transaction.
 */
package com.solnotor.mywellness.v2.data.messenger.local

import com.solnotor.mywellness.v2.data.messenger.local.model.Conversation2
import io.realm.Realm

internal class AddConversationsTransaction(val conversations: List<Conversation2>) :
    Realm.Transaction {
    override fun execute(realm: Realm) {
        realm.copyToRealmOrUpdate(conversations)
    }
}
