package com.solnotor.mywellness.v2.features.training.program.details.workouts

import android.net.Uri
import android.view.View
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.solnotor.mywellness.ViewIds
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.v2.utils.exercisetype.replaceVideoExtension
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.expandable.items.AbstractExpandableItem

/**
 * Plays an exercise video inside an expanded workout row. It uses the ExoPlayer shared by all
 * rows, so only one video plays at a time. Binding attaches the player to this row's PlayerView,
 * sets looping autoplay and loads the URL as a progressive source. Unbinding stops the player only
 * if it still holds the media item this holder loaded, so an unbind can't cut off a video another
 * row has started since.
 */
class WorkoutVideoItem(val videoUrl: String, private var exoPlayer: ExoPlayer) :
    AbstractExpandableItem<WorkoutItem, WorkoutVideoItem.VideoViewHolder, WorkoutVideoItem>() {

    override fun getType() = R.id.fastadapter_trainingprogram_workout_video_id

    override fun getLayoutRes() = R.layout.item_trainingprogram_workout_video

    override fun getViewHolder(v: View) = VideoViewHolder(v, exoPlayer)

    class VideoViewHolder(view: View, private var exoPlayer: ExoPlayer) : FastAdapter.ViewHolder<WorkoutVideoItem>(view) {

        private val context = view.context
        private val playerView = view.findViewById<PlayerView>(ViewIds.videoView)
        private var boundMediaItem: MediaItem? = null
        // Built once per view holder, using a user agent derived from the application name string.
        private val dataSourceFactory = DefaultDataSourceFactory(
            context, Util.getUserAgent(
                context,
                context.getString(R.string.application_name)
            )
        )

        override fun bindView(item: WorkoutVideoItem, payloads: List<Any>) {
            // A blank URL leaves both the player and this row's PlayerView untouched.
            if (item.videoUrl.isBlank()) return

            // Taking the shared player moves its output to this row's view, and every later bind
            // repeats this for its own row.
            playerView.player = exoPlayer
            exoPlayer.playWhenReady = true
            // REPEAT_MODE_ALL loops the clip, and playWhenReady starts it as soon as prepare() has
            // buffered enough.
            exoPlayer.repeatMode = Player.REPEAT_MODE_ALL

            // This is the MediaSource representing the media to be played.
            val mediaItem = MediaItem.fromUri(Uri.parse(item.videoUrl.replaceVideoExtension()))
            // This reference is kept so unbindView can compare it by identity with the player's
            // current item.
            boundMediaItem = mediaItem
            val videoSource =
                ProgressiveMediaSource.Factory(dataSourceFactory)
                    .createMediaSource(mediaItem)

            // Prepare the player with the source.
            exoPlayer.setMediaSource(videoSource)
            exoPlayer.prepare()
        }

        // Stopping on unbind halts the shared player only while it is still playing this row's media.
        override fun unbindView(item: WorkoutVideoItem) {
            if (boundMediaItem != null && exoPlayer.currentMediaItem === boundMediaItem) {
                exoPlayer.stop()
            }
            // Cleared in every case, so a later unbind without a new bind never stops the player.
            boundMediaItem = null
        }
    }
}
