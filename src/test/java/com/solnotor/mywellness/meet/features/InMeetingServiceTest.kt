/*
 * Checks that InMeetingService stays in the foreground while a MeetingManager instance exists and
 * stops itself once the meeting stops, or at once when there is none. The service is built and
 * started through Robolectric with the intent from intentFor. The main looper is idled so posted
 * work runs before each check.
 */
package com.solnotor.mywellness.meet.features

import android.os.Looper
import com.amazonaws.services.chime.sdk.meetings.session.Attendee
import com.amazonaws.services.chime.sdk.meetings.session.MediaPlacement
import com.amazonaws.services.chime.sdk.meetings.session.Meeting
import com.solnotor.mywellness.meet.MeetingManager
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class InMeetingServiceTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun keepsTheMeetingInTheForegroundUntilTheMeetingStops() {
        val app = RuntimeEnvironment.getApplication()
        val manager = MeetingManager.getOrCreate(
            app,
            Meeting("ext-1", MediaPlacement("fallback", "host", "signal", "turn"), "eu-west-1", "meeting-1"),
            Attendee("att-me", "user-1#me", "token")
        )
        val service = Robolectric.buildService(InMeetingService::class.java, InMeetingService.intentFor(app))
            .create().startCommand(0, 1).get()
        idle()
        // A foreground notification and a service not yet stopped show that it is holding the
        // meeting.
        assertNotNull(shadowOf(service).lastForegroundNotification)
        assertFalse(shadowOf(service).isStoppedBySelf)

        // Stopping the shared meeting is what must make the service stop itself.
        manager.stopMeeting()
        idle()
        assertTrue(shadowOf(service).isStoppedBySelf)
    }

    @Test
    fun stopsAtOnceWhenThereIsNoMeeting() {
        // The manager is static and may remain from an earlier test, so any leftover meeting is
        // stopped first.
        MeetingManager.currentInstance()?.stopMeeting()
        val app = RuntimeEnvironment.getApplication()
        val service = Robolectric.buildService(InMeetingService::class.java, InMeetingService.intentFor(app))
            .create().startCommand(0, 1).get()
        assertTrue(shadowOf(service).isStoppedBySelf)
    }
}
