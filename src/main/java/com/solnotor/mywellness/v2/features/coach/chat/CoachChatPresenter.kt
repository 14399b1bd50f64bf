/*
 * Holds the messenger API, repository and realtime hub for a chat screen. The API and repository
 * are created lazily from an application context on first use and reused for the ViewModel's life.
 * Conversation, message and user reads go through the repository and are all scoped to CHANNEL,
 * while sending, read marks and typing go through the hub. The hub exists only after connect, and
 * every hub call is a no-op until then, or when no hub could be made.
 */
package com.solnotor.mywellness.v2.features.coach.chat

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.solnotor.mywellness.messenger.api.MessengerApi
import com.solnotor.mywellness.messenger.repository.MessengerRepository
import com.solnotor.mywellness.sdk.android.arch.core.Resource
import com.solnotor.mywellness.v2.data.messenger.local.MessengerStorage
import com.solnotor.mywellness.v2.data.messenger.local.model.Conversation2
import com.solnotor.mywellness.v2.data.messenger.local.model.Message2
import com.solnotor.mywellness.v2.data.messenger.local.model.MessagePage
import com.solnotor.mywellness.v2.data.messenger.local.model.User2
import com.solnotor.mywellness.v2.features.shared.messenger.realtime.Message
import com.solnotor.mywellness.v2.features.shared.messenger.realtime.MessengerEvent
import com.solnotor.mywellness.v2.features.shared.messenger.realtime.RealTimeConfig
import com.solnotor.mywellness.v2.features.shared.messenger.realtime.RealTimeMessenger
import com.solnotor.mywellness.v2.utils.ModuleInfo

/**
 * The coach chat's model: the conversations and messages of the "Coach" channel from the messenger
 * service, and the realtime hub that sends the user's messages and brings the coach's.
 */
class CoachChatPresenter : ViewModel() {

    /**
     * Created on first use and kept until the ViewModel is cleared.
     */
    private var api: MessengerApi? = null
    private var repository: MessengerRepository? = null
    private var messenger: RealTimeMessenger? = null
    /**
     * Never posted to; events() returns it while no hub is held, so observers still get a non-null
     * stream.
     */
    private val noEvents = MutableLiveData<MessengerEvent>()

    private fun getApi(context: Context): MessengerApi = synchronized(this) {
        // The lock makes concurrent first callers share one API, and holding the application
        // context keeps the ViewModel from holding an activity.
        api ?: MessengerApi(context.applicationContext, ModuleInfo).also { api = it }
    }

    private fun getRepository(context: Context): MessengerRepository = synchronized(this) {
        // getApi takes the same lock again, which works because JVM monitors are reentrant.
        repository ?: MessengerRepository(MessengerStorage(), getApi(context)).also { repository = it }
    }

    /**
     * An empty string when the API has no current user.
     */
    fun getCurrentUserId(context: Context): String = getApi(context).getCurrentUserId() ?: ""

    fun getConversations(context: Context): LiveData<Resource<List<Conversation2>>> =
        getRepository(context).refreshConversations(CHANNEL, null, getCurrentUserId(context), true)

    /** Opens a conversation of the user with one coach; the result holds the channel's conversations. */
    fun createConversation(context: Context, facilityId: String, name: String, surname: String,
                           coachUserId: String): LiveData<Resource<List<Conversation2>>> =
        getRepository(context).createConversation(CHANNEL, facilityId, name, surname, listOf(coachUserId))

    fun observeConversation(context: Context, conversationId: String): LiveData<Resource<Conversation2?>> =
        getRepository(context).observeConversation(conversationId, CHANNEL, true)

    /**
     * Always requests the page starting at 0 with PAGE_SIZE, 50 messages; no later page is
     * requested here.
     */
    fun loadMessages(context: Context, conversationId: String): LiveData<Resource<MessagePage>> =
        getRepository(context).getMessage(conversationId, 0, PAGE_SIZE)

    fun getAuthor(context: Context, userId: String, conversationId: String): LiveData<Resource<User2?>> =
        getRepository(context).getUser(userId, conversationId, CHANNEL)

    /** Joins the realtime hub while the owner is started; its events come through [events]. */
    fun connect(context: Context, owner: LifecycleOwner) {
        // getOrCreate may give null, which leaves messenger null and makes every hub call below
        // silent; each call replaces the hub held before.
        messenger = RealTimeMessenger.getOrCreate(RealTimeConfig.createConfig(context.applicationContext))?.also {
            it.bindLifecycleOwner(owner)
        }
    }

    /**
     * Must be read after connect: called earlier, it returns noEvents, which never emits.
     */
    fun events(): LiveData<MessengerEvent> = messenger?.getMessages() ?: noEvents

    fun sendMessage(text: String, conversationId: String) {
        messenger?.sendMessage(text, conversationId)
    }

    fun markAsRead(conversationId: String) {
        messenger?.sendMarkAsRead(conversationId)
    }

    fun startTyping(conversationId: String) {
        messenger?.sendStartTyping(conversationId)
    }

    fun stopTyping(conversationId: String) {
        messenger?.sendStopTyping(conversationId)
    }

    companion object {
        const val CHANNEL = "Coach"
        private const val PAGE_SIZE = 50

        /** A hub message as the chat list shows it; the user's own ones carry the user as author. */
        fun toChatMessage(message: Message, author: User2?): Message2 = Message2().apply {
            // Falls back to the local id while the hub message has no server id, so a message
            // still has an id before the server assigns one.
            id = message.id.ifEmpty { message.localId }
            localId = message.localId
            text = message.text
            sentOn = message.sentOn
            conversationId = message.conversationId
            this.author = author
            // Maps each hub status one to one onto the matching list state.
            setState(when (message.status) {
                Message.Status.Sending -> Message2.State.Sending
                Message.Status.Sent -> Message2.State.Sent
                Message.Status.Received -> Message2.State.Received
                Message.Status.Failed -> Message2.State.Failed
            })
        }
    }
}
