package com.solnotor.mywellness.meet.features

import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.VideoPauseState
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayout
import com.solnotor.mywellness.analytics.AnalyticsHelper
import com.solnotor.mywellness.sdk.android.arch.core.ResourceObserver
import com.solnotor.mywellness.contextutil.immersiveMode as enterImmersiveMode
import com.solnotor.mywellness.core.base.util.extensions.getDimen
import com.solnotor.mywellness.contextutil.hasPermissionArray as hasPermissions
import com.solnotor.mywellness.contextutil.hide
import com.solnotor.mywellness.contextutil.isLogEnabled
import com.solnotor.mywellness.core.android.extensions.util.log
import com.solnotor.mywellness.contextutil.logD
import com.solnotor.mywellness.core.android.extensions.util.postDelayed
import com.solnotor.mywellness.contextutil.show
import com.solnotor.mywellness.meet.MeetingManager
import com.solnotor.mywellness.meet.ViewIds
import com.solnotor.mywellness.meet.data.MeetAttendee
import com.solnotor.mywellness.meet.features.shared.VideoCollectionTile
import com.solnotor.mywellness.sdk.android.apis.client.meet.model.Attendee
import com.solnotor.mywellness.sdk.android.apis.client.meet.model.Status
import com.solnotor.mywellness.southpacifichealthclub.meet.R
import com.solnotor.mywellness.southpacifichealthclub.R as AppR
import com.solnotor.mywellness.ui.CountDownTimerView
import com.solnotor.mywellness.ui.HRView
import com.solnotor.mywellness.utils.UserTimeTracker
import com.solnotor.mywellness.v2.data.user.local.model.UserProfileEntity
import com.solnotor.mywellness.v2.features.shared.common.BaseFragment
import com.solnotor.mywellness.v2.features.training.hr.FindHRDeviceActivity
import com.solnotor.sdk.theme.widget.SolnotorImageView
import com.solnotor.sdk.theme.widget.SolnotorLinearLayout
import com.solnotor.sdk.theme.widget.SolnotorTextView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.TimeUnit

/**
 * The host activity is expected to implement MeetingHost; when it does not, the as? casts yield
 * null and the leave and close actions do nothing.
 */
