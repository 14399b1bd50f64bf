/*
 * Tests InMeetingVideoFragment against a shared MeetingManager whose local id and name are set to
 * staff-9 and u1. It covers the camera button's permission flow and the one-to-one layout once
 * roster and video tile events arrive. openScreen hosts the fragment in a bare FragmentActivity
 * and commits it synchronously. Events are fed straight into the observers held by the manager's
 * audio-video object. tearDown stops the meeting so the static instance does not carry into the
 * next test.
 */
package com.solnotor.mywellness.meet.features

import android.Manifest
import android.content.pm.PackageManager
import android.os.Looper
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.amazonaws.services.chime.sdk.meetings.audiovideo.AttendeeInfo
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.VideoPauseState
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.VideoTileState
import com.amazonaws.services.chime.sdk.meetings.session.Attendee
import com.amazonaws.services.chime.sdk.meetings.session.MediaPlacement
import com.amazonaws.services.chime.sdk.meetings.session.Meeting
import com.solnotor.mywellness.analytics.AnalyticsHelper
import com.solnotor.mywellness.meet.MeetingManager
import com.solnotor.mywellness.meet.ViewIds
import com.solnotor.mywellness.meet.features.shared.VideoCollectionTile
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class InMeetingVideoFragmentTest {

    private val manager = MeetingManager.getOrCreate(
        RuntimeEnvironment.getApplication(),
        Meeting("ext-1", MediaPlacement("fallback", "host", "signal", "turn"), "eu-west-1", "meeting-1"),
        Attendee("att-me", "u1#me", "token")
    ).apply {
        // With these values, staff-9#t below counts as the trainer and u1#me as the user.
        localAttendeeId = "staff-9"
        localAttendeeName = "u1"
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @After
    fun tearDown() {
        manager.stopMeeting()
        idle()
    }

    private fun openScreen(): Pair<FragmentActivity, InMeetingVideoFragment> {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = InMeetingVideoFragment.newInstance(false, true, 1_800_000L)
        // commitNow attaches the fragment before returning, so its view exists for the lookups
        // that follow.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        idle()
        return activity to fragment
    }

    @Test
    fun grantingTheCameraAskedForByTheCameraButtonTurnsTheCameraOn() {
        AnalyticsHelper.initialize(RuntimeEnvironment.getApplication())
        val (activity, fragment) = openScreen()

        fragment.requireView().findViewById<android.view.View>(ViewIds.cameraButton).performClick()
        // The click must request only the camera permission, and must not start local video yet.
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions.single())
        assertFalse(manager.audioVideo.localVideoStarted)

        // The permission is granted in the shadow application before the result is delivered, so a
        // check made while handling the result sees it as granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        idle()

        assertTrue(manager.audioVideo.localVideoStarted)
    }

    @Test
    fun inOneToOneTheTrainerFillsTheMainSlotAndOtherAttendeesVideoIsPaused() {
        val fragment = openScreen().second

        // Three attendees join: the trainer a-t, the local user a-me and a guest a-o.
        manager.audioVideo.realtimeObservers.single().onAttendeesJoined(
            arrayOf(AttendeeInfo("a-t", "staff-9#t"), AttendeeInfo("a-me", "u1#me"), AttendeeInfo("a-o", "guest#o"))
        )
        idle()
        manager.audioVideo.videoTileObservers.single().apply {
            // Tiles are tied to attendees by session attendee id: tile 1 belongs to a-t and tile 2
            // to a-o.
            onVideoTileAdded(VideoTileState(1, "a-t", 640, 480, VideoPauseState.Unpaused, false))
            onVideoTileAdded(VideoTileState(2, "a-o", 640, 480, VideoPauseState.Unpaused, false))
        }
        idle()

        // Of the three attendees who joined, the user is left out, so the count shows 2.
        val view = fragment.requireView()
        val trainerTile = view.findViewById<FrameLayout>(ViewIds.trainerContainer).getChildAt(0) as VideoCollectionTile
        assertEquals("staff-9#t", trainerTile.meetAttendee!!.externalId)
        // In one-to-one mode the non-trainer remote tile is paused, so the paused set is exactly
        // {2}.
        assertEquals(setOf(2), manager.audioVideo.pausedRemoteVideoTiles)
        // the user is not counted among the attendees shown
        assertEquals("2", view.findViewById<TextView>(ViewIds.attendeeCount).text.toString())
    }
}
