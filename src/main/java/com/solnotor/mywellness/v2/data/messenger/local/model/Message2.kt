/*
 * Stores a chat message as a Realm object, with its author, key/value extras, readers, attachments
 * and state kept as a Realm link and lists. The copy constructor builds a separate message with
 * new author, extra, reader and attachment objects instead of sharing the source's. The state is
 * held as the ordinal of the nested enum. setState writes it, and equals and hashCode both take
 * every field into account.
 */
package com.solnotor.mywellness.v2.data.messenger.local.model

import io.realm.MessageRealmInterface
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.util.Date

open class Message2(): RealmObject(), MessageRealmInterface {

    /**
     * Each related object is rebuilt through its own copy constructor, or a new
     * MessengerRealmString is built from the value. Changing the copy's lists or author therefore
     * leaves the source's objects alone. A null author stays null.
     */
    constructor(copyFrom: Message2) : this() {
        this.id = copyFrom.id
        this.text = copyFrom.text
        this.sentOn = copyFrom.sentOn
        this.author = copyFrom.author?.let { User2(it) }
        copyFrom.extData.forEach {
            this.extData.add(MessengerExtData(it))
        }
        copyFrom.readBy.forEach {
            this.readBy.add(MessengerRealmString().apply {
                this.value = it.value
            })
        }
        copyFrom.attachments.forEach {
            this.attachments.add(Attachment2(it))
        }
        this.conversationId = copyFrom.conversationId
        this.localId = copyFrom.localId
        this.type = copyFrom.type
        this._state = copyFrom._state
    }

    @PrimaryKey
    override var id: String = ""
    override var text: String = ""
    override var sentOn: Date? = null
    override var author: User2? = null
    override var extData: RealmList<MessengerExtData> = RealmList()
    override var readBy: RealmList<MessengerRealmString> = RealmList()
    override var conversationId: String = ""
    override var attachments: RealmList<Attachment2> = RealmList()
    // ordinal of State
    override var _state: Int = State.Unknown.ordinal
    override var type: String = "Default"
    override var localId: String = ""

    /**
     * _state holds these ordinals, so reordering or inserting constants changes what stored values
     * mean. For example, Failed is 3 and the default Unknown is 4.
     */
    enum class State {
        Received, Sent, Sending, Failed, Unknown
    }

    fun setState(state: State) {
        _state = state.ordinal
    }

    /**
     * Entries are appended without a duplicate check, so adding the same id twice gives two readBy
     * entries.
     */
    fun addReadBy(values: List<String>) {
        values.forEach {
            readBy.add(MessengerRealmString(it))
        }
    }

    /**
     * Uses an `is` check, so a subclass instance can equal a Message2. Lists must match element by
     * element in order, so equal readers in a different order make the messages unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Message2) return false

        if (id != other.id) return false
        if (text != other.text) return false
        if (sentOn != other.sentOn) return false
        if (author != other.author) return false
        if (extData != other.extData) return false
        if (readBy != other.readBy) return false
        if (conversationId != other.conversationId) return false
        if (attachments != other.attachments) return false
        if (_state != other._state) return false
        if (type != other.type) return false
        if (localId != other.localId) return false

        return true
    }

    /**
     * Combines the same eleven fields as equals with the factor 31. A null sentOn or author adds
     * 0, and _state is added as the raw ordinal.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + text.hashCode()
        result = 31 * result + (sentOn?.hashCode() ?: 0)
        result = 31 * result + (author?.hashCode() ?: 0)
        result = 31 * result + extData.hashCode()
        result = 31 * result + readBy.hashCode()
        result = 31 * result + conversationId.hashCode()
        result = 31 * result + attachments.hashCode()
        result = 31 * result + _state
        result = 31 * result + type.hashCode()
        result = 31 * result + localId.hashCode()
        return result
    }

    override fun toString(): String {
        return "Message(id='$id', text='$text', sentOn=$sentOn, author=$author, extData=$extData, _readBy=$readBy, conversationId='$conversationId', attachments=$attachments, _state=$_state, type='$type', localId='$localId')"
    }

}
