/*
 * Shows a cast video-on-demand session, or a live event when the view model holds no VOD,
 * alongside a heart rate readout. VodCastDelegate callbacks drive the loading spinner, pause
 * button, elapsed timer, seek bar and remaining-time text, and HrMonitor callbacks fill the
 * HRView. Both listeners are added in onResume and removed in onPause, so updates arrive only
 * while the fragment is resumed. The flags started, paused and userSeeking are shared between the
 * cast callbacks and the click and seek handlers. startPlayback and the close buttons choose
 * between pausing behind a resume/end prompt and leaving through the hosting VodPlayerView.
 */
package com.solnotor.mywellness.vod.features.player

import android.bluetooth.BluetoothDevice
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.SeekBar
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import com.solnotor.mywellness.resources.ResourceIds
import com.solnotor.mywellness.southpacifichealthclub.vod.R
import com.solnotor.mywellness.ui.ElapsedTimerView
import com.solnotor.mywellness.ui.HRView
import com.solnotor.mywellness.contextutil.hide
import com.solnotor.mywellness.contextutil.show
import com.solnotor.mywellness.v2.features.shared.common.BaseFragment
import com.solnotor.mywellness.v2.utils.exercisetype.getAccentColor
import com.solnotor.mywellness.v2.utils.exercisetype.loadUrlWithTransforms
import com.solnotor.sdk.theme.widget.SolnotorButton
import com.solnotor.sdk.theme.widget.SolnotorImageView
import com.solnotor.sdk.theme.widget.SolnotorLinearLayout
import com.solnotor.sdk.theme.widget.SolnotorTextView
import app.heartrate.devices.HrDeviceListener
import app.heartrate.devices.HrMonitor
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * [VodPlayerFragment] displays player related information:
 *
 *  the cast VOD with its playback controls, or the live event when there is no VOD,
 *  together with the heart rate monitor.
 */
class VodPlayerFragment : BaseFragment(R.layout.fragment_vod_cast) {

    /**
     * Zero means the total length is not known yet. onViewCreated sets it from viewModel.duration
     * when that is positive, and otherwise the first onProgress callback sets it.
     */
    private var totalDurationMills = 0L
    private var currentMills = 0L

    /**
     * Resolved on first use, because requireContext throws before the fragment is attached.
     */
    private val vodCastDelegate: VodCastDelegate by lazy { VodCastDelegate.getOrCreate(requireContext()) }
    /**
     * Scoped to the activity, so this view model instance is shared with whatever else in the same
     * activity asks for it.
     */
    private val viewModel: VodPlayerViewModel by lazy { ViewModelProvider(requireActivity()).get(VodPlayerViewModel::class.java) }

    /**
     * True from onSessionStarted until the session fails, playback ends or exitPlayer runs. The
     * pause button ignores taps while it is false.
     */
    private var started = false

    /**
     * Records whether this fragment asked the cast session to pause. startPlayback checks it so
     * pause is not sent twice, and the resume button clears it.
     */
    private var paused = false

    /**
     * Set while the user drags the seek bar, so onProgress does not move the thumb out from under
     * the finger.
     */
    private var userSeeking = false

