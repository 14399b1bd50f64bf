package com.solnotor.mywellness.meet

import com.solnotor.mywellness.meet.data.MeetAttendee
import g.b.a.a.a.a.a.a
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.withLock

/**
 * Registers joined attendees under stateMutex, keyed by external user id.
 */
class AttendeesJoinedJob(
    private val meetingManager: MeetingManager,
    realtimeObserver: RealtimeObserver,
    private val attendeesJoined: Array<a>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        meetingManager.stateMutex.withLock {
            attendeesJoined.forEach { attendeeInfo ->
                val attendeeId = attendeeInfo.a()
                val externalUserId = attendeeInfo.b()
                // getOrPut keeps an existing entry, so a repeated join reuses the first attendee
                // and its role, but onAttendeeJoined still fires again.
                val attendee = meetingManager.attendees.getOrPut(externalUserId) {
                    MeetAttendee(
                        attendeeId = attendeeId,
                        externalId = externalUserId,
                        type = when {
                            // The localAttendeeId check comes first, so an external id containing
                            // both values is classed as Trainer. Containment is a substring match,
                            // not equality.
                            externalUserId.contains(meetingManager.localAttendeeId) ->
                                MeetAttendee.AttendeeRole.Trainer
                            externalUserId.contains(meetingManager.localAttendeeName) ->
                                MeetAttendee.AttendeeRole.User
                            else -> MeetAttendee.AttendeeRole.Other
                        }
                    )
                }
                // Listeners receive the stored attendee, whether it was just created or already
                // present.
                meetingManager.attendeeListeners.forEach { attendeeListener ->
                    attendeeListener.onAttendeeJoined(
                        attendee
                    )
                }
            }
        }
    }
}
