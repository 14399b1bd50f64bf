/*
 * Applies a batch of signal strength updates under stateMutex. Each update's SignalStrength is
 * stored on the matching MeetAttendee, and attendee listeners then receive that same changed
 * object.
 */
package com.solnotor.mywellness.meet

import com.amazonaws.services.chime.sdk.meetings.audiovideo.SignalStrength
import com.amazonaws.services.chime.sdk.meetings.audiovideo.SignalUpdate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.withLock

class SignalStrengthJob(
    private val meetingManager: MeetingManager,
    realtimeObserver: RealtimeObserver,
    private val signalUpdates: Array<SignalUpdate>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        meetingManager.stateMutex.withLock {
            signalUpdates.forEach { signalUpdate: SignalUpdate ->
                val attendeeInfo = signalUpdate.attendeeInfo
                val signal: SignalStrength = signalUpdate.signalStrength
                // The lookup uses attendeeInfo.externalUserId as the key; updates for attendees not in the
                // map are dropped without a callback.
                val attendee = meetingManager.attendees[attendeeInfo.externalUserId]
                // The map entry is changed in place, so later readers of attendees see the new
                // strength. Several updates for one attendee in a batch each fire a callback, and
                // the last value stays.
                attendee?.apply {
                    this.signalStrength = signal
                    meetingManager.attendeeListeners.forEach { it.onAttendeeSignalChanged(this) }
                }
            }
        }
    }
}