    /**
     * The loading spinner and the pause button are shown as opposites: the session start reveals
     * the pause button, and the playback end brings the spinner back.
     */
    private val castListener = object : VodCastDelegate.CastListener {
        override fun onSessionStarted() {
            started = true
            view?.let {
                it.findViewById<ProgressBar>(ResourceIds.loadingView).hide()
            }

            view?.let {
                it.findViewById<SolnotorImageView>(ResourceIds.pause_view).show()
            }
        }

        override fun onSessionFailed(milliseconds: Long) {
            started = false
        }

        override fun onConnecting() {

        }

        override fun onPlaybackEnded(position: Long) {
            started = false
            view?.let {
                it.findViewById<ProgressBar>(ResourceIds.loadingView).show()
            }
            view?.let {
                it.findViewById<SolnotorImageView>(ResourceIds.pause_view).hide()
            }
        }

        // Position and duration are in milliseconds, matching the seek bar range and
        // setDurationText. The seek bar and remaining time update only for a VOD.
        override fun onProgress(position: Long, duration: Long) {
            currentMills = position
            view?.let {
                it.findViewById<ElapsedTimerView>(ResourceIds.elapsed_timer).setTimer(position)
            }
            view?.let { view ->
                viewModel.vod?.let {

                    // Only the first callback with an unknown length sets the range. For example,
                    // a duration of 2,700,000 sets max to 2,700,000 and the text to "-45:00".
                    if (totalDurationMills == 0L) {
                        totalDurationMills = duration
                        val seekbar = view.findViewById<SeekBar>(ResourceIds.progress_bar)
                        // Narrowed to Int for SeekBar, which holds lengths up to about 24.8 days.
                        seekbar.max = totalDurationMills.toInt()
                        setDurationText(totalDurationMills)
                        val remaining = view.findViewById<SolnotorTextView>(ResourceIds.duration_view)
                        remaining.show()
                    }

                    val seekbar = view.findViewById<SeekBar>(ResourceIds.progress_bar)
                    if (!userSeeking) {
                        seekbar.progress = position.toInt()
                    }
                    // Shows the time remaining, for example 2,700,000 - 600,000 = 2,100,000 ms,
                    // which reads "-35:00".
                    setDurationText(duration - position)
                }
            }
        }
    }


    private val hrListener = object : HrDeviceListener {
        override fun onDeviceFound(device: BluetoothDevice, rssi: Int) {
            // Only fills an empty address, so the first device found wins and later scan results
            // are ignored.
            if (view?.findViewById<HRView>(ResourceIds.hr_view)?.hrAddress.isNullOrBlank()) {
                view?.findViewById<HRView>(ResourceIds.hr_view)?.hrAddress = device.address
            }
        }

        override fun onDeviceConnected(device: BluetoothDevice) {
            showHrDevice(device.address)
        }

        // Hides the whole heart rate panel. A later connection shows it again through
        // showHrDevice.
        override fun onDeviceDisconnected(device: BluetoothDevice) {
            view?.findViewById<HRView>(ResourceIds.hr_view)?.hide()
        }
    }

    /**
     * Under one whole minute played, the player is left at once. toMinutes truncates, so 59,999 ms
     * counts as 0. Otherwise a VOD is paused once and the resume/end prompt is shown, and for a
     * live event only the prompt appears.
     */
    fun startPlayback() {
        if (TimeUnit.MILLISECONDS.toMinutes(vodCastDelegate.getPosition()) < 1) {
            exitPlayer()
        } else {

            viewModel.vod?.let {
                if (!paused) {
                    paused = true
                    vodCastDelegate.pause()
                }
            }

            view?.let {
                it.findViewById<SolnotorLinearLayout>(ResourceIds.close_view)?.show()
            }
        }
    }

    fun showHrDevice(hrAddress: String) {
        view?.let {
            it.findViewById<HRView>(ResourceIds.hr_view)?.let { view ->
                view.show()
                view.hrAddress = hrAddress
            }
        }
    }

    /**
     * If the host activity is not a VodPlayerView, only the local flag is reset.
     */
    private fun exitPlayer() {
        started = false
        (requireActivity() as? VodPlayerView)?.setPlaying(false)
    }

