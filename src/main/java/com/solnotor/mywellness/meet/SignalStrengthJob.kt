package com.solnotor.mywellness.meet

import g.b.a.a.a.a.a.g_2
import g.b.a.a.a.a.a.h_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.withLock

/**
 * Applies signal-strength updates to known attendees under stateMutex.
 */
class SignalStrengthJob(
    private val meetingManager: MeetingManager,
    realtimeObserver: RealtimeObserver,
    private val signalUpdates: Array<h_2>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        meetingManager.stateMutex.withLock {
            signalUpdates.forEach { signalUpdate: h_2 ->
                val attendeeInfo = signalUpdate.a()
                val signal: g_2 = signalUpdate.b()
                // The lookup uses attendeeInfo.c() as the key; updates for attendees not in the
                // map are dropped without a callback.
                val attendee = meetingManager.attendees[attendeeInfo.c()]
                attendee?.apply {
                    this.signalStrength = signal
                    meetingManager.attendeeListeners.forEach { it.onSignalStrengthChanged(this) }
                }
            }
        }
    }
}
