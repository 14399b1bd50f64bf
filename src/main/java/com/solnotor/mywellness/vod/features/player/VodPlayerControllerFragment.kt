/*
 * Draws the playback controls over the video: elapsed and remaining time, a progress bar, pause
 * and 10-second skip buttons for a vod, a live layout for an event, a heart-rate view and a
 * resume-or-end overlay. It holds no player. The host sets four callbacks, then calls
 * startPlayback, then updateCurrentTime each second, then endPlayback. This fragment reports
 * seeks, pause changes, the start and the end back through those callbacks. The started and paused
 * flags gate what taps do, and one Handler hides the controls and toolbar after 10 seconds without
 * interaction.
 */
package com.solnotor.mywellness.vod.features.player

import android.bluetooth.BluetoothDevice
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.SeekBar
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import com.solnotor.mywellness.resources.ResourceIds
import com.solnotor.mywellness.southpacifichealthclub.vod.R
import com.solnotor.mywellness.ui.ElapsedTimerView
import com.solnotor.mywellness.ui.HRView
import com.solnotor.mywellness.contextutil.ViewUtils
import com.solnotor.mywellness.v2.features.shared.autoCleared
import com.solnotor.mywellness.v2.features.shared.common.BaseFragment
import com.solnotor.sdk.theme.widget.SolnotorButton
import com.solnotor.sdk.theme.widget.SolnotorImageView
import com.solnotor.sdk.theme.widget.SolnotorLinearLayout
import com.solnotor.sdk.theme.widget.SolnotorRelativeLayout
import com.solnotor.sdk.theme.widget.SolnotorTextView
import app.heartrate.devices.HrDeviceListener
import app.heartrate.devices.HrMonitor
import java.util.Date
import java.util.concurrent.TimeUnit

class VodPlayerControllerFragment : BaseFragment(R.layout.fragment_vod_player_controller) {

    /**
     * The vod's length in milliseconds, used as the bar's max and for the remaining time. It stays
     * 0 until startPlayback or a Duration category sets it.
     */
    private var totalDurationMills: Long = 0L
    /**
     * The last position the host reported, in milliseconds. pauseVideo reads it to decide between
     * ending and pausing.
     */
    var currentMill: Long = 0L
        private set
    private var started: Boolean = false
    /**
     * Tracks whether the host has been asked to pause. togglePause, pauseVideo, close_resume and
     * onPause all write it.
     */
    var paused: Boolean = false
    private var toggleDisabled: Boolean = false
    /**
     * These callbacks are held through autoClearedFragment rather than as plain fields.
     */
    var onUserChangeVideoPosition: ((Long) -> Unit)? by autoCleared()
    /**
     * Called when startPlayback runs, so the host can clear its loading state.
     */
    var onStart: (() -> Unit)? by autoCleared()
    /**
     * fromPlayer is true when the host reports that the video ended, and false when the user ends
     * the session.
     */
    var onEnd: ((fromPlayer: Boolean) -> Unit)? by autoCleared()
    /**
     * Receives the new paused state, true meaning pause.
     */
    var toggleVideoPause: ((paused: Boolean) -> Unit)? by autoCleared()

    private val viewModel by lazy {
        ViewModelProvider(requireActivity()).get(VodPlayerViewModel::class.java)
    }

    /**
     * Added in onResume and removed in onPause, so it only reacts while the controls are on
     * screen.
     */
    private val hrListener = object : HrDeviceListener {

        override fun onDeviceDisconnected(device: BluetoothDevice) {
            // Only the view is hidden. Its hrAddress stays as it was.
            view?.findViewById<HRView>(ResourceIds.hr_view)?.let { ViewUtils.hide(it) }
        }

        override fun onDeviceConnected(device: BluetoothDevice) {
            // Shows the heart-rate view and binds it to the device that connected, replacing any
            // earlier address.
            bindHrAddress(device.address)
        }

        override fun onDeviceFound(device: BluetoothDevice, rssi: Int) {
            val hrAddress = view?.findViewById<HRView>(ResourceIds.hr_view)?.hrAddress
            // Only the first reporting device is bound to the view
            if (hrAddress.isNullOrBlank()) {
                view?.findViewById<HRView>(ResourceIds.hr_view)?.hrAddress = device.address
            }
        }
    }

