/*
 * Stores messenger conversations, users and messages in a dedicated Realm file and hands them back
 * as unmanaged copies. Every method opens a Realm from the shared realmConfig, runs one query or
 * one transaction object, and closes the instance through use. Writes go through the Transaction
 * classes in this package. Reads copy each result with its copy constructor before the Realm
 * closes, because managed objects become unusable once their Realm is closed. Callers can keep the
 * returned objects, but edits to them are not saved until they are passed back to an add method.
 */
package com.solnotor.mywellness.v2.data.messenger.local

import com.solnotor.mywellness.data.repository.storage.CalendarStorage
import com.solnotor.mywellness.v2.data.messenger.local.model.Attachment2
import com.solnotor.mywellness.v2.data.messenger.local.model.Conversation2
import com.solnotor.mywellness.v2.data.messenger.local.model.Message2
import com.solnotor.mywellness.v2.data.messenger.local.model.MessengerExtData
import com.solnotor.mywellness.v2.data.messenger.local.model.MessengerRealmString
import com.solnotor.mywellness.v2.data.messenger.local.model.User2
import io.realm.Realm
import io.realm.RealmConfiguration
import io.realm.annotations.RealmModule

class MessengerStorage : CalendarStorage {
    override fun clear() {
        Realm.getInstance(realmConfig).use { it.executeTransaction(ClearTransaction) }
    }

    /**
     * Any schema change that would need a migration deletes this file instead, so all stored
     * messenger data is lost when the model classes change that way.
     */
    private val realmConfig = RealmConfiguration.Builder()
        .deleteRealmIfMigrationNeeded()
        .modules(MessengerStorageRealm())
        .name("MessengerStorage")
        .schemaVersion(1)
        .build()

    /**
     * Limits this Realm's schema to the listed classes, so a model class not added here cannot be
     * stored in this file.
     */
    @RealmModule(library = true, classes = [Conversation2::class, Message2::class,
        MessengerExtData::class, MessengerRealmString::class, User2::class, Attachment2::class])
    private class MessengerStorageRealm

    fun addOrUpdateConversations(conversations: List<Conversation2>) {
        Realm.getInstance(realmConfig).use {
            it.executeTransaction(AddConversationsTransaction(conversations))
        }
    }

    fun deleteAllConversations() {
        Realm.getInstance(realmConfig).use {
            it.executeTransaction(DeleteConversationsTransaction)
        }
    }

    /**
     * A null or blank facilityId skips the facility filter, so getConversations("a", " ") returns
     * every conversation in channel a; otherwise both fields must match.
     */
    fun getConversations(channel: String, facilityId: String? = null): List<Conversation2> {
        Realm.getInstance(realmConfig).use { realm ->
            val conversations = realm.where(Conversation2::class.java).apply {
                this.equalTo("channel", channel)
                if (!facilityId.isNullOrBlank())
                    this.equalTo("facilityId", facilityId)
            }.findAll()
            return conversations.map { Conversation2(it) }
        }
    }

    fun getConversation(conversationId: String): Conversation2? {
        Realm.getInstance(realmConfig).use { realm ->
            val conversation = realm.where(Conversation2::class.java).apply {
                this.equalTo("id", conversationId)
            }.findFirst()?.let { Conversation2(it) }
            return conversation
        }
    }

    fun getUser(id: String): User2? {
        Realm.getInstance(realmConfig).use { realm ->
            val user = realm.where(User2::class.java).apply {
                this.equalTo("id", id)
            }.findFirst()?.let { User2(it) }
            return user
        }
    }

    fun getMessage(id: String): Message2? {
        Realm.getInstance(realmConfig).use { realm ->
            val msg = realm.where(Message2::class.java).apply {
                this.equalTo("id", id)
            }.findFirst()?.let { Message2(it) }
            return msg
        }
    }

    fun addOrUpdateMessage(message: Message2) {
        Realm.getInstance(realmConfig).use { realm ->
            realm.executeTransaction(ReplaceMessageTransaction(message))
        }
    }

    fun getMessageByLocalId(localId: String): Message2? {
        Realm.getInstance(realmConfig).use { realm ->
            val msg = realm.where(Message2::class.java).apply {
                this.equalTo("localId", localId)
            }.findFirst()?.let { Message2(it) }
            return msg
        }
    }
}
