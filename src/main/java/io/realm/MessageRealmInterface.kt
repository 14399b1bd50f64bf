/*
 * Declares the mutable Kotlin properties of a message: ids, text, type and conversation id as
 * strings, a send date, an author, lists of extra data, readers and attachments, and an Int state.
 */
package io.realm

import com.solnotor.mywellness.v2.data.messenger.local.model.Attachment2
import com.solnotor.mywellness.v2.data.messenger.local.model.MessengerExtData
import com.solnotor.mywellness.v2.data.messenger.local.model.MessengerRealmString
import com.solnotor.mywellness.v2.data.messenger.local.model.User2
import java.util.Date

/**
 * The column accessors of Message2 that its generated proxy, MessageRealmProxy, reads and
 * overrides (one per column of "Message").
 */
interface MessageRealmInterface {
    var id: String
    var text: String
    /**
     * Only sentOn and author are nullable; every other property is declared non-null, so an
     * implementation must always return a value for them.
     */
    var sentOn: Date?
    var author: User2?
    var extData: RealmList<MessengerExtData>
    var readBy: RealmList<MessengerRealmString>
    var conversationId: String
    var attachments: RealmList<Attachment2>
    var _state: Int
    var type: String
    var localId: String
}