    /**
     * Fills the title with name and the subtitle with the trainer's name. It then walks the played
     * item's categories in order to extend the subtitle and seed the length.
     */
    private fun bindProgramInfo(name: String, date: Date?) {
        view?.findViewById<SolnotorTextView>(ResourceIds.subtitle_view)?.text = viewModel.info().name
        view?.findViewById<SolnotorTextView>(ResourceIds.title_view)?.text = name
        viewModel.getCategories().forEach {
            when (it.type) {
                "ProgramType" -> {
                    // Example: trainer name T with ProgramType categories Yoga and Core leaves the
                    // subtitle as "T · Yoga · Core".
                    var v = view?.findViewById<SolnotorTextView>(ResourceIds.subtitle_view)?.text?.toString() ?: ""
                    // The program subtitle is shown first, and each ProgramType name is appended
                    // with " · ". With a blank subtitle the first name stands alone.
                    if (v.isBlank()) {
                        v = it.name
                    } else {
                        v += " · " + it.name
                    }
                    view?.findViewById<SolnotorTextView>(ResourceIds.subtitle_view)?.text = v
                }
                "Duration" -> {
                    if (viewModel.vod != null) {
                        // Duration categories carry whole minutes as text. They only seed the
                        // total when none is set yet, so a positive length passed to startPlayback
                        // is never overwritten. Non-numeric text yields 0.
                        if (totalDurationMills == 0L) {
                            totalDurationMills =
                                TimeUnit.MINUTES.toMillis(it.name.toLongOrNull() ?: 0L)
                            updateRemainingTime(totalDurationMills)
                        }
                    }
                }
            }
        }
    }

    /**
     * Created without a looper argument, so it posts to the looper of the thread that builds the
     * fragment.
     */
    private val handler = Handler()

    // Hides the controls once the delay has elapsed
    private val runnable = Runnable {
        // Passes forceGone, so a due timer always hides the layer and the toolbar and never shows
        // them.
        toggleControls(true)
    }

    private fun scheduleAutoHide() {
        // The pending hide is cancelled first, so only one hide is ever queued and the 10 s count
        // restarts.
        cancelAutoHide()
        handler.postDelayed(runnable, 10_000)
    }

    private fun cancelAutoHide() {
        handler.removeCallbacks(runnable)
    }

    private fun updateRemainingTime(durationMills: Long) {
        val hours = TimeUnit.MILLISECONDS.toHours(durationMills)
        val minutes = TimeUnit.MILLISECONDS.toMinutes(durationMills)
        val seconds = TimeUnit.MILLISECONDS.toSeconds(durationMills)
        // Worked example: 3,725,000 ms gives hours 1, minutes 62, seconds 3725, shown as
        // "-01:02:05". Each unit is the total in that unit, so the larger units are subtracted to
        // get the clock fields. Under an hour, 125,000 ms shows as "-02:05".
        view?.findViewById<SolnotorTextView>(ResourceIds.duration_view)?.apply {
            text = when {
                hours > 0 -> String.format(
                    "-%02d:%02d:%02d",
                    hours,
                    minutes - TimeUnit.HOURS.toMinutes(hours),
                    seconds - TimeUnit.MINUTES.toSeconds(minutes)
                )
                else -> String.format(
                    "-%02d:%02d",
                    minutes - TimeUnit.HOURS.toMinutes(hours),
                    seconds - TimeUnit.MINUTES.toSeconds(minutes)
                )
            }
        }
    }

    /**
     * Called by the host when the screen's end control is used.
     */
    fun pauseVideo() {
        // Under one full minute of playback, pausing ends the session instead of showing the
        // resume/end overlay.
        if (TimeUnit.MILLISECONDS.toMinutes(currentMill) < 1)
            // Example: currentMill 59,999 gives 0 minutes and ends the session, while 60,000 gives
            // 1 and pauses.
            endPlayback()
        else {
            // The pause callback is only sent once for VOD, so repeated calls do not re-notify the
            // player.
            if (viewModel.vod != null && !paused) {
                this.paused = true
                toggleVideoPause?.invoke(this.paused)
            }
            // The overlay waits for a choice, so no hide is pending while it shows. close_resume
            // re-arms the timer.
            cancelAutoHide()
            view?.findViewById<SolnotorLinearLayout>(ResourceIds.close_view)?.let { ViewUtils.show(it) }
            view?.findViewById<SolnotorRelativeLayout>(ResourceIds.layer_view)?.let { ViewUtils.hide(it) }
        }
    }

    fun endPlayback(fromPlayer: Boolean = false) {
        // started is cleared before onEnd runs, so togglePause and onPause treat playback as over
        // from then on.
        this.started = false
        onEnd?.invoke(fromPlayer)
    }

    /**
     * Shows the heart-rate view and points it at the given monitor. It does nothing before the
     * view exists or after it is gone.
     */
    fun bindHrAddress(hrAddress: String) {
        view?.findViewById<HRView>(ResourceIds.hr_view)?.let {
            ViewUtils.show(it)
            it.hrAddress = hrAddress
        }
    }

