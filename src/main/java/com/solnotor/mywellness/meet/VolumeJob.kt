package com.solnotor.mywellness.meet

import g.b.a.a.a.a.a.i_2
import g.b.a.a.a.a.a.j_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.withLock

/**
 * Applies volume updates to known attendees under stateMutex.
 */
class VolumeJob(
    private val meetingManager: MeetingManager,
    realtimeObserver: RealtimeObserver,
    private val volumeUpdates: Array<j_2>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        meetingManager.stateMutex.withLock {
            volumeUpdates.forEach { volumeUpdate: j_2 ->
                val attendeeInfo = volumeUpdate.a()
                val volume: i_2 = volumeUpdate.b()
                // Updates whose attendeeInfo.c() is not a key in attendees are ignored; otherwise
                // the level is stored before listeners are notified.
                val attendee = meetingManager.attendees[attendeeInfo.c()]
                attendee?.apply {
                    this.volumeLevel = volume
                    meetingManager.attendeeListeners.forEach { it.onVolumeChanged(this) }
                }
            }
        }
    }
}
