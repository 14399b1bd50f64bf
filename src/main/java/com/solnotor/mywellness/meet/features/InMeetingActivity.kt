/*
 * Runs the in-meeting screen for one scheduled session. It reads the session's extras into the
 * view model, loads the user profile and first shows the device management fragment. joinMeeting
 * fetches join info, builds the Chime Meeting and Attendee, configures the shared MeetingManager
 * and swaps in the video fragment. Leaving or closing the meeting goes through
 * handleMeetingStarted and exitMeeting. These stop the meeting and save a workout if enough time
 * has passed, then open the Results page of HomeActivity. The exitRequested flag and the view
 * model are the state these paths share.
 */
package com.solnotor.mywellness.meet.features

import android.Manifest
import android.os.Build
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.amazonaws.services.chime.sdk.meetings.session.Attendee
import com.amazonaws.services.chime.sdk.meetings.session.MediaPlacement
import com.amazonaws.services.chime.sdk.meetings.session.Meeting
import com.solnotor.mywellness.contextutil.ViewUtils
import com.solnotor.mywellness.contextutil.getFragment
import com.solnotor.mywellness.contextutil.getPartitionDate
import com.solnotor.mywellness.contextutil.setFragment
import com.solnotor.mywellness.meet.MeetingManager
import com.solnotor.mywellness.meet.ViewIds
import com.solnotor.mywellness.meet.features.device.DeviceManagementFragment
import com.solnotor.mywellness.sdk.android.arch.core.ResourceObserver
import com.solnotor.mywellness.sdk.android.apis.client.meet.model.JoinInfo
import com.solnotor.mywellness.southpacifichealthclub.meet.R
import com.solnotor.mywellness.utils.UserTimeTracker
import com.solnotor.mywellness.v2.data.user.local.model.UserProfileEntity
import com.solnotor.mywellness.v2.features.home.HomeActivity
import com.solnotor.mywellness.v2.features.shared.BaseActivity
import com.solnotor.mywellness.v2.features.shared.widget.MyWellnessLoadingView
import com.solnotor.mywellness.workout.model2.SaveWorkoutResponse
import java.util.Date