    /**
     * The subtitle starts as the info name, and each ProgramType category is then appended with "
     * · ". For example, an empty name with Yoga and Pilates gives "Yoga · Pilates", and the name
     * "Club" gives "Club · Yoga · Pilates".
     */
    private fun bindVodInfo(title: String, date: Date?, imageUrl: String) {
        view?.let { it.findViewById<SolnotorTextView>(ResourceIds.subtitle_view)?.text = viewModel.info().name }
        view?.let { it.findViewById<SolnotorTextView>(ResourceIds.title_view)?.text = title }
        viewModel.getCategories().forEach {
            when (it.type) {
                "ProgramType" -> {
                    // Reads back what was written on the previous iteration, so the separators
                    // build up in order. Without a view this is "" and nothing is written.
                    var p = view?.let { view -> view.findViewById<SolnotorTextView>(ResourceIds.subtitle_view)?.getText()?.toString() } ?: ""
                    when {
                        p.isBlank() -> p = it.name
                        else -> p += " · ${it.name}"
                    }

                    view?.let { view -> view.findViewById<SolnotorTextView>(ResourceIds.subtitle_view)?.text = p }
                }
            }
        }

        // A blank URL leaves the cover image as the layout set it.
        if (imageUrl.isNotBlank()) {
            view?.findViewById<ImageView>(ResourceIds.cover_image)?.let {
                it.loadUrlWithTransforms(imageUrl)
            }
        }

    }

    /**
     * Minutes and seconds are totals that are then reduced by the larger units. For example,
     * 3,725,000 ms gives hours 1, minutes 62 and seconds 3725, which reads "-01:02:05". 125,000 ms
     * gives "-02:05", since zero hours subtracts nothing.
     */
    private fun setDurationText(durationMills: Long) {
        val hours = TimeUnit.MILLISECONDS.toHours(durationMills)
        val minutes = TimeUnit.MILLISECONDS.toMinutes(durationMills)
        val seconds = TimeUnit.MILLISECONDS.toSeconds(durationMills)

        view?.let {
            it.findViewById<SolnotorTextView>(ResourceIds.duration_view)?.let {
                it.text = when {
                    hours > 0 -> String.format(
                            "-%02d:%02d:%02d",
                            hours,
                            minutes - TimeUnit.HOURS.toMinutes(hours),
                            seconds - TimeUnit.MINUTES.toSeconds(minutes))
                    else -> String.format(
                            "-%02d:%02d",
                            minutes - TimeUnit.HOURS.toMinutes(hours),
                            seconds - TimeUnit.MINUTES.toSeconds(minutes))
                }

            }
        }
    }

    /**
     * Pairs with onResume, so neither listener outlives the resumed state or holds the view
     * afterwards.
     */
    override fun onPause() {
        super.onPause()
        vodCastDelegate.removeListener(castListener)
        HrMonitor.removeListener(hrListener)
    }