class InMeetingVideoFragment : BaseFragment(
    R.layout.fragment_meeting_video
) {
    /**
     * Meeting length in milliseconds, read from the arguments in onCreate; 0 when the argument is
     * absent. It is the countdown start in onVideoStarted and, minus elapsed time, in
     * refreshMeetingStatus.
     */
    private var duration = 0L
    /**
     * Written only by muteMic, unmuteMic and state restore; toggleMic reads it to choose the
     * direction.
     */
    private var isMuted: Boolean = false
    /**
     * The camera state the user wants. onPause turns the camera off without clearing this flag, so
     * onResume can turn it back on.
     */
    private var isCameraOn: Boolean = false
    /**
     * True while tiles live in the flexbox grid, false in 1:1. Only toggleGridLayout flips it, and
     * the add, change and remove methods branch on it.
     */
    private var gridLayout = false
    /**
     * Whether the user tile is at full scale; flipped on every tap of the tile and saved across
     * recreation.
     */
    private var expanded = true
    /**
     * Read before it is flipped at the end of applyFullscreen, so the first tap (false) runs the
     * branch that sets the exit-fullscreen icon, a transparent background and zero container
     * margins.
     */
    private var fullScreen = false
    /**
     * Created in onViewCreated and bound to the view lifecycle; while it is null, getElapsedTime
     * returns 0.
     */
    private var userTimeTracker: UserTimeTracker? = null
    /**
     * A scope not tied to the fragment lifecycle, used by logEvent to write log lines off the main
     * thread.
     */
    private val ioScope: CoroutineScope = CoroutineScope(Dispatchers.IO)
    private val meetingManager: MeetingManager by lazy(MeetingManagerFactory)
    /**
     * Scoped to the activity, so the same view model instance is shared with the host activity and
     * anything else using that activity as owner.
     */
    private val meetingViewModel: InMeetingViewModel by lazy {
        ViewModelProvider(requireActivity()).get(
            InMeetingViewModel::class.java
        )
    }
    /**
     * Margin applied to the video container, the user tile and the HR view when applyFullscreen
     * switches modes.
     */
    private val marginActionContainer by lazy {
        getDimen(R.dimen.meeting_action_container_dimen)
    }

    /**
     * On grant, turns the camera on and records isCameraOn; on denial, only the analytics event is
     * sent and the camera state is left as it was.
     */
    private val requestCameraPermission =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (!isGranted) {
                AnalyticsHelper.getInstance().logEvent("liveCameraAuthorized")
            } else {
                AnalyticsHelper.getInstance().logEvent("liveCameraAuthorized")
                turnCameraOn()
                isCameraOn = true
            }
        }

    /**
     * Each callback wraps its single attendee in a list so the batch tile methods can be reused.
     * The adapter is registered in onResume and removed in onPause, so events arrive only while
     * the fragment is resumed.
     */
    private val listener = object : MeetingManager.AttendeeListenerAdapter() {
        override fun onAttendeeVideoChanged(attendee: MeetAttendee) {
            changeVideoAttendees(listOf(attendee))
            // Only trainer video pauses are reported: the event carries the pause reason, the
            // number of attendees that currently have video, and the trainer's signal strength
            // name.
            if (attendee.type == MeetAttendee.AttendeeType.Trainer) {
                if (attendee.video?.pauseState == VideoPauseState.PausedForPoorConnection || attendee.video?.pauseState == VideoPauseState.PausedByUserRequest) {
                    val poorConnection =
                        attendee.video?.pauseState == VideoPauseState.PausedForPoorConnection
                    val pausedBy =
                        if (poorConnection) "poorConnection" else "userRequest"
                    val videoConnections =
                        meetingManager.attendeeList.count { it.video != null }
                    val signalStrength = attendee.signalStrength.name
                    AnalyticsHelper.getInstance().logEventWithValues(
                        "meetingTrainerPaused",
                        mapOf(
                            "pausedBy" to pausedBy,
                            "videoConnections" to videoConnections,
                            "signalStrength" to signalStrength
                        )
                    )
                }
            }
        }

        override fun onAttendeeVideoAdded(attendee: MeetAttendee) {
            addVideoAttendees(listOf(attendee))
        }

        override fun onAttendeeVideoRemoved(attendee: MeetAttendee) {
            removeVideoAttendees(listOf(attendee))
        }

        // Leaving only refreshes the count text; the attendee's tile is taken away through
        // onAttendeeVideoRemoved.
        override fun onAttendeeRemoved(attendee: MeetAttendee) {
            logEvent("onAttendeeLeave ${attendee}")
            updateAttendeeCountText()
        }

        override fun onAttendeeAdded(attendee: MeetAttendee) {
            logEvent("onAttendeeJoin ${attendee}")
            if (!attendee.hasNickname()) {
                // Attendee details are fetched after a short delay so the server has time to list
                // the new attendee. Attendees whose details are known already are skipped.
                postDelayed(1500L, lifecycleScope) {
                    meetingViewModel.getAttendees(requireContext())
                        .observe(viewLifecycleOwner,
                            object : ResourceObserver<List<Attendee>>() {
                                override fun onSuccess(data: List<Attendee>) {
                                    // Server attendee details are merged into the manager's
                                    // attendee data, which later tile updates read from.
                                    meetingManager.populateAttendeeData(data)
                                }

                            })
                }
            }
            // The count is refreshed at once, before any delayed detail fetch has finished.
            updateAttendeeCountText()
        }

    }

    /**
     * Registered and removed alongside the attendee listener in onResume and onPause.
     */
    private val managerListener = object : MeetingManager.ManagerListener {
        // Start handling: mutes the mic, switches back to 1:1 when the grid is showing, runs the
        // countdown from the full duration and starts time tracking. The same steps run for a
        // "Started" status in refreshMeetingStatus, but with elapsed time subtracted there.
        override fun onVideoStarted() {
            logEvent("onMeetingStartedReceived")
            muteMic()
            if (gridLayout) {
                toggleGridLayout()
            }
            view?.findViewById<CountDownTimerView>(ViewIds.countDown)?.let {
                it.start(duration)
                it.show()
            }

            startUserTimeTracking()
        }

        override fun onVideoStopped() {
            logEvent("onMeetingStoppedReceived")
            closeMeeting()
        }

        override fun onAudioStarted() {
            // When audio starts, the server status is queried again so that a meeting that is
            // already started or closed is reflected on screen.
            refreshMeetingStatus(false)
        }

        override fun onReconnectFailed() {
            muteMic()
        }

        override fun onMeetingStarted(meetingId: String) {
        }

        override fun onMeetingStopped(meetingId: String) {
        }

        // The heart rate is posted with the session id and the tracked usage time, but only when
        // some time has been tracked and the tracker is enabled. The result is observed with an
        // empty observer and ignored; the HR view is shown either way.
        override fun onError(sessionId: String, heartRate: Int) {
            val usageDuration = userTimeTracker?.userTimerMills ?: 0L
            if (usageDuration > 0) {
                userTimeTracker?.let {
                    if (it.isEnabled) {
                        meetingViewModel.postHeartRate(
                            requireContext(),
                            sessionId,
                            heartRate,
                            usageDuration
                        )
                            .observe(
                                viewLifecycleOwner,
                                Observer<Any?> { }
                            )
                    }
                }
            }
            view?.findViewById<HRView>(ViewIds.hrView)?.show()
        }
    }

    /**
     * Handles the result of FindHRDeviceActivity, which the HR button launches with request code
     * 106. A missing address becomes an empty string and is ignored; any other address is
     * connected and shown.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 106) {
            val deviceAddress: String = FindHRDeviceActivity.getDeviceAddress(data) ?: ""
            if (deviceAddress.isNotEmpty()) {
                setHrAddress(deviceAddress)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        logEvent("onCreate")
        // The duration falls back to 0 when there are no arguments or no duration key.
        duration = arguments?.getLong("duration", 0) ?: 0
    }

    /**
     * Listeners are removed first, so no tile events arrive while the fragment is paused. Every
     * remote tile is then paused, the local camera is stopped and the user tile's view is unbound,
     * while isCameraOn is kept for onResume.
     */
    override fun onPause() {
        super.onPause()
        logEvent("onPause")
        meetingManager.removeAttendeeListener(listener)
        meetingManager.removeManagerListener(managerListener)
        meetingManager.attendeeList.forEach {
            it.video?.let { video ->
                if (!video.isLocalTile) {
                    meetingManager.audioVideo.pauseRemoteVideoTile(video.tileId)
                }
            }
        }
        turnCameraOff()
        findUserTile()?.let {
            it.meetAttendee?.let { attendee ->
                attendee.video?.let { video ->
                    meetingManager.audioVideo.unbindVideoView(video.tileId)
                }
            }
        }
    }

    /**
     * Mirrors onPause in reverse: listeners are registered, the meeting is started, remote tiles
     * are resumed, and tiles are rebuilt from the current attendee list in whichever layout is
     * active. The audio device is then selected, the camera is restored if wanted, and the server
     * status is checked.
     */
    override fun onResume() {
        super.onResume()
        logEvent("onResume")
        meetingManager.addAttendeeListener(listener)
        meetingManager.addManagerListener(managerListener)
        meetingManager.startMeeting()
        meetingManager.attendeeList.forEach {
            it.video?.let { video ->
                if (!video.isLocalTile) {
                    meetingManager.audioVideo.resumeRemoteVideoTile(video.tileId)
                }
            }
        }
        val list = meetingManager.attendeeList
        updateAttendeeCountText()
        // Placing the whole list again rebinds every attendee that has video into the current
        // layout after the pause unbound and paused the tiles.
        addVideoAttendees(list)

        meetingManager.selectAudioDevice()
        if (isCameraOn) {
            turnCameraOn()
        }

        refreshMeetingStatus(false)

    }

    /**
     * These keys are read back in onViewStateRestored. Duration is not saved because onCreate
     * reads it again from the arguments.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        logEvent("onSaveInstanceState")
        outState.putBoolean("expanded", expanded)
        outState.putBoolean("muted", isMuted)
        outState.putBoolean("cameraOn", isCameraOn)
        outState.putBoolean("gridLayout", gridLayout)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        logEvent("onViewCreated")
        // The tracker observes the view lifecycle, so its tracking follows the view and not the
        // fragment instance.
        userTimeTracker =
            UserTimeTracker(requireContext(), meetingViewModel.sessionId, viewLifecycleOwner.lifecycle).also {
                viewLifecycleOwner.lifecycle.addObserver(it)
            }
        view.findViewById<SolnotorImageView>(ViewIds.cameraButton).setOnClickListener {
            toggleCamera()
        }
        view.findViewById<SolnotorImageView>(ViewIds.micButton).setOnClickListener {
            toggleMic()
        }
        view.findViewById<SolnotorImageView>(ViewIds.gridButton).setOnClickListener {
            toggleGridLayout()
        }
        view.findViewById<SolnotorImageView>(ViewIds.fullscreenButton).setOnClickListener {
            applyFullscreen()
        }
        view.findViewById<SolnotorImageView>(ViewIds.hrButton).setOnClickListener {
            AnalyticsHelper.getInstance().logEvent("connectHR")
            // Request code 106 must match the check in onActivityResult, or the chosen device is
            // never connected.
            startActivityForResult(
                FindHRDeviceActivity.createIntent(requireContext()),
                106
            )
        }
        view.findViewById<SolnotorImageView>(ViewIds.endButton).setOnClickListener {
            // A confirmation dialog appears only once user time has been tracked; confirming calls
            // onMeetingLeave(true). With no tracked time the host is told to leave at once with
            // false.
            if (getElapsedTime() > 0) {
                val dialog = EndMeetingDialog()
                dialog.setOnConfirmListener {
                    (activity as? MeetingHost)?.onMeetingLeave(true)
                }
                dialog.show(childFragmentManager, EndMeetingDialog::class.java.name)
            } else {
                (activity as? MeetingHost)?.onMeetingLeave(false)
            }
        }
        view.findViewById<SolnotorLinearLayout>(ViewIds.optionsButton).setOnClickListener {
            MeetingOptionsDialog().show(childFragmentManager, MeetingOptionsDialog::class.java.name)
        }

        // Tapping the user tile animates it over 800 ms between full scale and half scale shifted
        // by (100, 150). Expanding goes to (-10, -15), not back to zero. The tile is invalidated
        // on every frame, and the flag flips as soon as the animation starts.
        view.findViewById<FrameLayout>(ViewIds.userTile).setOnClickListener {
            if (expanded) {
                it.animate()
                    .scaleX(0.5f)
                    .scaleY(0.5f)
                    .translationY(150f)
                    .translationX(100f)
                    .setDuration(800)
                    .setUpdateListener { findUserTile()?.invalidate() }
                    .start()

            } else {
                it.animate()
                    .scaleX(1.0f)
                    .scaleY(1.0f)
                    .translationY(-15f)
                    .translationX(-10f)
                    .setDuration(800)
                    .setUpdateListener { findUserTile()?.invalidate() }
                    .start()
            }
            expanded = !expanded
        }

        view.findViewById<HRView>(ViewIds.hrView).setTitle(AppR.string.hrmonitor_title)
        // With no address held by the manager, the profile's last connected HR device (when not
        // blank) is connected; otherwise the manager's address is only shown on the HR view.
        if (meetingManager.hrAddress.isBlank()) {
            meetingViewModel.getUserProfile(requireContext()).observe(viewLifecycleOwner,
                object : ResourceObserver<UserProfileEntity>() {
                    override fun onSuccess(data: UserProfileEntity) {
                        if (!data.hrLastConnectedMAC.isBlank()) {
                            setHrAddress(data.hrLastConnectedMAC)
                        }
                    }
                })
        } else
            view.findViewById<HRView>(ViewIds.hrView).setHrAddress(meetingManager.hrAddress)
        // The same LiveData gets two observers: a StatusObserver built with the root view, and one
        // that posts updateGridLayout to the view so the sizes are computed after the pending
        // layout pass.
        meetingViewModel.getFcMax(requireContext())
            .also { it.observe(viewLifecycleOwner, StatusObserver(view)) }
            .observe(viewLifecycleOwner, Observer<Any?> { view.post { updateGridLayout() } })
        // Initial camera and mic come from the arguments only on first creation; after recreation
        // onViewStateRestored applies the saved values. The 500 ms delay runs in lifecycleScope,
        // so it is cancelled if the fragment is destroyed first.
        if (savedInstanceState == null) {
            lifecycleScope.launch(Dispatchers.IO) {
                delay(500)
                withContext(Dispatchers.Main) {
                    val cameraOn = arguments?.getBoolean("cameraOn", false) ?: false
                    val muted = arguments?.getBoolean("muted", false) ?: false
                    logD("start meeting with cameraOn $cameraOn, muted $muted, duration $duration")
                    // A false camera argument leaves the camera untouched, while the mic is set
                    // explicitly in both cases.
                    if (cameraOn) {
                        isCameraOn = cameraOn
                        turnCameraOn()
                    }
                    if (muted) {
                        muteMic()
                    } else {
                        unmuteMic()
                    }
                }
            }
        }

    }

    /**
     * Nothing is logged when the fragment has no context or logging is disabled for it.
     */
    private fun logEvent(message: String) {
        if (context?.isLogEnabled() == true) {
            ioScope.launch {
                logD(message)
            }
        }
    }

    /**
     * Restores state only when a bundle exists and the view is present. The camera is turned on or
     * off, the tile collapse is replayed, and the grid is re-entered.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        savedInstanceState?.let {
            logEvent("onViewStateRestored")
            view?.let { view ->
                isCameraOn = it.getBoolean("cameraOn")
                if (isCameraOn) {
                    turnCameraOn()
                } else {
                    turnCameraOff()
                }
                // Only the mic button icon is set here; realtimeLocalMute or realtimeLocalUnmute
                // is not called in this method.
                isMuted = it.getBoolean("muted")
                if (isMuted) {
                    view.findViewById<SolnotorImageView>(ViewIds.micButton)
                        .setImageResource(R.drawable.ic_meet_mic_off)
                } else {
                    view.findViewById<SolnotorImageView>(ViewIds.micButton)
                        .setImageResource(R.drawable.ic_meet_mic_on)
                }
                expanded = it.getBoolean("expanded")
                // Only the collapsed state needs an animation, because a new view starts at full
                // scale; this replay has no update listener.
                if (!expanded) {
                    findUserTile()?.animate()
                        ?.scaleX(0.5f)
                        ?.scaleY(0.5f)
                        ?.translationY(150f)
                        ?.translationX(100f)
                        ?.setDuration(800)
                        ?.start()
                }
                // Calling toggleGridLayout from the 1:1 state moves the tiles into the grid and
                // sets gridLayout to true.
                if (it.getBoolean("gridLayout")) {
                    toggleGridLayout()
                }
            }
        }
    }

    /**
     * The manager connects first; the HR view lookup is skipped when the view is gone.
     */
    private fun setHrAddress(hrAddress: String) {
        meetingManager.connectHeartRateDevice(hrAddress)
        this.view?.findViewById<HRView>(ViewIds.hrView)?.setHrAddress(hrAddress)
    }

    /**
     * Queries the meeting status. For "Started", the countdown runs from duration minus elapsed
     * time: with duration 3,600,000 ms and secondsFromStart 600, it starts at 3,600,000 - 600,000
     * = 3,000,000 ms. "Closed" hands off to closeMeeting, and any other status is ignored.
     */
    private fun refreshMeetingStatus(fromSocket: Boolean = false) {
        context?.let {
            meetingViewModel.getStatus(it)
                .observe(viewLifecycleOwner,
                    object : ResourceObserver<Status>() {
                        override fun onSuccess(data: Status) {
                            when (data.status) {
                                "Started" -> {
                                    muteMic()
                                    if (gridLayout) {
                                        toggleGridLayout()
                                    }
                                    view?.findViewById<CountDownTimerView>(ViewIds.countDown)?.let {
                                        it.start(
                                            duration - TimeUnit.MILLISECONDS.convert(
                                                data.secondsFromStart.toLong(),
                                                TimeUnit.SECONDS
                                            )
                                        )
                                        it.show()
                                    }

                                    startUserTimeTracking()
                                }
                                "Closed" -> {
                                    closeMeeting()
                                }
                            }
                        }

                    })
        }
    }

    /**
     * Elapsed time is the tracker's accumulated user time in milliseconds, or 0 before the tracker
     * exists. It decides whether leaving shows a dialog and what closeMeeting reports.
     */
    fun getElapsedTime(): Long {
        return userTimeTracker?.userTimerMills ?: 0L
    }

    /**
     * Sizes every grid tile from the grid's current width and height and the number of children,
     * and returns early for an empty grid. In portrait, one or two tiles stack in a column, and
     * more tiles wrap in rows two wide.
     */
    internal fun updateGridLayout() {
        val grid: FlexboxLayout? =
            view?.findViewById<FlexboxLayout>(ViewIds.grid)
        grid?.let {
            val isLandscape =
                resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
            val childCount = grid.childCount
            if (childCount == 0) {
                return
            }
            if (!isLandscape) {
                grid.flexDirection =
                    if (childCount <= 2) FlexDirection.COLUMN else FlexDirection.ROW
            } else {
                grid.flexDirection = FlexDirection.ROW
            }
            // Landscape width examples: 1 tile takes the full width, 2 take half, 5 take width/3
            // since (5+1)/2 = 3, and 6 take width/3. Portrait gives width/2 for more than two
            // tiles, otherwise the full width.
            val columnWidth = when {
                isLandscape -> when {
                    childCount == 1 -> grid.width

                    childCount == 2 -> grid.width / 2

                    childCount % 2 == 1 -> grid.width / ((childCount + 1) / 2)

                    else -> grid.width / (childCount / 2)
                }

                else -> grid.width / if (childCount > 2) 2 else 1
            }
            // Height mirrors the width rule with the axes swapped. In portrait, 5 tiles get
            // height/3 and 4 tiles get height/2; in landscape, tiles get half height above two
            // tiles and full height otherwise.
            val columnHeight  = when {
                isLandscape -> grid.height / if (childCount > 2) 2 else 1

                childCount == 1 -> grid.height

                childCount == 2 -> grid.height / 2

                childCount % 2 == 1 -> grid.height / ((childCount + 1) / 2)

                else -> grid.height / (childCount / 2)
            }
            // Only VideoCollectionTile children are resized; any other child keeps its own size.
            for (i in 0..childCount) {
                val view = grid.getChildAt(i)
                if (view is VideoCollectionTile) {
                    val layoutParams = view.layoutParams as FlexboxLayout.LayoutParams
                    layoutParams.width = columnWidth
                    layoutParams.height = columnHeight
                    view.layoutParams = layoutParams
                }
            }
        }
    }

    /**
     * Used for the trainer slot in 1:1, including the placeholder built from the local attendee.
     */
    private fun createAttendeeTile(trainer: MeetAttendee): VideoCollectionTile {
        return VideoCollectionTile(requireContext()).apply {
            setData(trainer)
        }
    }

    /**
     * Searches only the 1:1 trainer container, so it returns null once the trainer tile has moved
     * into the grid.
     */
    private fun findTrainerTile(): VideoCollectionTile? {
        view?.findViewById<FrameLayout>(ViewIds.trainerContainer)?.children?.forEach {
            if (it is VideoCollectionTile && it.meetAttendee?.type == MeetAttendee.AttendeeType.Trainer) return it
        }
        return null
    }

    /**
     * Searches only the 1:1 user tile container; in grid mode the user tile lives in the grid and
     * this returns null.
     */
    internal fun findUserTile(): VideoCollectionTile? {
        view?.findViewById<FrameLayout>(ViewIds.userTile)?.children?.forEach {
            if (it is VideoCollectionTile && it.meetAttendee?.type == MeetAttendee.AttendeeType.User) return it
        }
        return null
    }

    private fun toggleMic() {
        if (isMuted) {
            AnalyticsHelper.getInstance().logEvent("enableMic")
            unmuteMic()
        } else {
            AnalyticsHelper.getInstance().logEvent("disableMic")
            muteMic()
        }
    }

    /**
     * Turning off leaves cameraOn false. Turning on without permission launches the request and
     * returns early, leaving the state to the launcher callback. With permission, isCameraOn takes
     * turnCameraOn's result, which is false when there is no capacity.
     */
    private fun toggleCamera() {
        var cameraOn = false
        if (isCameraOn) {
            AnalyticsHelper.getInstance().logEvent("disableCamera")
            turnCameraOff()
        } else {
            if (!requireContext().hasPermissions(arrayOf(InMeetingActivity.permission))) {
                requestCameraPermission.launch(InMeetingActivity.permission)
                return
            }
            AnalyticsHelper.getInstance().logEvent("enableCamera")
            cameraOn = turnCameraOn()
        }
        isCameraOn = cameraOn
    }

    private fun muteMic() {
        // The mute goes to the session first; the button icon and flag follow, and the icon step
        // is skipped when there is no view.
        meetingManager.audioVideo.realtimeLocalMute()
        view?.findViewById<SolnotorImageView>(ViewIds.micButton)
            ?.setImageResource(R.drawable.ic_meet_mic_off)
        isMuted = true
    }

    /**
     * Local video starts only when the manager reports capacity. Otherwise a toast is shown, the
     * camera icon is left unchanged and false is returned, so callers can keep isCameraOn false.
     */
    private fun turnCameraOn(): Boolean {
        var reserved = false
        val hasCapacity = meetingManager.hasCapacity
        if (hasCapacity) {
            meetingManager.audioVideo.startLocalVideo()
            view?.findViewById<SolnotorImageView>(ViewIds.cameraButton)
                ?.setImageResource(R.drawable.ic_meet_camera_on)
            reserved = true
        } else {
            Toast.makeText(requireContext(), AppR.string.live_streaming_full_video_user, Toast.LENGTH_SHORT)
                .show()
        }
        return reserved
    }

    private fun startUserTimeTracking() {
        userTimeTracker?.startTracking(true)
    }

    /**
     * Does not touch isCameraOn; each caller decides whether the wanted camera state changes.
     */
    private fun turnCameraOff() {
        meetingManager.audioVideo.stopLocalVideo()
        view?.findViewById<SolnotorImageView>(ViewIds.cameraButton)
            ?.setImageResource(R.drawable.ic_meet_camera_off)
    }

    /**
     * Immersive mode is entered on every tap. With the flag true, the root turns black, the video
     * container gets marginActionContainer at the end (landscape) or bottom (portrait), and the
     * user tile and portrait HR view take their end margin as bottom margin. With the flag false,
     * the root is transparent, container margins are 0, and those views get marginActionContainer
     * as bottom margin.
     */
    private fun applyFullscreen() {
        requireActivity().enterImmersiveMode()
        val isLandscape =
            resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        if (fullScreen) {
            AnalyticsHelper.getInstance().logEvent("enableFullscreen")
            view?.run {
                findViewById<SolnotorImageView>(ViewIds.fullscreenButton)
                    .setImageResource(R.drawable.ic_meet_fullscreen)
                findViewById<SolnotorLinearLayout>(ViewIds.root)
                    .setBackgroundColor(Color.BLACK)
                val fr = findViewById<RelativeLayout>(ViewIds.videoContainer)
                val param = fr.layoutParams as RelativeLayout.LayoutParams
                if (isLandscape) {
                    param.marginEnd = marginActionContainer
                } else {
                    param.bottomMargin = marginActionContainer
                }
                fr.layoutParams = param
                findViewById<FrameLayout>(ViewIds.userTile)?.let {
                    val params = it.layoutParams as FrameLayout.LayoutParams
                    params.bottomMargin = params.marginEnd
                    it.layoutParams = params
                }
                if (!isLandscape) {
                    findViewById<HRView>(ViewIds.hrView)?.let {
                        val params = it.layoutParams as FrameLayout.LayoutParams
                        params.bottomMargin = params.marginEnd
                        it.layoutParams = params
                    }
                }
            }
        } else {
            AnalyticsHelper.getInstance().logEvent("disableFullscreen")
            view?.run {
                findViewById<SolnotorImageView>(ViewIds.fullscreenButton)
                    .setImageResource(R.drawable.ic_meet_exit_fullscreen)
                findViewById<SolnotorLinearLayout>(ViewIds.root)
                    .setBackgroundColor(Color.TRANSPARENT)
                val fr = findViewById<RelativeLayout>(ViewIds.videoContainer)
                val param = fr.layoutParams as RelativeLayout.LayoutParams
                if (isLandscape) {
                    param.marginEnd = 0
                } else {
                    param.bottomMargin = 0
                }
                fr.layoutParams = param
                findViewById<FrameLayout>(ViewIds.userTile)?.let {
                    val params = it.layoutParams as FrameLayout.LayoutParams
                    params.bottomMargin = marginActionContainer
                    it.layoutParams = params
                }
                if (!isLandscape) {
                findViewById<HRView>(ViewIds.hrView)?.let {
                    val params = it.layoutParams as FrameLayout.LayoutParams
                    params.bottomMargin = marginActionContainer
                    it.layoutParams = params
                }
                }
            }
        }
        if (gridLayout) {
            // re-measure the grid tiles once the new layout is applied
            Handler(Looper.getMainLooper()).postDelayed({ updateGridLayout() }, 300)
        }
        fullScreen = !fullScreen
    }

    /**
     * Grid to 1:1 collects the trainer and user tiles and pauses remote video for Other tiles. It
     * then clears both containers and puts the trainer tile back, or a tile for the local attendee
     * if there is none, followed by the user tile. 1:1 to grid moves the trainer tile (order 1)
     * and user tile (order 2) into the grid, and Other attendees are added after the flag flips.
     */
    private fun toggleGridLayout() {
        view?.let {
            if (gridLayout) {
                logEvent("move from grid to 1:1")
                AnalyticsHelper.getInstance().logEvent("disableGrid")
                var trainerTile: View? = null
                var userTile: View? = null
                it.findViewById<FlexboxLayout>(ViewIds.grid).children.forEach { view ->
                    if (view is VideoCollectionTile) {
                        val attendee = view.meetAttendee
                        if (attendee != null) {
                            when (attendee.type) {
                                MeetAttendee.AttendeeType.Other -> {
                                    attendee.video?.let { video ->
                                        meetingManager.audioVideo
                                            .pauseRemoteVideoTile(video.tileId)
                                    }
                                }

                                MeetAttendee.AttendeeType.Trainer -> {
                                    trainerTile = view
                                }

                                MeetAttendee.AttendeeType.User -> {
                                    userTile = view
                                }

                                else -> Unit
                            }
                        }
                    }
                }
                // The tiles must be detached from the grid before they are added elsewhere,
                // because an Android view with a parent cannot be added to another parent.
                it.findViewById<FlexboxLayout>(ViewIds.grid).removeAllViews()
                it.findViewById<FrameLayout>(ViewIds.trainerContainer).removeAllViews()

                // When no trainer tile was in the grid, a tile for the local attendee fills the
                // trainer container instead.
                trainerTile?.let { f ->
                    it.findViewById<FrameLayout>(ViewIds.trainerContainer).addView(
                        f,
                        FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                    )
                } ?: meetingManager.localAttendee?.let { attendee ->
                    it.findViewById<FrameLayout>(ViewIds.trainerContainer)
                        .addView(createAttendeeTile(attendee), FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        ))
                }

                userTile?.let { f ->
                    it.findViewById<FrameLayout>(ViewIds.userTile).addView(
                        f,
                        FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                    )
                }
                it.findViewById<FlexboxLayout>(ViewIds.grid).hide()
                it.findViewById<SolnotorImageView>(ViewIds.gridButton)
                    .setImageResource(R.drawable.ic_meet_screen_type)
            } else {
                logEvent("move from 1:1 to grid")
                AnalyticsHelper.getInstance().logEvent("enableGrid")
                // The tile is removed from its container before addView for the same one-parent
                // reason; flexGrow 1 lets it fill the free space.
                findTrainerTile()?.let { trainerTile ->
                    it.findViewById<FrameLayout>(ViewIds.trainerContainer).removeView(trainerTile)
                    val layoutParams = FlexboxLayout.LayoutParams(
                        FlexboxLayout.LayoutParams.WRAP_CONTENT,
                        FlexboxLayout.LayoutParams.WRAP_CONTENT
                    )
                    layoutParams.flexGrow = 1.0f
                    layoutParams.order = 1
                    it.findViewById<FlexboxLayout>(ViewIds.grid)
                        .addView(trainerTile, layoutParams)
                }
                findUserTile()?.let { userTile ->
                    it.findViewById<FrameLayout>(ViewIds.userTile).removeView(userTile)
                    val layoutParams = FlexboxLayout.LayoutParams(
                        FlexboxLayout.LayoutParams.WRAP_CONTENT,
                        FlexboxLayout.LayoutParams.WRAP_CONTENT
                    )
                    layoutParams.flexGrow = 1.0f
                    layoutParams.order = 2
                    it.findViewById<FlexboxLayout>(ViewIds.grid)
                        .addView(userTile, layoutParams)
                }

                it.findViewById<FlexboxLayout>(ViewIds.grid).show()
                it.findViewById<SolnotorImageView>(ViewIds.gridButton)
                    .setImageResource(R.drawable.ic_meet_screen_type_grid)
            }
            gridLayout = !gridLayout
            if (gridLayout) {
                // After entering the grid, all attendees are run through addVideoAttendees:
                // existing tiles are updated, and the rest are added up to the 8-tile cap.
                addVideoAttendees(meetingManager.attendeeList)
            }
        }
    }

    private fun unmuteMic() {
        meetingManager.audioVideo.realtimeLocalUnmute()
        view?.findViewById<SolnotorImageView>(ViewIds.micButton)
            ?.setImageResource(R.drawable.ic_meet_mic_on)
        isMuted = false
    }

    private fun updateAttendeeCountText() {
        // The list size minus one is shown, so 5 entries display "4".
        view?.findViewById<SolnotorTextView>(ViewIds.attendeeCount)?.text =
            (meetingManager.attendeeList.size - 1).toString()

    }

    /**
     * Order 1, 2 and 3 place the trainer first, the user second and Others after them in the grid.
     * The video!! calls require an attendee with video; the only caller checks this first.
     */
    private fun addAttendeeTile(attendee: MeetAttendee) {
        val layoutParams = FlexboxLayout.LayoutParams(
            FlexboxLayout.LayoutParams.WRAP_CONTENT,
            FlexboxLayout.LayoutParams.WRAP_CONTENT
        )
        layoutParams.flexGrow = 1.0f
        layoutParams.order = when (attendee.type) {
            MeetAttendee.AttendeeType.Trainer -> 1
            MeetAttendee.AttendeeType.User -> 2
            MeetAttendee.AttendeeType.Other -> 3
        }
        // A tile paused by user request is resumed here so the newly added grid tile shows video.
        if (attendee.video!!.pauseState == VideoPauseState.PausedByUserRequest) {
            logEvent("$attendee is visible but is PausedByUserRequest, request to resume")
            meetingManager.audioVideo
                .resumeRemoteVideoTile(attendee.video!!.tileId)
        }
        view?.findViewById<FlexboxLayout>(ViewIds.grid)
            ?.addView(
                VideoCollectionTile(requireContext()).apply {
                    setData(attendee)
                }, layoutParams
            )
    }

    @Synchronized
    private fun addVideoAttendees(attendees: List<MeetAttendee>) {
        view?.let { view ->
            logEvent("addVideoAttendee $attendees")
            // In 1:1, attendees without video are skipped. A user or trainer replaces the whole
            // content of its container, and Other attendees have no slot, so their remote video is
            // paused.
            if (!gridLayout) {
                attendees.forEach { attendee ->
                    attendee.video?.let { video ->
                        when (attendee.type) {
                            MeetAttendee.AttendeeType.User -> {
                                val tile =
                                    view.findViewById<FrameLayout>(ViewIds.userTile)
                                tile.removeAllViews()
                                tile.addView(
                                    VideoCollectionTile(requireContext()).apply {
                                        setData(attendee) }, FrameLayout.LayoutParams(
                                            FrameLayout.LayoutParams.MATCH_PARENT,
                                            FrameLayout.LayoutParams.MATCH_PARENT
                                        )
                                )

                            }

                            MeetAttendee.AttendeeType.Trainer -> {
                                val container =
                                    view.findViewById<FrameLayout>(ViewIds.trainerContainer)
                                container.removeAllViews()
                                container.addView(
                                    VideoCollectionTile(requireContext()).apply {
                                        setData(attendee)
                                    }, FrameLayout.LayoutParams(
                                        FrameLayout.LayoutParams.MATCH_PARENT,
                                        FrameLayout.LayoutParams.MATCH_PARENT
                                    )
                                )
                                // refresh the trainer tile once it has been laid out
                                Handler(Looper.getMainLooper()).postDelayed({
                                    (view.findViewById<FrameLayout>(ViewIds.trainerContainer)
                                        .getChildAt(0) as? VideoCollectionTile)?.updateAttendee(attendee)
                                }, 300)
                            }

                            else -> {
                                logEvent("device is in 1:1 and attendee is other so pause remote video tile $attendee")
                                meetingManager.audioVideo
                                    .pauseRemoteVideoTile(video.tileId)
                            }
                        }
                    }
                }
            } else {
                // In grid mode, an attendee that already has a tile (matched by attendeeId) is
                // updated. A new one is added while the grid holds fewer than 8 children.
                attendees.forEach { attendee ->
                    val videoTiles = attendee.video
                    if (videoTiles != null) {
                        val tile =
                            view.findViewById<FlexboxLayout>(ViewIds.grid).children
                                .find { it is VideoCollectionTile && it.meetAttendee?.attendeeId == attendee.attendeeId } as? VideoCollectionTile
                        if (tile != null) {
                            tile.updateAttendee(attendee)
                        } else {
                            if (view.findViewById<FlexboxLayout>(ViewIds.grid).childCount < 8) {
                                addAttendeeTile(attendee)
                            } else {
                                // At 8 tiles, an Other attendee is paused. A trainer or user
                                // replaces the first Other tile, whose video is paused; when no
                                // Other tile exists, nothing is added.
                                if (attendee.type == MeetAttendee.AttendeeType.Other) {
                                    logEvent("device is in grid but ui has 8 tile and this is other so pause remote video tile $attendee")
                                    meetingManager.audioVideo
                                        .pauseRemoteVideoTile(videoTiles.tileId)
                                } else {
                                    // replace the tile of an "Other" attendee with this one
                                    view.findViewById<FlexboxLayout>(ViewIds.grid).children.find {
                                        it is VideoCollectionTile && it.meetAttendee?.type == MeetAttendee.AttendeeType.Other
                                    }?.let { videoView ->
                                        (videoView as VideoCollectionTile).meetAttendee?.video?.let { video ->
                                            meetingManager.audioVideo.pauseRemoteVideoTile(video.tileId)
                                        }
                                        view.findViewById<FlexboxLayout>(ViewIds.grid)
                                            .removeView(videoView)
                                        addAttendeeTile(attendee)
                                    }
                                }
                            }
                        }
                    }
                }
                // Resized after every batch, since the child count may have changed.
                updateGridLayout()
            }
        }
    }

    /**
     * In 1:1, only the trainer and user tiles are updated and Other attendees are ignored; in grid
     * mode, every tile with a matching attendeeId is updated and the grid is resized.
     */
    @Synchronized
    private fun changeVideoAttendees(attendees: List<MeetAttendee>) {
        view?.let { view ->
            logEvent("changeVideoAttendee $attendees")
            if (!gridLayout) {
                attendees.forEach { attendee ->
                    when (attendee.type) {
                        MeetAttendee.AttendeeType.Trainer -> {
                            findTrainerTile()?.updateAttendee(attendee)
                        }

                        MeetAttendee.AttendeeType.User -> {
                            findUserTile()?.updateAttendee(attendee)
                        }
                        else -> Unit
                    }
                }
            } else {
                attendees.forEach { attendee ->
                    for (i in 0..view.findViewById<FlexboxLayout>(ViewIds.grid).childCount) {
                        val childView = view.findViewById<FlexboxLayout>(ViewIds.grid).getChildAt(i)
                        if (childView is VideoCollectionTile) {
                            if (childView.meetAttendee?.attendeeId == attendee.attendeeId) {
                                childView.updateAttendee(attendee)
                            }
                        }
                    }
                }
                updateGridLayout()
            }
        }
    }

    /**
     * In grid mode, each matching tile is removed by attendeeId. In 1:1, the trainer's tile is
     * replaced by a new tile for the same attendee, so the container is not left empty, and the
     * user tile is removed.
     */
    @Synchronized
    private fun removeVideoAttendees(attendees: List<MeetAttendee>) {
        view?.let { view ->
            logEvent("removeVideoAttendee $attendees")
            if (gridLayout) {
                attendees.forEach { attendee ->
                    view.findViewById<FlexboxLayout>(ViewIds.grid).children.find {
                        it is VideoCollectionTile && it.meetAttendee?.attendeeId == attendee.attendeeId
                    }?.let {
                        view.findViewById<FlexboxLayout>(ViewIds.grid).removeView(it)
                    }
                }
                // Matches the 8-tile cap in addVideoAttendees: when the grid drops below it while
                // at least 8 attendees have video, the full list is run through addVideoAttendees
                // to refill the free slots.
                val minsize = 8
                if (view.findViewById<FlexboxLayout>(ViewIds.grid).childCount < minsize) {
                    val availableAttendees =
                        meetingManager.attendeeList.count { it.video != null }
                    if (availableAttendees >= minsize) {
                        addVideoAttendees(meetingManager.attendeeList)
                    } else {
                        updateGridLayout()
                    }
                } else {
                    updateGridLayout()
                }
            } else {
                attendees.forEach { attendee ->
                    when (attendee.type) {
                        MeetAttendee.AttendeeType.Trainer -> {
                            findTrainerTile()?.let {
                                (it.parent as ViewGroup).removeView(it)
                            }
                            view.findViewById<FrameLayout>(ViewIds.trainerContainer)
                                .addView(
                                    createAttendeeTile(attendee),
                                    FrameLayout.LayoutParams(
                                        FrameLayout.LayoutParams.MATCH_PARENT,
                                        FrameLayout.LayoutParams.MATCH_PARENT
                                    )
                                )
                        }
                        MeetAttendee.AttendeeType.User -> {
                            findUserTile()?.let {
                                (it.parent as ViewGroup).removeView(it)
                            }
                        }
                        else -> Unit
                    }
                }
            }
        }
    }

    private fun closeMeeting() {
        // The host is told whether the meeting had started, judged by whether any user time was
        // tracked.
        log("InMeetingVideoFragment", 3, "closeMeeting")
        (activity as? MeetingHost)?.onMeetingClosed(getElapsedTime() > 0)
    }

    /**
     * Implemented by the host activity: onMeetingClosed reports whether time was tracked, and
     * onMeetingLeave says whether a confirmation was involved.
     */
    interface MeetingHost {
        fun onMeetingClosed(wasStarted: Boolean)
        fun onMeetingLeave(openDialog: Boolean)
    }

    companion object {

        /**
         * The "duration" key is read in onCreate, and "cameraOn" and "muted" are read on first
         * view creation in onViewCreated.
         */
        fun newInstance(cameraOn: Boolean, muted: Boolean, duration: Long) =
            InMeetingVideoFragment().apply {
                arguments = bundleOf(
                    "cameraOn" to cameraOn,
                    "muted" to muted,
                    "duration" to duration
                )
            }
    }
}
