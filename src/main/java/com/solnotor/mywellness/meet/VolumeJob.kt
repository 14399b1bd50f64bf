/*
 * Applies a batch of volume updates under stateMutex. Each update whose external user id is in the
 * attendee map sets that attendee's volumeLevel, and then onAttendeeVolumeChanged is called on
 * every attendee listener.
 */
package com.solnotor.mywellness.meet

import com.amazonaws.services.chime.sdk.meetings.audiovideo.VolumeLevel
import com.amazonaws.services.chime.sdk.meetings.audiovideo.VolumeUpdate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.withLock

class VolumeJob(
    private val meetingManager: MeetingManager,
    realtimeObserver: RealtimeObserver,
    private val volumeUpdates: Array<VolumeUpdate>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        meetingManager.stateMutex.withLock {
            volumeUpdates.forEach { volumeUpdate: VolumeUpdate ->
                val attendeeInfo = volumeUpdate.attendeeInfo
                val volume: VolumeLevel = volumeUpdate.volumeLevel
                // Updates whose attendeeInfo.externalUserId is not a key in attendees are ignored; otherwise
                // the level is stored before listeners are notified.
                val attendee = meetingManager.attendees[attendeeInfo.externalUserId]
                // The object passed to listeners is the one held in the map. Duplicate updates for
                // one attendee in a batch notify once per update, and the last level is the one
                // kept.
                attendee?.apply {
                    this.volumeLevel = volume
                    meetingManager.attendeeListeners.forEach { it.onAttendeeVolumeChanged(this) }
                }
            }
        }
    }
}
