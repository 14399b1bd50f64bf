package com.solnotor.mywellness.v2.features.shared.messenger.realtime

import java.util.Date
import java.util.UUID

/**
 * What the realtime messenger publishes: a message (sent or received), another user's typing, and
 * the state of the hub connection.
 */
sealed class MessengerEvent {

    data class NewMessage(val message: Message) : MessengerEvent()

    data class StartTyping(val userId: String = "", val conversationId: String = "") : MessengerEvent()

    data class StopTyping(val userId: String = "", val conversationId: String = "") : MessengerEvent()

    data class Connected(val connected: Boolean) : MessengerEvent()

    companion object Factory {
        /** A new message of the current user, not yet sent. */
        fun create(text: String, conversationId: String, senderId: String): NewMessage =
            NewMessage(Message(text = text, conversationId = conversationId, senderId = senderId, sentOn = Date(),
                attachments = mutableListOf(), localId = UUID.randomUUID().toString()))

        fun createWithAttachment(text: String, attachment: Message.Attachment, conversationId: String,
                                 senderId: String): NewMessage =
            create(text, conversationId, senderId).apply { message.attachments?.add(attachment) }
    }
}
