package com.solnotor.mywellness.meet

import g.b.a.a.a.a.a.h_2
import g.b.a.a.a.a.a.j_2
import g.b.a.a.a.a.d.c
import kotlinx.coroutines.launch

/**
 * Receives roster, volume and signal callbacks and forwards the ones that change state to jobs on
 * the manager's main scope, so the callback thread never touches attendee state directly.
 */
class RealtimeObserver(private val manager: MeetingManager) : c {

    /**
     * Unmute events are only logged; no job is launched, so attendee state does not change here.
     */
    override fun b(attendeeInfo: Array<g.b.a.a.a.a.a.a>) {

        MeetingManager.logTo(manager, "RealtimeObserver => onAttendeesUnmuted ${attendeeInfo.contentToString()}")
    }

    override fun c(attendeeInfo: Array<g.b.a.a.a.a.a.a>) {
        MeetingManager.logTo(manager, "RealtimeObserver => onAttendeesDropped ${attendeeInfo.contentToString()}")
        // The job runs later on the main scope, so removal may land after this callback has
        // already returned.
        manager.mainScope.launch(block = AttendeesDroppedJob(manager, this, attendeeInfo))
    }

    override fun d(signalUpdates: Array<h_2>) {
        MeetingManager.logTo(manager, "RealtimeObserver => onSignalStrengthChanged ${signalUpdates.contentToString()}")
        manager.mainScope.launch(block = SignalStrengthJob(manager, this, signalUpdates))
    }

    /**
     * Mute events are only logged, matching the unmute handler.
     */
    override fun e(attendeeInfo: Array<g.b.a.a.a.a.a.a>) {
        MeetingManager.logTo(manager, "RealtimeObserver => onAttendeesMuted ${attendeeInfo.contentToString()}")
    }

    override fun f(volumeUpdates: Array<j_2>) {
        MeetingManager.logTo(manager, "RealtimeObserver => onVolumeChanged ${volumeUpdates.contentToString()}")
        manager.mainScope.launch(block = VolumeJob(manager, this, volumeUpdates))
    }

    override fun g(attendeeInfo: Array<g.b.a.a.a.a.a.a>) {
        MeetingManager.logTo(manager, "RealtimeObserver => onAttendeesJoined ${attendeeInfo.contentToString()}")
        manager.mainScope.launch(block = AttendeesJoinedJob(manager, this, attendeeInfo))
    }

    override fun a(attendeeInfo: Array<g.b.a.a.a.a.a.a>) {
        MeetingManager.logTo(manager, "RealtimeObserver => onAttendeesLeft ${attendeeInfo.contentToString()}")
        manager.mainScope.launch(block = AttendeesLeftJob(manager, this, attendeeInfo))
    }
}