    fun updateCurrentTime(mills: Long) {
        // Stored even for live events, where only the elapsed timer is updated.
        this.currentMill = mills
        view?.findViewById<ElapsedTimerView>(ResourceIds.timer_view)?.setTimer(mills)
        if (viewModel.vod != null) {
            // Progress is an Int. It matches max, which is also the total in milliseconds.
            view?.findViewById<SeekBar>(ResourceIds.progress_bar)?.progress = mills.toInt()
            // Example: a total of 600,000 ms and a position of 150,000 leave 450,000, shown as
            // "-07:30".
            updateRemainingTime(totalDurationMills - mills)
        }
    }

    /**
     * Called by the host when the player first becomes ready, with the player's length or the
     * vod's own. Setting started is what lets pause taps act.
     */
    fun startPlayback(durationInMills: Long) {
        this.started = true
        if (viewModel.vod != null) {
            // A non-positive length keeps any total already taken from the Duration category.
            if (durationInMills > 0) {
                totalDurationMills = durationInMills
                updateRemainingTime(totalDurationMills)
            }
            view?.findViewById<SeekBar>(ResourceIds.progress_bar)?.apply {
                // Bar units are milliseconds, so a seek reads its target straight from progress.
                max = totalDurationMills.toInt()
                // SeekBar.min can only be set from API 26.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                    min = 0
                progress = 0
            }
        }
        // Sent for vods and live events alike.
        onStart?.invoke()
    }

    override fun onPause() {
        super.onPause()
        // Only playback that has started and is not already paused is marked paused here. The icon
        // switches to play so that a tap resumes.
        if (started && !paused) {
            this.paused = true
            view?.findViewById<SolnotorImageView>(ResourceIds.pause_view)?.setImageResource(R.drawable.ic_revo_play)
        }
        // The listener is only registered while the fragment is resumed. It is added in onResume
        // to match.
        HrMonitor.removeListener(hrListener)
    }

    override fun onResume() {
        super.onResume()
        HrMonitor.addListener(hrListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The title string comes from the app package's R, not from the vod module's R.
        view.findViewById<HRView>(ResourceIds.hr_view)
            .setTitle(com.solnotor.mywellness.southpacifichealthclub.R.string.hrmonitor_title)

        // The first known monitor is bound at creation. Later devices bind through hrListener.
        HrMonitor.getDevices().firstOrNull()?.let {
            bindHrAddress(it.address)
        }

        // Observed with the view's lifecycle, so the observer stops when the view is destroyed.
        viewModel.heartRateData(requireContext()).observe(viewLifecycleOwner, HeartRateObserverAlt(view))

        // A vod gets the seekable layout and an event gets the live one. With neither loaded, the
        // layout is left as inflated and the title is not filled.
        viewModel.vod?.let { item ->
            view.findViewById<SeekBar>(ResourceIds.progress_bar).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {

                // Records whether the latest progress change came from a touch, so a touch that
                // never moved the thumb does not trigger a seek.
                private var tracking: Boolean = false

                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    tracking = fromUser
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {
                    cancelAutoHide()
                }

                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                    if (tracking) {
                        // Bar progress is in milliseconds, because max is set to the total
                        // duration in milliseconds.
                        onUserChangeVideoPosition?.invoke(view.findViewById<SeekBar>(ResourceIds.progress_bar).progress.toLong())
                        scheduleAutoHide()
                    }
                }
            })
            view.findViewById<SolnotorImageView>(ResourceIds.pause_view).setOnClickListener {
                togglePause()
            }
            // The target can fall below zero or past the end. VodFragment.seekTo clamps below at
            // 0, so 4,000 becomes 0.
            view.findViewById<SolnotorImageView>(ResourceIds.seekback_view).setOnClickListener {
                // Steps back 10 seconds from the current bar position.
                onUserChangeVideoPosition?.invoke(view.findViewById<SeekBar>(ResourceIds.progress_bar).progress.toLong() - 10_000)
            }
            view.findViewById<SolnotorImageView>(ResourceIds.seekforward_view).setOnClickListener {
                // Steps forward 10 seconds from the current bar position.
                onUserChangeVideoPosition?.invoke(view.findViewById<SeekBar>(ResourceIds.progress_bar).progress.toLong() + 10_000)
            }

            // Vods show the countdown text instead of the live marker.
            ViewUtils.hide(view.findViewById<SolnotorLinearLayout>(ResourceIds.duration_live))
            ViewUtils.show(view.findViewById<SolnotorTextView>(ResourceIds.duration_view))

            bindProgramInfo(item.title, item.date)
        } ?: viewModel.event?.let { event ->
            ViewUtils.show(view.findViewById<SolnotorLinearLayout>(ResourceIds.duration_live))
            ViewUtils.hide(view.findViewById<SolnotorTextView>(ResourceIds.duration_view))
            ViewUtils.hide(view.findViewById<SolnotorImageView>(ResourceIds.pause_view))
            ViewUtils.hide(view.findViewById<SolnotorImageView>(ResourceIds.seekback_view))
            ViewUtils.hide(view.findViewById<SolnotorImageView>(ResourceIds.seekforward_view))
            // mutate() keeps the alpha change on this bar's thumb only, instead of on a drawable
            // state that other views may share. The hidden thumb plus a full bar marks a live
            // stream.
            view.findViewById<SeekBar>(ResourceIds.progress_bar).thumb.mutate().alpha = 0
            view.findViewById<SeekBar>(ResourceIds.progress_bar).max = 100
            view.findViewById<SeekBar>(ResourceIds.progress_bar).progress = 100
            // Live events cannot be seeked, so touches on the bar are consumed
            view.findViewById<SeekBar>(ResourceIds.progress_bar).setOnTouchListener { _, _ -> true }
            // The live layout never gets seek, pause or skip listeners, so only the overlay
            // buttons and taps on the video act.
            bindProgramInfo(event.title, event.plannedStart)
        }

