package com.solnotor.mywellness.meet

import com.solnotor.mywellness.meet.data.MeetAttendee
import g.b.a.a.a.a.a.a
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.withLock

/**
 * Removes dropped attendees from meetingManager.attendees and notifies listeners, holding
 * stateMutex for the whole batch.
 */
class AttendeesDroppedJob(
    private val meetingManager: MeetingManager,
    realtimeObserver: RealtimeObserver,
    private val attendeesDropped: Array<a>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        meetingManager.stateMutex.withLock {
            attendeesDropped.forEach { attendeeInfo ->
                val externalUserId = attendeeInfo.b()
                // Only ids that are still present produce callbacks, so an unknown or repeated id
                // is a no-op.
                meetingManager.attendees.remove(externalUserId)?.let { attendee ->
                    meetingManager.attendeeListeners.forEach { it.onAttendeeLeft(attendee) }
                    // Losing a Trainer attendee also notifies every manager listener.
                    if (attendee.type == MeetAttendee.AttendeeRole.Trainer) {
                        meetingManager.managerListeners.forEach { it.onAudioStarted() }
                    }
                }
            }
        }
    }
}
