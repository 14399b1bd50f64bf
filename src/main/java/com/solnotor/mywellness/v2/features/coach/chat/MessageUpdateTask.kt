/*
 * Defers an author update: it is built with a user and the chat activity, and when run it hands
 * that user to the activity's updateAuthor.
 */
package com.solnotor.mywellness.v2.features.coach.chat

import com.solnotor.mywellness.v2.data.messenger.local.model.Conversation2
import com.solnotor.mywellness.v2.data.messenger.local.model.Message2
import com.solnotor.mywellness.v2.data.messenger.local.model.User2

internal class MessageUpdateTask(
    private val author: User2,
    private val activity: CoachChatActivity,
    private val messages: List<Message2>,
    conversation: Conversation2
) : Runnable {

    override fun run() {
        activity.updateAuthor(author)
    }
}
