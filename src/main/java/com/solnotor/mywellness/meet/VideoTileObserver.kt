/*
 * Keeps each attendee's video field in MeetingManager in step with SDK video tile events. For an
 * added, resumed, paused or removed tile, a coroutine on mainScope takes stateMutex and looks up
 * the tile's owner: the User-type attendee for a local tile, otherwise the attendee whose
 * attendeeId matches. It then stores or clears the tile and notifies every attendeeListener.
 * Holding stateMutex means this lookup and update do not interleave with other code that locks the
 * same mutex. If no attendee matches, nothing changes and no listener is called.
 */
package com.solnotor.mywellness.meet

import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.VideoTileState
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.VideoTileObserver as SdkVideoTileObserver
import com.solnotor.mywellness.meet.data.MeetAttendee
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock

class VideoTileObserver(private val manager: MeetingManager) :
    SdkVideoTileObserver {

    /**
     * Size changes are logged only, and the stored VideoTileState is not replaced.
     */
    override fun onVideoTileSizeChanged(tileState: VideoTileState) {
        manager.log("VideoTileObserver => onVideoTileSizeChanged $tileState")
    }

    override fun onVideoTileResumed(tileState: VideoTileState) {
        manager.log("VideoTileObserver => onVideoTileResumed $tileState")
        manager.mainScope.launch {
            manager.stateMutex.withLock {
                // A local tile belongs to the user; remote tiles are matched by attendee id
                val attendee = if (tileState.isLocalTile) {
                    // firstOrNull returns the first User-type attendee in the map's iteration
                    // order. If none exists, it returns null and the run block below is skipped.
                    manager.attendees.values.firstOrNull { it.type == MeetAttendee.AttendeeType.User }
                } else {
                    manager.attendees.values.firstOrNull { it.attendeeId == tileState.attendeeId }
                }
                // run makes the attendee the receiver, so video refers to the attendee's field.
                // Inside, this is the attendee passed to listeners.
                attendee?.run {
                    video = tileState
                    manager.attendeeListeners.forEach {
                        it.onAttendeeVideoChanged(this)
                    }
                }
            }
        }
    }

    override fun onVideoTileRemoved(tileState: VideoTileState) {
        manager.log("VideoTileObserver => onVideoTileRemoved $tileState")
        manager.mainScope.launch {
            manager.stateMutex.withLock {
                val attendee = if (tileState.isLocalTile) {
                    manager.attendees.values.firstOrNull { it.type == MeetAttendee.AttendeeType.User }
                } else {
                    manager.attendees.values.firstOrNull { it.attendeeId == tileState.attendeeId }
                }
                attendee?.run {
                    // The view bound to this tileId is unbound before the attendee's video is
                    // cleared and listeners are told of the removal.
                    manager.audioVideo.unbindVideoView(tileState.tileId)
                    video = null
                    manager.attendeeListeners.forEach {
                        it.onAttendeeVideoRemoved(this)
                    }
                }
            }
        }
    }

    override fun onVideoTileAdded(tileState: VideoTileState) {
        manager.log("VideoTileObserver => onVideoTileAdded $tileState")
        manager.mainScope.launch {
            manager.stateMutex.withLock {
                val attendee = if (tileState.isLocalTile) {
                    manager.attendees.values.firstOrNull { it.type == MeetAttendee.AttendeeType.User }
                } else {
                    manager.attendees.values.firstOrNull { it.attendeeId == tileState.attendeeId }
                }
                attendee?.run {
                    video = tileState
                    manager.attendeeListeners.forEach {
                        // Added and resumed tiles both store the same tileState. Only added calls
                        // onAttendeeVideoAdded, while resumed and paused call
                        // onAttendeeVideoChanged.
                        it.onAttendeeVideoAdded(this)
                    }
                }
            }
        }
    }

    override fun onVideoTilePaused(tileState: VideoTileState) {
        manager.log("VideoTileObserver => onVideoTilePaused $tileState")
        manager.mainScope.launch {
            manager.stateMutex.withLock {
                val attendee = if (tileState.isLocalTile) {
                    manager.attendees.values.firstOrNull { it.type == MeetAttendee.AttendeeType.User }
                } else {
                    manager.attendees.values.firstOrNull { it.attendeeId == tileState.attendeeId }
                }
                attendee?.run {
                    // A paused tile stays stored rather than being cleared. Listeners read the
                    // paused state from the VideoTileState now held in video.
                    video = tileState
                    manager.attendeeListeners.forEach {
                        it.onAttendeeVideoChanged(this)
                    }
                }
            }
        }
    }
}
