/*
 * Exercises how MeetingManager handles realtime roster and volume events from the meeting session,
 * and how it releases its shared instance on stop. The manager comes from the static getOrCreate,
 * so one instance could outlive a test; tearDown stops the meeting and idles the looper so it is
 * dropped. The roster test registers listeners and starts the meeting. It then feeds join, volume
 * and leave events straight into the single realtime observer the manager registered, and checks
 * the listener calls in order and the attendee list left over.
 */
package com.solnotor.mywellness.meet

import android.os.Looper
import com.amazonaws.services.chime.sdk.meetings.audiovideo.AttendeeInfo
import com.amazonaws.services.chime.sdk.meetings.audiovideo.VolumeLevel
import com.amazonaws.services.chime.sdk.meetings.audiovideo.VolumeUpdate
import com.amazonaws.services.chime.sdk.meetings.session.Attendee
import com.amazonaws.services.chime.sdk.meetings.session.MediaPlacement
import com.amazonaws.services.chime.sdk.meetings.session.Meeting
import com.solnotor.mywellness.meet.data.MeetAttendee
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MeetingManagerTest {

    private val manager = MeetingManager.getOrCreate(
        RuntimeEnvironment.getApplication(),
        Meeting("ext-1", MediaPlacement("fallback", "host", "signal", "turn"), "eu-west-1", "meeting-1"),
        Attendee("att-me", "user-1#me", "token")
    )

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @After
    fun tearDown() {
        // Stopping releases the shared instance, as the last test asserts, so the next test's
        // getOrCreate builds a new one.
        manager.stopMeeting()
        idle()
    }

    @Test
    fun rosterEventsFromTheSessionKeepTheAttendeesAndTellTheListeners() {
        // With these values, staff-9#trainer is reported as Trainer, user-1#me as User and
        // someone-else as Other.
        manager.localAttendeeId = "staff-9"
        manager.localAttendeeName = "user-1"
        val events = mutableListOf<String>()
        var trainerGone = 0
        manager.addAttendeeListener(object : MeetingManager.AttendeeListenerAdapter() {
            override fun onAttendeeAdded(attendee: MeetAttendee) { events += "added ${attendee.externalId} ${attendee.type}" }
            override fun onAttendeeRemoved(attendee: MeetAttendee) { events += "removed ${attendee.externalId}" }
            override fun onAttendeeVolumeChanged(attendee: MeetAttendee) { events += "volume ${attendee.externalId} ${attendee.volumeLevel}" }
        })
        manager.addManagerListener(object : MeetingManager.ManagerListener {
            override fun onMeetingStarted(meetingId: String) {}
            override fun onMeetingStopped(meetingId: String) {}
            // Counts onAudioStarted calls. The whole sequence below must produce exactly one.
            override fun onAudioStarted() { trainerGone++ }
            override fun onVideoStarted() {}
            override fun onVideoStopped() {}
            override fun onReconnectFailed() {}
            override fun onError(message: String, code: Int) {}
        })
        manager.startMeeting()
        idle()

        // single() fails unless startMeeting registered exactly one realtime observer.
        val session = manager.audioVideo.realtimeObservers.single()
        val trainer = AttendeeInfo("a-1", "staff-9#trainer")
        val me = AttendeeInfo("a-2", "user-1#me")
        // AttendeeInfo takes the session attendee id first and the external user id second.
        // Listeners see the external id.
        session.onAttendeesJoined(arrayOf(trainer, me, AttendeeInfo("a-3", "someone-else")))
        // The volume update for a-4, which never joined, must produce no listener call.
        session.onVolumeChanged(arrayOf(VolumeUpdate(me, VolumeLevel.High), VolumeUpdate(AttendeeInfo("a-4", "unknown"), VolumeLevel.Low)))
        session.onAttendeesLeft(arrayOf(trainer))
        idle()

        // Listener calls must arrive in the same order as the events: three adds, one volume
        // change, then the removal.
        assertEquals(
            listOf(
                "added staff-9#trainer Trainer", "added user-1#me User", "added someone-else Other",
                "volume user-1#me High", "removed staff-9#trainer"
            ),
            events
        )
        assertEquals(1, trainerGone)
        // After the trainer leaves, only the user and the other attendee remain. A set is
        // compared, so their order does not matter.
        assertEquals(setOf("user-1#me", "someone-else"), manager.attendeeList.map { it.externalId }.toSet())
    }

    @Test
    fun stoppingTheMeetingDropsTheSharedManager() {
        manager.startMeeting()
        manager.stopMeeting()
        idle()
        // After stop and idle, no shared instance remains.
        assertNull(MeetingManager.currentInstance())
    }
}
