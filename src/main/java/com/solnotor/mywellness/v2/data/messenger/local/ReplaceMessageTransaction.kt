/*
 * Writes a message after deleting one stored message that shares its non-blank localId, so a
 * record saved earlier under that localId is replaced rather than kept beside it.
 */
package com.solnotor.mywellness.v2.data.messenger.local

import com.solnotor.mywellness.v2.data.messenger.local.model.Message2
import io.realm.Realm

internal class ReplaceMessageTransaction(val message: Message2) :
    Realm.Transaction {
    override fun execute(realm: Realm) {

        // delete the message with localId
        if (message.localId.isNotBlank()) {
            realm.where(Message2::class.java).equalTo("localId", message.localId).findFirst()
                ?.deleteFromRealm()
        }

        realm.copyToRealmOrUpdate(message)
    }
}
