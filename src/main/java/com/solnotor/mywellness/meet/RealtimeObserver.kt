/*
 * Receives realtime meeting callbacks from the Chime SDK and logs each one through the manager.
 * Joined, left, dropped, signal-strength and volume updates are each passed, with this observer
 * and the received array, to a job launched on the manager's mainScope. Mute and unmute events are
 * only logged.
 */
package com.solnotor.mywellness.meet

import com.amazonaws.services.chime.sdk.meetings.audiovideo.AttendeeInfo
import com.amazonaws.services.chime.sdk.meetings.audiovideo.SignalUpdate
import com.amazonaws.services.chime.sdk.meetings.audiovideo.VolumeUpdate
import com.amazonaws.services.chime.sdk.meetings.realtime.RealtimeObserver as SdkRealtimeObserver
import kotlinx.coroutines.launch

class RealtimeObserver(private val manager: MeetingManager) : SdkRealtimeObserver {

    /**
     * Muting changes are logged only. No manager state is touched and no job is launched, so
     * nothing else in this class reacts to them.
     */
    override fun onAttendeesUnmuted(attendeeInfo: Array<AttendeeInfo>) {

        manager.log("RealtimeObserver => onAttendeesUnmuted ${attendeeInfo.contentToString()}")
    }

    override fun onAttendeesDropped(attendeeInfo: Array<AttendeeInfo>) {
        manager.log("RealtimeObserver => onAttendeesDropped ${attendeeInfo.contentToString()}")
        // The job runs as a coroutine on mainScope, so this SDK callback returns without waiting
        // for it.
        manager.mainScope.launch(block = AttendeesDroppedJob(manager, this, attendeeInfo))
    }

    override fun onSignalStrengthChanged(signalUpdates: Array<SignalUpdate>) {
        manager.log("RealtimeObserver => onSignalStrengthChanged ${signalUpdates.contentToString()}")
        // Signal updates follow the same pattern: log, then launch a separate job per callback.
        manager.mainScope.launch(block = SignalStrengthJob(manager, this, signalUpdates))
    }

    override fun onAttendeesMuted(attendeeInfo: Array<AttendeeInfo>) {
        manager.log("RealtimeObserver => onAttendeesMuted ${attendeeInfo.contentToString()}")
    }

    override fun onVolumeChanged(volumeUpdates: Array<VolumeUpdate>) {
        manager.log("RealtimeObserver => onVolumeChanged ${volumeUpdates.contentToString()}")
        // Volume updates also get their own job for each callback, so rapid updates start one
        // coroutine each.
        manager.mainScope.launch(block = VolumeJob(manager, this, volumeUpdates))
    }

    override fun onAttendeesJoined(attendeeInfo: Array<AttendeeInfo>) {
        manager.log("RealtimeObserver => onAttendeesJoined ${attendeeInfo.contentToString()}")
        manager.mainScope.launch(block = AttendeesJoinedJob(manager, this, attendeeInfo))
    }

    override fun onAttendeesLeft(attendeeInfo: Array<AttendeeInfo>) {
        manager.log("RealtimeObserver => onAttendeesLeft ${attendeeInfo.contentToString()}")
        manager.mainScope.launch(block = AttendeesLeftJob(manager, this, attendeeInfo))
    }
}
