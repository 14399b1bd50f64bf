/*
 * Removes each dropped attendee from the meeting manager's attendee map, keyed by external user
 * id, while holding stateMutex. Each removal is reported to every attendee listener, and removing
 * a Trainer also calls onAudioStarted on the manager listeners.
 */
package com.solnotor.mywellness.meet

import com.solnotor.mywellness.meet.data.MeetAttendee
import com.amazonaws.services.chime.sdk.meetings.audiovideo.AttendeeInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.withLock

class AttendeesDroppedJob(
    private val meetingManager: MeetingManager,
    realtimeObserver: RealtimeObserver,
    private val attendeesDropped: Array<AttendeeInfo>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        meetingManager.stateMutex.withLock {
            attendeesDropped.forEach { attendeeInfo ->
                val externalUserId = attendeeInfo.externalUserId
                // remove returns null for an id not in the map, so an attendee never added, or
                // already removed, produces no callback.
                meetingManager.attendees.remove(externalUserId)?.let { attendee ->
                    meetingManager.attendeeListeners.forEach { it.onAttendeeRemoved(attendee) }
                    if (attendee.type == MeetAttendee.AttendeeType.Trainer) {
                        meetingManager.managerListeners.forEach { it.onAudioStarted() }
                    }
                }
            }
        }
    }
}