    override fun onResume() {
        super.onResume()

        vodCastDelegate.addListener(castListener)
        HrMonitor.addListener(hrListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // The title is a string resource id taken from the app module's R, not from the VOD
        // module's R.
        view.findViewById<HRView>(ResourceIds.hr_view).title = com.solnotor.mywellness.southpacifichealthclub.R.string.hrmonitor_title

        // show already connected device
        HrMonitor.getDevices().firstOrNull()?.let {
            showHrDevice(it.address)
        }

        // Bound to the view lifecycle, so the observer stops when the view is destroyed even if
        // the fragment lives on.
        viewModel.heartRateData(requireContext()).observe(viewLifecycleOwner, HeartRateObserver(view))

        view.findViewById<ProgressBar>(ResourceIds.loadingView).show()
        // Tints the indeterminate spinner with the accent color.
        view.findViewById<ProgressBar>(ResourceIds.loadingView).indeterminateDrawable?.setColorFilter(PorterDuffColorFilter(requireContext().getAccentColor(), PorterDuff.Mode.SRC_IN))
        view.findViewById<SolnotorImageView>(ResourceIds.pause_view).hide()

        viewModel.vod?.let {
            view.findViewById<SeekBar>(ResourceIds.progress_bar).let {
                // SeekBar.min exists only from API 26. Older versions always start at 0.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    it.min = 0
                }

                it.progress = 0
                // Prefills the range when the view model already knows the length, so the seek bar
                // is usable before the first progress callback.
                if (viewModel.duration > 0) {
                    totalDurationMills = viewModel.duration
                    it.max = totalDurationMills.toInt()
                    setDurationText(totalDurationMills)
                    val remaining =
                        view.findViewById<SolnotorTextView>(ResourceIds.duration_view)
                    remaining.show()
                }

                view.findViewById<SolnotorTextView>(ResourceIds.duration_view).hide()

                // A seek is sent once, on release, with the final thumb position, rather than on
                // every progress change.
                it.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                    private var fromUser = false

                    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                        this.fromUser = fromUser
                    }

                    override fun onStartTrackingTouch(seekBar: SeekBar?) {
                        userSeeking = true
                    }

                    override fun onStopTrackingTouch(seekBar: SeekBar?) {
                        userSeeking = false
                        // fromUser keeps the flag from the last progress change. Because
                        // userSeeking blocks programmatic updates during a drag, a moved thumb
                        // leaves it true.
                        if (fromUser) {
                            vodCastDelegate.seekTo(view.findViewById<SeekBar>(ResourceIds.progress_bar).progress.toLong())
                        }
                    }
                })
            }

            // Taps do nothing until a session has started. The icon shows the next action: play
            // while paused, pause while playing.
            view.findViewById<SolnotorImageView>(ResourceIds.pause_view).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (started) {
                        paused = !paused
                        if (paused) {
                            view.findViewById<SolnotorImageView>(ResourceIds.pause_view).setImageResource(R.drawable.ic_revo_play)
                            vodCastDelegate.pause()
                        } else {
                            view.findViewById<SolnotorImageView>(ResourceIds.pause_view).setImageResource(R.drawable.ic_revo_pause)
                            vodCastDelegate.play()
                        }
                    }
                }
            })

            view.findViewById<SolnotorLinearLayout>(ResourceIds.duration_live).hide()
            view.findViewById<SolnotorTextView>(ResourceIds.duration_view).show()

            bindVodInfo(it.title, it.date, it.getImageUrl())
        } ?: run {

            // For a live event, the seek bar becomes a full, thumbless bar that swallows touches,
            // so it only indicates that the event is live.
            viewModel.event?.let {

                view.findViewById<SolnotorLinearLayout>(ResourceIds.duration_live).show()
                view.findViewById<SolnotorTextView>(ResourceIds.duration_view).hide()

                view.findViewById<SolnotorImageView>(ResourceIds.pause_view).hide()
                view.findViewById<SeekBar>(ResourceIds.progress_bar).thumb.mutate().alpha = 0
                view.findViewById<SeekBar>(ResourceIds.progress_bar).max = 100
                view.findViewById<SeekBar>(ResourceIds.progress_bar).progress = 100
                view.findViewById<SeekBar>(ResourceIds.progress_bar).setOnTouchListener(ConsumeTouchListener)

                // The cover image comes from the view model info, not from the event.
                val imageUrl = viewModel.info().image
                bindVodInfo(it.title, it.plannedStart, imageUrl)
            }
        }

        // Resume clears paused, so a later startPlayback pauses again. The prompt hides whether or
        // not a VOD exists.
        view.findViewById<SolnotorButton>(ResourceIds.close_resume).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                viewModel.vod?.let {
                    paused = false
                    vodCastDelegate.play()
                }
                view.findViewById<SolnotorLinearLayout>(ResourceIds.close_view).hide()
            }

        })

        // Hides both prompt buttons before leaving, so they cannot be tapped again while the host
        // switches away.
        view.findViewById<SolnotorButton>(ResourceIds.close_end).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                view.findViewById<SolnotorButton>(ResourceIds.close_resume).hide()
                view.findViewById<SolnotorButton>(ResourceIds.close_end).hide()

                exitPlayer()
            }
        })

        // Reaches into the activity layout to make sure its toolbar is visible while this fragment
        // is shown.
        activity?.findViewById<Toolbar>(R.id.toolbar)?.show()
    }
}
