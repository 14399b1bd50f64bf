package com.solnotor.mywellness.v2.features.training.program.details.workouts

import android.net.Uri
import android.view.View
import com.google.android.exoplayer2.a0
import com.google.android.exoplayer2.source.s
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.p
import com.google.android.exoplayer2.util.g0
import com.solnotor.mywellness.ViewIds
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.v2.utils.exercisetype.replaceVideoExtension
import g.k.a.b.e_2
import g.k.a.u.b.a

/**
 * Holds the video URL; binding attaches the shared player to this row's view and starts playback.
 */
class WorkoutVideoItem(val videoUrl: String, private var exoPlayer: a0) :
    a<WorkoutItem, WorkoutVideoItem.VideoViewHolder, WorkoutVideoItem>() {

    override fun getType() = R.id.fastadapter_trainingprogram_workout_video_id

    override fun b() = R.layout.item_trainingprogram_workout_video

    override fun q(v: View) = VideoViewHolder(v, exoPlayer)

    class VideoViewHolder(view: View, private var exoPlayer: a0) : e_2<WorkoutVideoItem>(view) {

        private val context = view.context
        private val playerView = view.findViewById<PlayerView>(ViewIds.videoView)
        // Built once per holder; the user agent string comes from the application name.
        private val dataSourceFactory = p(
            context, g0.W(
                context,
                context.getString(R.string.application_name)
            )
        )

        override fun Q(item: WorkoutVideoItem, payloads: List<Any>) {
            // A blank URL leaves the player untouched, so it may stay attached to another row.
            if (item.videoUrl.isBlank()) return

            // Reassigning the shared player moves its output into this view, detaching it from any
            // previous one.
            playerView.player = exoPlayer
            exoPlayer.A(true)
            exoPlayer.o(2)

            // This is the MediaSource representing the media to be played.
            val videoSource =
                s.b(dataSourceFactory)
                    .a(Uri.parse(item.videoUrl.replaceVideoExtension()))

            // Prepare the player with the source.
            exoPlayer.G(videoSource)
        }

        // Stopping on unbind halts the shared player even if another row has since taken it over.
        override fun T(item: WorkoutVideoItem) {
            exoPlayer.stop()
        }
    }
}
