/*
 * Checks that MeetAttendee equality depends only on the external id: a rejoin under a new session
 * id and with a nickname equals the first entry, while a different external id does not.
 */
package com.solnotor.mywellness.meet.data

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test

class MeetAttendeeIdentityTest {

    @Test
    fun attendeesAreOneWhenExternalIdMatchesWhateverTheirSessionIdOrState() {
        val first = MeetAttendee("session-1", "user-7", type = MeetAttendee.AttendeeType.User)
        val rejoined = MeetAttendee("session-2", "user-7", type = MeetAttendee.AttendeeType.User, nickname = "Ann")
        val other = MeetAttendee("session-1", "user-8", type = MeetAttendee.AttendeeType.User)

        assertEquals(first, rejoined)
        // A set of size 1 shows hashCode agrees with equals for the rejoined attendee.
        assertEquals(1, setOf(first, rejoined).size)
        assertNotEquals(first, other)
    }
}