        view.findViewById<SolnotorButton>(ResourceIds.close_resume).setOnClickListener {
            // Resume is only sent to the player for VOD. Live events only get the overlay swapped
            // back.
            if (viewModel.vod != null) {
                this.paused = false
                toggleVideoPause?.invoke(this.paused)
            }

            // The controls layer is shown again, so its hide timer is re-armed.
            scheduleAutoHide()

            ViewUtils.hide(view.findViewById<SolnotorLinearLayout>(ResourceIds.close_view))
            ViewUtils.show(view.findViewById<SolnotorRelativeLayout>(ResourceIds.layer_view))
        }

        view.findViewById<SolnotorButton>(ResourceIds.close_end).setOnClickListener {
            ViewUtils.hide(view.findViewById<SolnotorButton>(ResourceIds.close_resume))
            ViewUtils.hide(view.findViewById<SolnotorButton>(ResourceIds.close_end))

            // Both close buttons are hidden first, so a second tap cannot end playback twice.
            endPlayback()
        }
        // The controls start visible and hide on their own after the delay.
        scheduleAutoHide()
    }

    /**
     * Called on taps on the video and, with forceGone, by the hide timer. Showing re-arms the 10 s
     * timer, while hiding leaves it as it is.
     */
    fun toggleControls(forceGone: Boolean = false) {
        if (!toggleDisabled)
            // forceGone always takes the hide branch. When toggleDisabled is set, neither branch
            // runs. The activity toolbar is shown and hidden together with the layer.
            if (view?.findViewById<SolnotorRelativeLayout>(ResourceIds.layer_view)?.visibility != View.VISIBLE && !forceGone) {
                view?.findViewById<SolnotorRelativeLayout>(ResourceIds.layer_view)?.let { ViewUtils.show(it) }
                activity?.findViewById<Toolbar>(R.id.toolbar)?.let {
                    ViewUtils.show(it)
                }
                scheduleAutoHide()
            } else {
                view?.findViewById<SolnotorRelativeLayout>(ResourceIds.layer_view)?.let { ViewUtils.hide(it) }
                activity?.findViewById<Toolbar>(R.id.toolbar)?.let {
                    ViewUtils.hide(it)
                }
            }
    }

    /**
     * Flips paused, swaps the icon to match and tells the host. Before startPlayback or after
     * endPlayback the tap only re-arms the hide timer.
     */
    fun togglePause() {
        // The hide timer is re-armed even when playback has not started and the tap does nothing
        // else.
        scheduleAutoHide()
        if (started) {
            if (!paused) {
                this.paused = true
                view?.findViewById<SolnotorImageView>(ResourceIds.pause_view)?.setImageResource(R.drawable.ic_revo_play)
            } else {
                this.paused = false
                view?.findViewById<SolnotorImageView>(ResourceIds.pause_view)?.setImageResource(R.drawable.ic_revo_pause)
            }
            toggleVideoPause?.invoke(this.paused)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object Factory {
        /**
         * Returns a new instance with no arguments. All state is read from the activity-scoped
         * PlayerViewModel2.
         */
        fun create(): VodPlayerControllerFragment {
            return VodPlayerControllerFragment()
        }
    }
}
