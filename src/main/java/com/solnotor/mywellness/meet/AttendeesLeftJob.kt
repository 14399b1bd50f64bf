/*
 * Handles attendees that left the meeting the same way AttendeesDroppedJob handles dropped ones.
 * Under stateMutex, each one is removed from the attendee map by external user id and attendee
 * listeners are notified, and onAudioStarted goes to manager listeners when the removed attendee
 * was a Trainer.
 */
package com.solnotor.mywellness.meet

import com.solnotor.mywellness.meet.data.MeetAttendee
import com.amazonaws.services.chime.sdk.meetings.audiovideo.AttendeeInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.withLock

class AttendeesLeftJob(
    private val meetingManager: MeetingManager,
    realtimeObserver: RealtimeObserver,
    private val attendeesLeft: Array<AttendeeInfo>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        meetingManager.stateMutex.withLock {
            attendeesLeft.forEach { attendeeInfo ->
                val externalUserId = attendeeInfo.externalUserId
                // Ids missing from the map are skipped, so a second leave for the same attendee
                // sends no more callbacks.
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
