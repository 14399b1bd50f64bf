/*
 * Converts messenger API models (a page of messages, a message, a conversation, an attachment, a
 * user) and a coach record into the local storage models. Conversion nests: a page maps each of
 * its messages, a message maps its author and attachments, and a conversation maps its author,
 * users and last message through the same user and message functions. Each call builds new local
 * objects and keeps no shared state.
 */
package com.solnotor.mywellness.messenger.mapper

import com.solnotor.mywellness.sdk.android.apis.model.messenger.Attachment
import com.solnotor.mywellness.sdk.android.apis.model.messenger.Conversation
import com.solnotor.mywellness.sdk.android.apis.model.messenger.GetMessages
import com.solnotor.mywellness.sdk.android.apis.model.messenger.Message
import com.solnotor.mywellness.sdk.android.apis.model.messenger.User
import com.solnotor.mywellness.v2.data.messenger.local.model.Attachment2
import com.solnotor.mywellness.v2.data.messenger.local.model.Conversation2
import com.solnotor.mywellness.v2.data.messenger.local.model.MessagePage
import com.solnotor.mywellness.v2.data.messenger.local.model.Message2
import com.solnotor.mywellness.v2.data.messenger.local.model.MessengerExtData
import com.solnotor.mywellness.v2.data.messenger.local.model.User2
import com.solnotor.mywellness.v2.data.user.local.model.UserCoach
import java.util.Calendar

/**
 * Each message in the page gets the given conversationId, because the message objects are mapped
 * from within this page.
 */
fun GetMessages.toGetMessage(conversationId: String): MessagePage {
    val getMessage = MessagePage()
    getMessage.setFrom(from)
    getMessage.setTo(to)
    getMessage.setTotalCount(totalCount)

    val items: ArrayList<Message2> = ArrayList<Message2>()
    for (msg: Message in messages) {
        items.add(msg.toMessage(conversationId))
    }
    getMessage.setItems(items)
    return getMessage
}

fun Message.toMessage(conversationId: String): Message2 {
    val msg = Message2()
    msg.id = this.id
    msg.conversationId = conversationId

    msg.text = this.text;
    msg.type = this.type

    // The sentOn value is assigned only when the source is non-null, so otherwise the default of
    // Message2 stays in place.
    sentOn?.let { msg.sentOn = it }

    author?.let { msg.author = it.toUser() }

    for (attachment in this.attachments) {
        msg.attachments.add(attachment.toAttachment())
    }

    // A null extData value is stored as an empty string, and any other value is stored as its
    // toString() text.
    extData?.forEach {
        msg.extData.add(MessengerExtData(key = it.key, value = it.value?.toString() ?: ""))
    }
    msg.addReadBy(this.readBy)
    return msg
}

fun com.solnotor.mywellness.sdk.android.apis.model.messenger.Conversation.toConversation(channel: String): Conversation2 {
    val conversation = Conversation2();

    conversation.id = id;
    // Null title, description, picture URL and type become empty strings, so these local fields
    // hold text even when the server omits them.
    conversation.title = title ?: ""
    conversation.description = description ?: ""
    conversation.pictureUrl = pictureUrl ?: ""

    author?.let {
        conversation.author = it.toUser();
    }

    users.forEach {
        conversation.users.add(it.toUser())
    }

    val lastMessage = this.lastMessage
    lastMessage?.let {
        // The last message is bound to the id of the conversation built here
        conversation.lastMessage = lastMessage.toMessage(conversation.id);
    }

    conversation.type = type ?: ""
    extData?.forEach {
        conversation.extData.add(MessengerExtData(it.key, value = it.value.toString()))
    }
    conversation.unreadMessageCount = unreadMessageCount
    conversation.facilityId = facilityId
    conversation.channel = channel
    // lastUpdate records when this mapping ran, not a time taken from the server model.
    conversation.lastUpdate = Calendar.getInstance().time

    return conversation
}

fun Attachment.toAttachment(): Attachment2 {
    val attachment = Attachment2();
    attachment.type = type
    attachment.url = url
    attachment.previewUrl = previewUrl
    attachment.size = size
    attachment.width = width
    attachment.height = height
    attachment.duration = duration

    return attachment
}

fun User.toUser(): User2 {
    val user = User2()
    user.id = id
    user.staffId = staffId
    user.firstName = firstName
    user.lastName = lastName
    user.email = email
    // A null picture URL from the API becomes an empty string.
    user.pictureUrl = pictureUrl ?: ""
    return user
}

/**
 * Maps a coach record into the same User2 shape, using its userId as the id and copying pictureUrl
 * as it stands.
 */
fun UserCoach.toUser(): User2 {
    val user = User2()
    user.id = userId
    user.staffId = staffId
    user.firstName = firstName
    user.lastName = lastName
    user.email = email
    user.pictureUrl = pictureUrl
    return user
}
