/*
 * Owns the screen's ExoPlayer and hosts VodPlayerControllerFragment as a child in
 * R.id.vod_controls. It wires the controller's callbacks to seek and pause the player and to
 * update the screen through the shared VodPlayerViewModel. In turn it feeds the controller the
 * length at the first ready state, the position once a second and the end. The player lives from
 * onViewCreated to onDestroyView, so every call here tolerates a null player.
 */
package com.solnotor.mywellness.vod.features.player

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.PlayerView
import com.solnotor.mywellness.southpacifichealthclub.vod.R
import com.solnotor.mywellness.v2.features.shared.common.BaseFragment

/**
 * Plays the vod or live event on this device (ExoPlayer) under the controls of
 * [VodPlayerControllerFragment]; tells the screen ([VodPlayerView]) when playback starts, when
 * the user ends it and when the video ends.
 */
class VodFragment : BaseFragment(R.layout.fragment_vod), VodPlayer {

    /**
     * Activity-scoped, so it is the same instance that the controller and the language dialog
     * read.
     */
    private val viewModel by lazy { ViewModelProvider(requireActivity()).get(VodPlayerViewModel::class.java) }

    private var player: SimpleExoPlayer? = null
    private var trackSelector: DefaultTrackSelector? = null
    /**
     * STATE_READY recurs after every seek or rebuffer. This flag limits startPlayback to the first
     * time.
     */
    private var started = false
    /**
     * Kept when the player is released, so playerPosition still answers afterwards.
     */
    private var lastPosition = 0L

    /** Where local playback is, in milliseconds. */
    val playerPosition: Long
        get() = player?.currentPosition ?: lastPosition

    private val progressHandler = Handler(Looper.getMainLooper())
    private val progressRunnable = object : Runnable {
        override fun run() {
            player?.let { controls()?.updateCurrentTime(it.currentPosition) }
            // Reposts itself every second until onDestroyView removes it.
            progressHandler.postDelayed(this, 1000L)
        }
    }

    private val playerListener = object : Player.Listener {
        override fun onPlaybackStateChanged(state: Int) {
            when (state) {
                Player.STATE_READY -> if (!started) {
                    started = true
                    val duration = player?.duration ?: 0L
                    // ExoPlayer reports an unknown length as a negative constant. In that case the
                    // vod's own length from the view model is used, which is 0 for a live event.
                    controls()?.startPlayback(if (duration > 0) duration else viewModel.duration)
                }
                Player.STATE_ENDED -> controls()?.endPlayback(true)
            }
        }
    }

    /**
     * Returns null once the fragment is detached, so late ticks and listener calls do nothing.
     */
    private fun controls(): VodPlayerControllerFragment? =
        if (isAdded) childFragmentManager.findFragmentById(R.id.vod_controls) as? VodPlayerControllerFragment else null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A controller restored after recreation is reused. A new one is committed at once so that
        // it is attached before its callbacks are set.
        val controls = controls() ?: VodPlayerControllerFragment.create().also {
            childFragmentManager.beginTransaction().replace(R.id.vod_controls, it).commitNow()
        }
        controls.onUserChangeVideoPosition = { seekTo(it) }
        controls.onStart = { viewModel.playerView?.setLoading(false) }
        controls.onEnd = { fromPlayer -> viewModel.playerView?.setPlaying(fromPlayer) }
        controls.toggleVideoPause = { paused -> player?.playWhenReady = !paused }

        val selector = DefaultTrackSelector(requireContext())
        trackSelector = selector
        val exoPlayer = SimpleExoPlayer.Builder(requireContext()).setTrackSelector(selector).build()
        player = exoPlayer
        view.findViewById<PlayerView>(R.id.vod_player_view).apply {
            useController = false
            player = exoPlayer
            // The built-in controls are off, so taps on the video show or hide the controller
            // instead.
            setOnClickListener { controls()?.toggleControls() }
        }
        exoPlayer.addListener(playerListener)
        exoPlayer.setMediaItem(MediaItem.fromUri(viewModel.videoUrl))
        exoPlayer.prepare()
        exoPlayer.playWhenReady = true
        progressHandler.post(progressRunnable)
    }

    override fun onPause() {
        super.onPause()
        // Nothing resumes playback in onResume. The controller's own onPause has switched its icon
        // to play, so the next tap resumes.
        pausePlayback()
    }

    override fun onDestroyView() {
        // The ticker is stopped before release so that it never reads a released player.
        progressHandler.removeCallbacks(progressRunnable)
        player?.let {
            lastPosition = it.currentPosition
            it.removeListener(playerListener)
            it.release()
        }
        player = null
        trackSelector = null
        super.onDestroyView()
    }

    fun pausePlayback() {
        player?.playWhenReady = false
    }

    override fun seekTo(position: Long) {
        // Negative targets clamp to the start. A 10 s step back from 4,000 ms asks for -6,000 and
        // seeks to 0.
        player?.seekTo(position.coerceAtLeast(0L))
    }

    fun setHeartRate(hrAddress: String) {
        controls()?.bindHrAddress(hrAddress)
    }

    /** The end control of the screen: the controller offers to resume or end. */
    fun onCloseClicked() {
        controls()?.pauseVideo()
    }

    /** Plays the audio track of the given language (a BCP 47 tag) where the video has one. */
    fun setLanguage(language: String) {
        // Before the view exists or after it is destroyed there is no selector, and the call does
        // nothing.
        trackSelector?.let { it.setParameters(it.buildUponParameters().setPreferredAudioLanguage(language)) }
    }
}
