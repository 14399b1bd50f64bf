/*
 * Tests the messenger storage. Conversations are added or updated by id, read back filtered by
 * channel and optionally by facility, deleted, and checked for the user they belong to. Each test
 * starts from a cleared store. A helper builds conversations whose main user is held as a
 * mainUserId entry in their extra data.
 */
package com.solnotor.mywellness.v2.data.messenger.local

import com.solnotor.mywellness.v2.data.messenger.local.model.Conversation2
import com.solnotor.mywellness.v2.data.messenger.local.model.MessengerExtData
import com.solnotor.mywellness.v2.data.user.local.model.UserCoach
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MessengerStorageTest {

    private val storage = MessengerStorage()

    @Before
    fun setUp() = storage.clear()

    /**
     * Builds a conversation titled "Chat <id>" with one extra-data entry naming its main user,
     * which the main-user and access checks below rely on.
     */
    private fun conversation(id: String, channel: String, facilityId: String, mainUser: String) = Conversation2().apply {
        this.id = id
        this.channel = channel
        this.facilityId = facilityId
        title = "Chat $id"
        extData.add(MessengerExtData("mainUserId", mainUser))
    }

    @Test
    fun conversationsAreStoredFilteredAndDeleted() {
        storage.addOrUpdateConversations(listOf(
            conversation("c1", "coach", "f1", "u1"),
            conversation("c2", "coach", "f2", "u1"),
            conversation("c3", "club", "f1", "u2")))
        // Adding c1 again with a new title must update the stored one, not add a second copy. The
        // two-item coach list and the Renamed title below confirm this.
        storage.addOrUpdateConversations(listOf(conversation("c1", "coach", "f1", "u1").apply { title = "Renamed" }))

        // c3 is on the club channel, so only c1 and c2 come back for coach. Sorting removes any
        // dependence on storage order.
        assertEquals(listOf("c1", "c2"), storage.getConversations("coach").map { it.id }.sorted())
        // Giving facility f2 narrows the coach conversations to c2.
        assertEquals(listOf("c2"), storage.getConversations("coach", "f2").map { it.id })
        val read = storage.getConversation("c1")!!
        assertEquals("Renamed", read.title)
        assertTrue(read.hasUserAsMainUser("u1"))

        storage.deleteAllConversations()
        assertTrue(storage.getConversations("coach").isEmpty())
        // After deletion even c3, on the other channel, is gone.
        assertNull(storage.getConversation("c3"))
    }

    @Test
    fun eachConversationKeepsItsOwnMainUser() {
        // c2 with main user u2 is stored in the same call, and c1 must still report u1.
        storage.addOrUpdateConversations(listOf(conversation("c1", "coach", "f1", "u1"), conversation("c2", "coach", "f1", "u2")))
        assertTrue(storage.getConversation("c1")!!.hasUserAsMainUser("u1"))
    }

    @Test
    fun aConversationIsOpenOnlyToItsMainUserAtTheCoachFacility() {
        val coach = UserCoach().apply { facilityId = "f1" }
        val chat = conversation("c1", "coach", "f1", "u1")
        // Access needs both conditions: the coach's facility must match the conversation's (f1),
        // and the user must be its main user. u2 is refused at the right facility, and u1 is
        // refused with a coach at f2.
        assertTrue(chat.isAccessibleBy(coach, "u1"))
        assertFalse(chat.isAccessibleBy(coach, "u2"))
        assertFalse(chat.isAccessibleBy(UserCoach().apply { facilityId = "f2" }, "u1"))
        // A main user id consisting of a single space does not match, even against the same value.
        assertFalse(conversation("c2", "coach", "f1", " ").hasUserAsMainUser(" "))
    }
}
