/*
 * Pins down how ChatItemBuilder turns a list of messages into chat rows and how it finds the
 * coach's latest messages. message() builds a Message2 whose sentOn is the given minute counted
 * from the epoch, so gaps between messages are read straight from the arguments. The builder gets
 * the local user's id, and messages from any other author are laid out as coach rows.
 */
package com.solnotor.mywellness.v2.features.coach.chat

import com.solnotor.mywellness.v2.data.messenger.local.model.Message2
import com.solnotor.mywellness.v2.data.messenger.local.model.User2
import com.solnotor.mywellness.v2.features.coach.chat.items.CoachMessageItem
import com.solnotor.mywellness.v2.features.coach.chat.items.CoachTimeItem
import com.solnotor.mywellness.v2.features.coach.chat.items.UserMessageItem
import com.solnotor.mywellness.v2.features.coach.chat.items.UserTimeItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class ChatItemBuilderTest {

    private val me = User2(id = "me", firstName = "Sam")
    private val coach = User2(id = "coach", firstName = "Anna")

    private fun message(id: String, author: User2, minute: Int) = Message2().apply {
        this.id = id
        this.text = "text $id"
        this.author = author
        // The multiplication is done in Long, so for minute 20 the time is 1,200,000 ms after the
        // epoch.
        this.sentOn = Date(minute * 60_000L)
    }

    @Test
    public fun messagesOfOneAuthorWithinTheWindowShareOneAvatarAndOneTimeRow() {
        val builder = ChatItemBuilder("me", 5)
        // Traced: messages 1 and 2 are the coach's, two minutes apart, so they form one group
        // closed by one time row; message 3 changes author and opens a user group; message 4 comes
        // 17 minutes after it, so that group is closed with its own time row and a new one starts,
        // closed again at the end.
        val items = builder.buildItems(
            listOf(
                message("1", coach, 0),
                message("2", coach, 2),
                message("3", me, 3),
                message("4", me, 20)
            )
        )
        val kinds = items.map { it::class.java.simpleName }
        assertEquals(
            listOf("CoachMessageItem", "CoachMessageItem", "CoachTimeItem",
                "UserMessageItem", "UserTimeItem", "UserMessageItem", "UserTimeItem"),
            kinds
        )
        // the first message of a group shows the avatar, the grouped one does not
        assertTrue(items[0].showAvatar)
        assertFalse(items[1].showAvatar)
        // the group's time row tells the time of its latest message
        assertEquals("2", (items[2] as CoachTimeItem).message.id)
        // The change of author alone starts a new group, even one minute after the coach's last
        // message.
        assertTrue(items[3] is UserMessageItem && items[3].showAvatar)
        // 17 minutes later is outside the 5-minute window: a new group
        assertTrue(items[5].showAvatar)
        assertTrue(items[6] is UserTimeItem)
    }

    @Test
    public fun recentOtherMessageCountsOnlyTheCoachsMessages() {
        val builder = ChatItemBuilder("me", 5)
        val messages = listOf(message("1", coach, 0), message("2", me, 1), message("3", coach, 2), message("4", coach, 3))
        // Only the coach's messages 1, 3 and 4 count: asking for 2 gives the second most recent,
        // 3, asking for 10 when only three exist gives the oldest, 1, and 0 gives null.
        assertEquals("3", builder.findRecentOtherMessage(messages, 2)!!.id)
        assertEquals("1", builder.findRecentOtherMessage(messages, 10)!!.id)
        assertNull(builder.findRecentOtherMessage(messages, 0))
        // A list with no message from another author yields null.
        assertNull(builder.findRecentOtherMessage(listOf(message("5", me, 0)), 1))
        // With 1 the latest coach message, 4, is returned, and its author is the very same User2
        // instance.
        assertSame(coach, builder.findRecentOtherMessage(messages, 1)!!.author)
    }
}