class InMeetingActivity : BaseActivity(), DeviceManagementFragment.Listener,
    InMeetingVideoFragment.MeetingHost {

    companion object {
        private const val CAMERA_PERMISSION = Manifest.permission.CAMERA
        /**
         * Exposes the camera permission constant to callers outside the activity.
         */
        val permission get() = CAMERA_PERMISSION
    }

    /**
     * Set on the first exitMeeting call that finds a MeetingManager, so stopMeeting and the
     * workout save run at most once even if several callbacks fire.
     */
    private var exitRequested = false
    /**
     * Scoped to this activity through ViewModelProvider, so the values copied from the intent
     * survive configuration changes.
     */
    private val meetingViewModel: InMeetingViewModel by lazy {
        ViewModelProvider(this).get(InMeetingViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_in_meeting)

        // Missing extras fall back to an empty string or zero rather than failing.
        meetingViewModel.meetingId = intent.getStringExtra("MEETING_ID") ?: ""

        meetingViewModel.sessionId = intent.getStringExtra("SESSION_ID") ?: ""

        meetingViewModel.name = intent.getStringExtra("MEETING_NAME") ?: ""

        meetingViewModel.duration = intent.getLongExtra("duration", 0L)

        meetingViewModel.eventId = intent.getStringExtra("eventId") ?: ""

        meetingViewModel.partitionDate = intent.getIntExtra("partitionDate", 0)

        // Runs only on first creation; on recreation the fragment manager restores the existing
        // fragment, and adding it again would stack a second copy in the container.
        if (savedInstanceState == null) {
            UserTimeTracker.setup(this, meetingViewModel.sessionId)

            meetingViewModel.getUserProfile(this)
                .observe(this, object : ResourceObserver<UserProfileEntity>() {
                    override fun onSuccess(data: UserProfileEntity) {
                        meetingViewModel.userProfile = data
                        val deviceManagementFragment =
                            DeviceManagementFragment.create(data.hrLastConnectedMAC)
                        // This path passes false, so it leaves the meeting through the view model
                        // and then shows results without saving a workout.
                        deviceManagementFragment.onStartMeeting = { handleMeetingStarted(false) }
                        supportFragmentManager.beginTransaction()
                            .add(
                                R.id.container,
                                deviceManagementFragment,
                                "deviceManagement"
                            )
                            .commit()
                    }
                })
        }
    }

    override fun onDestroy() {
        // Only stops a meeting if a MeetingManager instance currently exists.
        MeetingManager.currentInstance()?.scheduleStop()
        super.onDestroy()
    }

    /**
     * Empty override, so the system back press does nothing on this screen.
     */
    override fun onBackPressed() {
        // back navigation is disabled
    }

    /**
     * Fetches the join info, sets up the meeting session and shows the video fragment
     */
    override fun joinMeeting(
        cameraOn: Boolean,
        muted: Boolean,
        hrAddress: String,
        callback: (success: Boolean) -> Unit
    ) {
        meetingViewModel.getJoinInfo(this)
            .observe(this, object : ResourceObserver<JoinInfo>() {
                override fun onError(info: JoinInfo?, message: String) {
                    var errorMessage = message
                    // The server text "No free seats" is replaced by a localized message and a
                    // blank message by a generic error; any other message is shown as received.
                    if (message == "No free seats") {
                        errorMessage =
                            getString(com.solnotor.mywellness.southpacifichealthclub.R.string.join_spots_not_available)
                    } else if (message.isBlank()) {
                        errorMessage =
                            getString(com.solnotor.mywellness.southpacifichealthclub.R.string.common_error)
                    }
                    showErrorMessage(errorMessage)
                    callback(false)
                }

                override fun onSuccess(data: JoinInfo) {
                    // Each !! throws if the join response lacks its meeting, media placement or
                    // attendee section.
                    val meeting = Meeting(
                        data.meeting!!.externalMeetingId,
                        MediaPlacement(
                            data.meeting!!.mediaPlacement!!.audioFallbackUrl,
                            data.meeting!!.mediaPlacement!!.audioHostUrl,
                            data.meeting!!.mediaPlacement!!.signalingUrl,
                            data.meeting!!.mediaPlacement!!.turnControlUrl
                        ),
                        data.meeting!!.mediaRegion,
                        data.meeting!!.meetingId
                    )
                    val attendee = Attendee(
                        data.attendee!!.attendeeId,
                        data.attendee!!.externalUserId,
                        data.attendee!!.joinToken
                    )

                    // create the MeetingManager for the joined meeting
                    val meetingManager =
                        MeetingManager.getOrCreate(this@InMeetingActivity, meeting, attendee)
                    // Both fields take the session id; exitMeeting later uses userId for the save
                    // call and meetingId to derive the workout name.
                    meetingManager.userId = meetingViewModel.sessionId
                    meetingManager.meetingId = meetingViewModel.sessionId
                    meetingManager.localAttendeeId = intent.getStringExtra("staffId") ?: ""
                    meetingManager.localAttendeeName = meetingViewModel.userProfile.id
                    // An empty address means no heart-rate device was chosen, so no connection is
                    // attempted.
                    if (hrAddress.isNotEmpty()) {
                        meetingManager.connectHeartRateDevice(hrAddress)
                    }

                    // Passes false to exitMeeting, so a successful save shows the saved screen
                    // instead of going straight to results.
                    meetingManager.attendeeCountCallback = {
                        exitMeeting(false)
                    }

                    // The foreground service is started only on API 26 and later.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        startForegroundService(InMeetingService.intentFor(this@InMeetingActivity))
                    }

                    // Join the meeting
                    val videoFragment = InMeetingVideoFragment.newInstance(
                        cameraOn,
                        muted,
                        meetingViewModel.duration
                    )
                    setFragment(videoFragment, R.id.container, false)
                    callback(true)
                }
            })
    }

    /**
     * A meeting that had started is exited with a save attempt; otherwise the user only leaves it.
     */
    override fun onMeetingLeave(meetingStarted: Boolean) {
        handleMeetingStarted(meetingStarted)
    }

    /**
     * A finished meeting passes exit=false and ends on the saved screen; an unfinished one passes
     * true and goes straight to results after saving.
     */
    override fun onMeetingClosed(meetingFinished: Boolean) {
        exitMeeting(!meetingFinished)
    }

    private fun exitMeeting(exit: Boolean) {
        // With no manager there is nothing to stop or save, so results are shown at once.
        val meetingManager = MeetingManager.currentInstance() ?: run {
            showResults()
            return
        }

        if (exitRequested) return
        exitRequested = true
        meetingManager.stopMeeting()

        // Scelgo la durata con cui salvare l'allenamento, ovvero l'effettiva durata del meeting
        val duration = getMeetingDuration()
        // se la durata era inferiore a 1 minuto, non salvo l'allenamento e vado ai risultati
        if (duration < 60 * 1000) {
            showResults()
            return
        }

        // Caps the saved duration at the planned one: 1900000 elapsed against 1800000 planned
        // saves 1800000.
        val durationToSave = if (duration > meetingViewModel.duration)
            meetingViewModel.duration
        else duration

        // usiamo l'id (senza suffisso) come workoutName
        val workoutName = meetingManager.meetingId.split("_").firstOrNull()
            ?: meetingManager.meetingId
        val partitionDate = getPartitionDate(Date())
        meetingViewModel.startSession(
            this,
            meetingManager.userId,
            workoutName,
            partitionDate,
            durationToSave
        ).observe(this, object : ResourceObserver<SaveWorkoutResponse>() {
            // The loading overlay is shown only while the save request is in progress.
            override fun onLoading() {
                ViewUtils.show(findViewById<MyWellnessLoadingView>(ViewIds.loadingView))
            }

            override fun onError(data: SaveWorkoutResponse?, message: String) {
                showResults()
            }

            override fun onSuccess(data: SaveWorkoutResponse) {
                ViewUtils.hide(findViewById<MyWellnessLoadingView>(ViewIds.loadingView))
                // exit=true goes straight to results. Otherwise the saved screen is shown, and its
                // button leads to results.
                if (exit) {
                    showResults()
                } else {
                    // show "saved successfully" + back to results
                    val fragment = MeetingSavedFragment.create(data)
                    fragment.clickListener = { showResults() }
                    setFragment(fragment, R.id.container, false)
                }
            }
        })
    }

    private fun getMeetingDuration(): Long {
        // Looks up the video fragment by class and asks it for its elapsed time.
        return getFragment<InMeetingVideoFragment>(InMeetingVideoFragment::class.java)?.getElapsedTime() ?: 0L
    }

    private fun showResults() {
        HomeActivity.startPage(this, "Results")
    }

    private fun handleMeetingStarted(meetingStarted: Boolean) {
        if (meetingStarted) {
            exitMeeting(true)
        } else {
            // Results are shown whether the leave request succeeds or fails.
            meetingViewModel.leaveMeeting(this).observe(
                this,
                object : ResourceObserver<Unit>() {
                    override fun onError(data: Unit?, message: String) {
                        showResults()
                    }

                    override fun onSuccess(data: Unit) {
                        showResults()
                    }
                })
        }
    }
}
