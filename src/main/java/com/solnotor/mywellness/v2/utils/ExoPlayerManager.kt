/*
 * Wraps a SimpleExoPlayer shown in a PlayerView and ties its life to an optional LifecycleOwner.
 * Callers first store playback settings with setSource. initPlayer then builds a player, prepares
 * a progressive source and seeks to the stored position. On a lifecycle pause the player's
 * position is saved and the player is released. On resume it is rebuilt from the stored settings
 * and told to play, and on destroy it is released. The optional PlaybackListener hears about
 * pauses while ready and about reaching the end.
 */
package com.solnotor.mywellness.v2.utils

import android.content.Context
import android.net.Uri
import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.solnotor.mywellness.southpacifichealthclub.R

private const val TAG = "ExoPlayerManager"

class ExoPlayerManager(private val context: Context, private val playerView: PlayerView,
                       private val owner: LifecycleOwner?,
                       val listener: PlaybackListener?) {
    private var player: SimpleExoPlayer? = null
    /**
     * Position in milliseconds, saved by pausePlayer and used as the seek target by the next
     * initPlayer.
     */
    var contentPosition:Long = 0
        private set
    /**
     * Null leaves the player's own volume as it is.
     */
    private var volume: Float? = null
    private var url: String? = null
    /**
     * In initPlayer this only picks looping: true repeats everything, false plays once.
     */
    private var playWhenReady: Boolean = true

    /**
     * One factory serves every source; its user agent is built from the application name string.
     */
    private val mediaDataSourceFactory: DataSource.Factory = DefaultDataSourceFactory(context, Util.getUserAgent(context, context.getString(R.string.application_name)))
    private val trackSelector = DefaultTrackSelector(AdaptiveTrackSelection.Factory())

    interface PlaybackListener {
        fun onPlaybackPaused()
        fun onPlaybackEnded()
    }

    private val lifecycleObserver = object : DefaultLifecycleObserver {
        override fun onResume(owner: LifecycleOwner) {
            resumePlayer()
        }

        override fun onPause(owner: LifecycleOwner) {
            pausePlayer()
        }

        override fun onDestroy(owner: LifecycleOwner) {
            releasePlayer()
        }
    }

    /**
     * Without an owner nothing builds or releases the player automatically, so callers must call
     * initPlayer and releasePlayer themselves.
     */
    init{
        owner?.lifecycle?.addObserver(lifecycleObserver)
    }

    private fun createMediaSource(uri: Uri, overrideExtension: String?): MediaSource? {
        // Only TYPE_OTHER, meaning plain progressive files, is handled. DASH, HLS and
        // SmoothStreaming URLs log an error and return null, which leaves the player unprepared.
        return when (val type = Util.inferContentType(uri, overrideExtension)) {
            C.TYPE_OTHER -> {
                ProgressiveMediaSource.Factory(mediaDataSourceFactory).createMediaSource(uri)
            }
            else -> {
                Log.e(TAG, "Unsupported type: $type")
                return null
            }
        }
    }

    fun setVolume(volume: Float) {
        this.volume = volume
        // Applied right away if a player exists, and kept for the next rebuild.
        player?.volume = volume
    }

    /**
     * Only stores values; nothing plays until initPlayer or a lifecycle resume. Leaving volume out
     * resets a volume set earlier to null.
     */
    fun setSource(url: String, contentPosition: Long = 0, playWhenReady : Boolean = true, volume: Float? = null) {
        this.url = url
        this.contentPosition = contentPosition
        this.playWhenReady = playWhenReady
        this.volume = volume
    }

    fun initPlayer() {
        Log.d(TAG, "ExoPlayerManager initPlayer url: $url  - contentPosition: $contentPosition - volume: $volume ")
        // A null or blank url skips building, leaving player null, so later calls that use it do
        // nothing.
        if (!url.isNullOrBlank()) {
            player = SimpleExoPlayer.Builder(context).setTrackSelector(trackSelector).build()
            player?.let { player ->
                playerView.player = player
                volume?.let {
                    player.volume = it
                }
                // The player's own playWhenReady is not set here; playback starts only when
                // resumePlayer or playFrom sets it.
                player.repeatMode = if (playWhenReady) Player.REPEAT_MODE_ALL else Player.REPEAT_MODE_OFF

                val videoSource = createMediaSource(Uri.parse(url), null)

                videoSource?.let {
                    player.prepare(it)
                    // Seeking after prepare restores the saved position, e.g. 15000 resumes 15 s
                    // in.
                    player.seekTo(contentPosition)
                }

                player.addListener(object : Player.EventListener {
                    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                        Log.d(TAG, "ExoPlayerManager DefaultEventListener playWhenReady: $playWhenReady playbackState: $playbackState")
                        // Ready while not set to play fires onPlaybackPaused; ended while set to
                        // play fires onPlaybackEnded. REPEAT_MODE_ALL normally loops instead of
                        // reaching the ended state.
                        if (playbackState == Player.STATE_READY && !playWhenReady) {
                            listener?.onPlaybackPaused()
                        } else if (playbackState == Player.STATE_ENDED && playWhenReady) {
                            listener?.onPlaybackEnded()
                        }
                    }
                })
            }
        }
    }

    /**
     * Releases without saving the position, unlike pausePlayer.
     */
    fun releasePlayer() {
        player?.release()
        player = null
    }

    fun pausePlayer() {
        Log.d(TAG, "onPause player exist ${player == null}")
        player?.let {
            // Saving the position before release lets resumePlayer continue from this point.
            contentPosition = it.contentPosition
            it.release()
        }
        player = null
    }

    fun resumePlayer() {
        Log.d(TAG, "onResume re-init player - exist ${player == null}")
        initPlayer()
        // Set after initPlayer so the freshly built player starts; with a blank url the player is
        // null and this does nothing.
        player?.playWhenReady  = true
    }

    fun pausePlayback() {
        // Keeps the player and its position. On a ready player this triggers onPlaybackPaused.
        player?.playWhenReady  = false
    }

    fun playFrom(contentPosition: Long?) {
        Log.d(TAG, "play contentPosition? $contentPosition")
        // A null position resumes from the current point; otherwise playback seeks there first.
        contentPosition?.let{
            player?.seekTo(it)
        }
        player?.playWhenReady  = true
    }



}
