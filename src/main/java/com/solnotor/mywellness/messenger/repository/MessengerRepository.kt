/*
 * Wraps the messenger local storage and remote API in LiveData streams of Resource values for
 * messages, conversations, unread messages and users. Message writes and server-only reads run in
 * liveData blocks on the IO dispatcher: each emits a loading state, then exactly one success or
 * error. Conversation and user lookups are anonymous NetworkBoundResource objects exposed through
 * asLiveData. Their overrides supply the local load, the fetch decision, the remote call, and how
 * the API result is mapped with the channel and saved. The storage and service they use come from
 * BaseRepository.
 */
package com.solnotor.mywellness.messenger.repository

import androidx.lifecycle.liveData
import com.solnotor.mywellness.messenger.api.MessengerApi
import com.solnotor.mywellness.messenger.mapper.toConversation
import com.solnotor.mywellness.messenger.mapper.toGetMessage
import com.solnotor.mywellness.sdk.android.apis.model.messenger.Conversation
import com.solnotor.mywellness.sdk.android.apis.model.messenger.UnreadMessage
import com.solnotor.mywellness.sdk.android.arch.core.ApiSuccess
import com.solnotor.mywellness.sdk.android.arch.core.NetworkBoundResource
import com.solnotor.mywellness.sdk.android.arch.core.Resource
import com.solnotor.mywellness.data.repository.BaseRepository
import com.solnotor.mywellness.v2.data.messenger.local.MessengerStorage
import com.solnotor.mywellness.v2.data.messenger.local.model.Conversation2
import com.solnotor.mywellness.v2.data.messenger.local.model.Message2
import com.solnotor.mywellness.v2.data.messenger.local.model.MessagePage
import com.solnotor.mywellness.v2.data.messenger.local.model.User2
import kotlinx.coroutines.Dispatchers
import java.util.Date

class MessengerRepository(storage: MessengerStorage, service: MessengerApi)
    : BaseRepository<MessengerStorage, MessengerApi>(storage, service) {

    /**
     * Saves the message first, then reads it back, so observers receive the stored row rather than
     * the argument; if the read misses, the error carries the original message as its data.
     */
    fun addMessage(message: Message2) = liveData<Resource<Message2>>(Dispatchers.IO) {
        emit(Resource.loading())
        storage.addOrUpdateMessage(message)
        // Look the message up by its local id when it has one, otherwise by its server id
        val storedMessage = if (message.localId.isBlank()) {
            storage.getMessage(message.id)
        } else {
            storage.getMessageByLocalId(message.localId)
        }
        if (storedMessage != null) {
            emit(Resource.success(storedMessage))
        } else {
            emit(Resource.error("Unable to load the stored message", message))
        }
    }

    fun createConversation(channel: String, facilityId: String, name: String, surname: String, receiverId: List<String>) = object : NetworkBoundResource<List<Conversation2>, List<Conversation>>(true) {
        // Always fetches, so every call creates the conversation on the server; the reload
        // afterwards returns every conversation in the channel, not only the new one.
        override suspend fun shouldFetch(data: List<Conversation2>?) = true
        override suspend fun createCall() = service.createConversation(channel, facilityId, name, surname, receiverId = receiverId)
        override suspend fun saveCallResult(item: List<Conversation>) {
            storage.addOrUpdateConversations(item.map { it.toConversation(channel) })
        }
        override suspend fun loadFromDb() = storage.getConversations(channel)
    }.asLiveData()

    fun observeConversation(conversationId: String, channel: String, shouldFetch: Boolean) = object : NetworkBoundResource<Conversation2?, Conversation>(shouldFetch) {
        // Refetches only when nothing is cached or the cached conversation reports itself stale.
        override suspend fun shouldFetch(data: Conversation2?) = data == null || data.isStale()
        override suspend fun createCall() = service.getConversation(conversationId)
        override suspend fun saveCallResult(item: Conversation) {
            storage.addOrUpdateConversations(listOf(item.toConversation(channel)))
        }
        override suspend fun loadFromDb() = storage.getConversation(conversationId)
    }.asLiveData()

    fun refreshConversations(channel: String, facilityId: String?, id: String?, shouldFetch: Boolean) = object : NetworkBoundResource<List<Conversation2>, List<Conversation>>(shouldFetch) {
        // Only the first cached conversation is checked for staleness: a list whose first entry is
        // fresh is not refetched, even if later entries are stale.
        override suspend fun shouldFetch(data: List<Conversation2>?) = (data == null || data.isEmpty() || data[0].isStale())
        override suspend fun createCall() = service.getConversations(channel, facilityId, id)
        // Conversations without a main user are dropped here, so a non-empty store can still yield
        // an empty list, which then triggers a fetch.
        override suspend fun loadFromDb() = storage.getConversations(channel, facilityId).filter { it.hasMainUser() }
        override suspend fun saveCallResult(item: List<Conversation>) {
            // The delete is called without a channel, so the stored conversations are replaced by
            // the response rather than merged with it.
            storage.deleteAllConversations()
            storage.addOrUpdateConversations(item.map { it.toConversation(channel) })
        }
    }.asLiveData()

    fun getMessage(conversationId: String, offset: Int, limit: Int) = liveData<Resource<MessagePage>>(Dispatchers.IO) {
        emit(Resource.loading())
        // The third argument is an end position, not a count: offset 20 and limit 10 request 20 to
        // 30.
        when (val response = service.getMessagePage(conversationId, offset, offset + limit)) {
            is ApiSuccess -> {
                emit(Resource.success(response.data.toGetMessage(conversationId)))
            }
            else -> {
                // Any response other than ApiSuccess becomes an error with null data; nothing is
                // cached or read from storage.
                emit(Resource.error("Unable to get message", null))
            }
        }
    }

    fun getMessage(conversationId: String, startDate: Date?, endDate: Date?, offset: Int, limit: Int) = liveData<Resource<MessagePage>>(Dispatchers.IO) {
        emit(Resource.loading())
        // Unlike the paged overload, limit is passed unchanged, and null dates are forwarded as
        // they are.
        when (val response = service.getMessages(conversationId, startDate, endDate, offset, limit)) {
            is ApiSuccess -> {
                emit(Resource.success(response.data.toGetMessage(conversationId)))
            }
            else -> {
                emit(Resource.error("Unable to get message", null))
            }
        }
    }

    fun getUnreadMessage(channel: String, userId: String?) = liveData<Resource<List<UnreadMessage>>>(Dispatchers.IO) {
        emit(Resource.loading())
        // Unread messages are never stored; each call hits the API.
        when (val response = service.getUnreadMessages(channel, userId)) {
            is ApiSuccess -> {
                emit(Resource.success(response.data))
            }
            else -> {
                emit(Resource.error("Unable to get the unread message", null))
            }
        }
    }

    fun getUser(id: String, conversationId: String, channel: String) = object : NetworkBoundResource<User2?, Conversation>(false) {
        // No user endpoint is called: when the user is missing, the whole conversation is fetched
        // and saved, then the user is reloaded by id.
        override suspend fun shouldFetch(data: User2?) = data == null
        override suspend fun createCall() = service.getConversation(conversationId)
        override suspend fun saveCallResult(item: Conversation) {
            storage.addOrUpdateConversations(listOf(item.toConversation(channel)))
        }
        override suspend fun loadFromDb() = storage.getUser(id)
    }.asLiveData()

}
