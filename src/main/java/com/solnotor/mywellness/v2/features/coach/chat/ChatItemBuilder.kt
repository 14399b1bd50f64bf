/*
 * Turns a chronological message list into chat list items that are grouped by author. buildItems
 * sends the user's own messages to user items and every other message to coach items. A message
 * that starts a new group is added with its avatar shown and is followed by a time item. A message
 * that fits the current group is inserted before that group's trailing time item, and the time
 * item then takes over the newest message. A message fits when it has the same class and author as
 * both the last avatar item and the last item, and that item's sentOn is later than the new sentOn
 * minus dateWindowMinutes.
 */
package com.solnotor.mywellness.v2.features.coach.chat

import com.solnotor.mywellness.v2.data.messenger.local.model.Message2
import com.solnotor.mywellness.v2.features.coach.chat.items.ChatMessageItem
import com.solnotor.mywellness.v2.features.coach.chat.items.CoachMessageItem
import com.solnotor.mywellness.v2.features.coach.chat.items.CoachTimeItem
import com.solnotor.mywellness.v2.features.coach.chat.items.EventDividerItem
import com.solnotor.mywellness.v2.features.coach.chat.items.UnreadDividerItem
import com.solnotor.mywellness.v2.features.coach.chat.items.UserMessageItem
import com.solnotor.mywellness.v2.features.coach.chat.items.UserTimeItem
import java.util.Calendar

class ChatItemBuilder(
    private var userId: String,
    private var dateWindowMinutes: Int
) {
    // Returns the message from others at the given position from the end, or the oldest one if there are fewer
    fun findRecentOtherMessage(messages: List<Message2>, skipIfRemaining: Int): Message2? {
        // A non-positive skip count returns null before any filtering is done.
        if (skipIfRemaining <= 0)
            return null

        val messagesSent = messages.filter {
            // Messages with a null author count as messages from others.
            it.author?.id != userId
        }
        // For example, with five messages from others, a count of 1 returns the newest, a count of
        // 2 returns index 3, and a count of 7 falls back to the oldest.
        return if (messagesSent.size >= skipIfRemaining)
            messagesSent[messagesSent.size - skipIfRemaining]
        else if (messagesSent.isNotEmpty())
            messagesSent.first()
        else null
    }

    fun buildItems(messages: List<Message2>): List<ChatMessageItem> {
        val items = mutableListOf<ChatMessageItem>()
        messages.forEach { msg ->
            if (msg.author?.id == userId)
                addSentMessage(items, msg)
            else
                addReceivedMessage(items, msg)
        }
        return items
    }

    // Same kind and author, and sent within the given minutes after the item's message
    fun Message2.isCompatibleWithItem(
        last: ChatMessageItem?,
        dateWindowMinutes: Int
    ): Boolean =
        last != null &&
                last !is EventDividerItem &&
                last !is UnreadDividerItem &&
                last.message::class == this::class &&
                last.message.author == this.author &&
                (last.message.sentOn
                    ?.after(Calendar.getInstance().apply {
                        // If the new message has no sentOn, the cutoff becomes the epoch minus the
                        // window, so any dated earlier message passes; an earlier message with no
                        // sentOn makes the check false.
                        timeInMillis = this@isCompatibleWithItem.sentOn?.time ?: 0L
                        add(Calendar.MINUTE, -dateWindowMinutes)
                    }.time) ?: false)

    fun isCompatibleWithLast(messages: MutableList<ChatMessageItem>, message: Message2): Boolean {
        val lastAvatar: ChatMessageItem? =
            messages.lastOrNull { it.showAvatar }
        val last: ChatMessageItem? = messages.lastOrNull()

        // Requiring an avatar item means the first message always starts a group. Checking the
        // last item as well means a trailing divider ends grouping.
        return (lastAvatar != null) && message.isCompatibleWithItem(
            lastAvatar,
            dateWindowMinutes
        ) && message.isCompatibleWithItem(last, dateWindowMinutes)
    }

    private fun addSentMessage(items: MutableList<ChatMessageItem>, message: Message2) {
        val isCompatible = isCompatibleWithLast(items, message)
        if (isCompatible)
            insertBeforeLast(items, UserMessageItem(message))
        else
            addMessageAndTime(items, UserMessageItem(message), UserTimeItem(message))
    }

    private fun addReceivedMessage(items: MutableList<ChatMessageItem>, message: Message2) {
        val isCompatible = isCompatibleWithLast(items, message)
        if (isCompatible)
            insertBeforeLast(items, CoachMessageItem(message))
        else
            addMessageAndTime(items, CoachMessageItem(message), CoachTimeItem(message))
    }


    // The trailing time item takes the newest message and stays last
    private fun insertBeforeLast(items: MutableList<ChatMessageItem>, item: ChatMessageItem) {
        // items cannot be empty here, because a compatible message needs a last item. For example,
        // [A avatar, Time(A)] plus B becomes [A, B, Time(B)].
        items.last().message = item.message
        items.add(items.lastIndex, item)
    }

    fun addMessageAndTime(
        messages: MutableList<ChatMessageItem>,
        messageItem: ChatMessageItem,
        dateItem: ChatMessageItem
    ) {
        // Only group starters get showAvatar, and isCompatibleWithLast searches for it to find the
        // head of the current group.
        messageItem.showAvatar = true
        messages.add(messageItem)
        messages.add(dateItem)
    }
}
