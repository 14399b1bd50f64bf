/*
 * Shows an attendee's nickname and either their picture or their live video, depending on whether
 * they have an unpaused video and a meeting is current. setData and updateAttendee both store the
 * attendee and call bind. bind keeps the render view bound to at most one meeting video tile and
 * records it in boundTileId; unbind releases it. Attaching to the window rebinds and detaching
 * unbinds, so a tile off the window holds no video tile.
 */
package com.solnotor.mywellness.meet.features.shared

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.DefaultVideoRenderView
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.VideoPauseState
import com.solnotor.mywellness.meet.MeetingManager
import com.solnotor.mywellness.meet.data.MeetAttendee
import com.solnotor.mywellness.southpacifichealthclub.meet.R
import com.solnotor.mywellness.v2.utils.exercisetype.loadUrl

/**
 * One attendee's tile in the meeting: their video while they send one (bound to the meeting's
 * video tile), else their picture; their nickname below.
 */
class VideoCollectionTile @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    var meetAttendee: MeetAttendee? = null
        private set

    /**
     * The meeting tile id the render view is bound to, or null when it is bound to none.
     */
    private var boundTileId: Int? = null
    private val videoView: DefaultVideoRenderView
    private val pictureView: ImageView
    private val nameView: TextView

    init {
        LayoutInflater.from(context).inflate(R.layout.view_video_collection_tile, this, true)
        videoView = findViewById(R.id.tileVideo)
        pictureView = findViewById(R.id.tilePicture)
        nameView = findViewById(R.id.tileName)
    }

    fun setData(attendee: MeetAttendee) {
        meetAttendee = attendee
        bind(attendee)
    }

    /** The attendee's state changed (video added, paused, resumed...): the tile follows it. */
    fun updateAttendee(attendee: MeetAttendee) {
        meetAttendee = attendee
        bind(attendee)
    }

    private fun bind(attendee: MeetAttendee) {
        nameView.text = attendee.nickname
        // A blank url leaves whatever picture the view showed before.
        if (attendee.pictureUrl.isNotBlank()) pictureView.loadUrl(attendee.pictureUrl)

        val video = attendee.video
        val audioVideo = MeetingManager.currentInstance()?.audioVideo
        if (video != null && video.pauseState == VideoPauseState.Unpaused && audioVideo != null) {
            // Rebinding only when the tile id changes avoids unbinding and rebinding the same
            // video on every update; a changed id first releases the old tile.
            if (boundTileId != video.tileId) {
                boundTileId?.let { audioVideo.unbindVideoView(it) }
                audioVideo.bindVideoView(videoView, video.tileId)
                boundTileId = video.tileId
            }
            videoView.visibility = View.VISIBLE
            pictureView.visibility = View.GONE
        } else {
            // No video, a paused one or no meeting: release any bound tile and show the picture
            // instead.
            unbind()
            videoView.visibility = View.GONE
            pictureView.visibility = View.VISIBLE
        }
    }

    private fun unbind() {
        boundTileId?.let { MeetingManager.currentInstance()?.audioVideo?.unbindVideoView(it) }
        boundTileId = null
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Restores the binding that onDetachedFromWindow dropped.
        meetAttendee?.let { bind(it) }
    }

    override fun onDetachedFromWindow() {
        unbind()
        super.onDetachedFromWindow()
    }
}
