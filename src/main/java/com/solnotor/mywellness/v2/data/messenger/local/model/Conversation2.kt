/*
 * Models one messenger conversation stored in Realm, keyed by id, with its participants, last
 * message and key-value extras. The copy constructor turns a managed instance into an unmanaged
 * deep copy, which MessengerStorage returns after closing its Realm. The access helpers read the
 * mainUserId entries of extData. isStale decides from lastUpdate whether the conversation counts
 * as outdated. equals and hashCode cover every stored field, including the nested users, messages
 * and extras.
 */
package com.solnotor.mywellness.v2.data.messenger.local.model

import com.solnotor.mywellness.contextutil.addCalendarField
import com.solnotor.mywellness.v2.data.user.local.model.UserCoach
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.util.Calendar
import java.util.Date

open class Conversation2 : RealmObject {
    @PrimaryKey
    open var id: String = ""
    open var title: String = ""
    open var description: String = ""
    open var pictureUrl: String = ""
    open var author: User2? = null
    open var users: RealmList<User2> = RealmList()
    open var lastMessage: Message2? = null
    open var type: String = ""
    open var extData: RealmList<MessengerExtData> = RealmList()
    open var unreadMessageCount: Int = 0
    open var channel: String = ""
    open var facilityId:String = ""
    open var lastUpdate: Date? = null
    constructor()

    /**
     * Nested objects are rebuilt through their own copy constructors so that no managed reference
     * survives; lastUpdate alone is shared as the same Date instance.
     */
    constructor(copyFrom: Conversation2) : this() {
        id = copyFrom.id
        title = copyFrom.title
        description = copyFrom.description
        pictureUrl = copyFrom.pictureUrl
        copyFrom.author?.let { author = User2(it) }
        for (it in copyFrom.users) {
            users.add(User2(it))
        }
        copyFrom.lastMessage?.let { lastMessage = Message2(it) }
        type = copyFrom.type
        for (it in copyFrom.extData) {
            extData.add(MessengerExtData(it))
        }
        unreadMessageCount = copyFrom.unreadMessageCount
        channel = copyFrom.channel
        facilityId = copyFrom.facilityId
        lastUpdate = copyFrom.lastUpdate
    }

    /**
     * Requires both a matching facilityId and this userId as a mainUserId extra; a facility match
     * alone is not enough.
     */
    fun isAccessibleBy(userCoach: UserCoach, userId: String):Boolean{
        return this.facilityId == userCoach.facilityId && this.hasUserAsMainUser(userId)
    }

    /**
     * Returns true as soon as any extData entry has key mainUserId with a non-blank value, so
     * extra entries with blank values never make it false.
     */
    fun hasMainUser():Boolean{
        this.extData.forEach {
            if (it.key == "mainUserId" && it.value.isNotBlank()){
                return true
            }
        }
        return false
    }

    /**
     * Checks every mainUserId entry, not just the first, so when there are two such entries either
     * value gives a match; a blank userId never matches.
     */
    fun hasUserAsMainUser(userId:String):Boolean{
        this.extData.forEach {
            if (it.key=="mainUserId" && it.value.isNotBlank() && it.value==userId){
                return true
            }
        }
        return false
    }

    /**
     * A missing lastUpdate counts as stale, so a conversation that was never stamped is always
     * reported as stale.
     */
    fun isStale(): Boolean {
        val last = this.lastUpdate?.let { Date(it.time) }
        return if (last != null) {
            // Compares a copy of lastUpdate plus five minutes with now.
            last.addCalendarField(Calendar.MINUTE, 5)
            val startDate = Calendar.getInstance().time
            last.before(startDate)
        } else true
    }

    override fun toString(): String {
        return "Conversation(id='$id', title='$title', description='$description', pictureUrl='$pictureUrl', author=$author, users=$users, lastMessage=$lastMessage, type='$type', extData=$extData, unreadMessageCount=$unreadMessageCount, channel='$channel', lastUpdate=$lastUpdate, facilityId='$facilityId')"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same runtime class, so a subclass instance never equals a plain
        // Conversation2.
        if (javaClass != other?.javaClass) return false

        other as Conversation2

        if (id != other.id) return false
        if (title != other.title) return false
        if (description != other.description) return false
        if (pictureUrl != other.pictureUrl) return false
        if (author != other.author) return false
        if (users != other.users) return false
        if (lastMessage != other.lastMessage) return false
        if (type != other.type) return false
        if (extData != other.extData) return false
        if (unreadMessageCount != other.unreadMessageCount) return false
        if (channel != other.channel) return false
        if (lastUpdate != other.lastUpdate) return false
        if (facilityId != other.facilityId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + pictureUrl.hashCode()
        result = 31 * result + (author?.hashCode() ?: 0)
        result = 31 * result + users.hashCode()
        result = 31 * result + (lastMessage?.hashCode() ?: 0)
        result = 31 * result + type.hashCode()
        result = 31 * result + extData.hashCode()
        result = 31 * result + unreadMessageCount
        result = 31 * result + channel.hashCode()
        result = 31 * result + (lastUpdate?.hashCode() ?: 0)
        result = 31 * result + facilityId.hashCode()
        return result
    }


}
