/*
 * Registers each joined attendee in the meeting manager's map under its external user id while
 * holding stateMutex, then reports it to every attendee listener. A new entry's type comes from
 * substring checks on the external id against the manager's local attendee id and name.
 */
package com.solnotor.mywellness.meet

import com.solnotor.mywellness.meet.data.MeetAttendee
import com.amazonaws.services.chime.sdk.meetings.audiovideo.AttendeeInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.withLock

class AttendeesJoinedJob(
    private val meetingManager: MeetingManager,
    realtimeObserver: RealtimeObserver,
    private val attendeesJoined: Array<AttendeeInfo>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        meetingManager.stateMutex.withLock {
            attendeesJoined.forEach { attendeeInfo ->
                val attendeeId = attendeeInfo.attendeeId
                val externalUserId = attendeeInfo.externalUserId
                // getOrPut keeps an existing entry for a repeated external id, so a duplicate join
                // reuses the first MeetAttendee with its first attendeeId and type, yet
                // onAttendeeAdded still fires again.
                val attendee = meetingManager.attendees.getOrPut(externalUserId) {
                    MeetAttendee(
                        attendeeId = attendeeId,
                        externalId = externalUserId,
                        type = when {
                            // The checks run in order, so an id containing both localAttendeeId
                            // and localAttendeeName becomes Trainer, never User.
                            externalUserId.contains(meetingManager.localAttendeeId) ->
                                MeetAttendee.AttendeeType.Trainer
                            externalUserId.contains(meetingManager.localAttendeeName) ->
                                MeetAttendee.AttendeeType.User
                            else -> MeetAttendee.AttendeeType.Other
                        }
                    )
                }
                // Listeners are told about every joined entry, including ones that were already in
                // the map.
                meetingManager.attendeeListeners.forEach { attendeeListener ->
                    attendeeListener.onAttendeeAdded(
                        attendee
                    )
                }
            }
        }
    }
}
