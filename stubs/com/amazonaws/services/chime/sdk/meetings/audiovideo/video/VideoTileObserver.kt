// Stand-in for the meeting SDK's video tile observer (the SDK is not served): the callbacks the meeting code implements.
package com.amazonaws.services.chime.sdk.meetings.audiovideo.video

interface VideoTileObserver {
    fun onVideoTileAdded(tileState: VideoTileState)
    fun onVideoTileRemoved(tileState: VideoTileState)
    fun onVideoTilePaused(tileState: VideoTileState)
    fun onVideoTileResumed(tileState: VideoTileState)
    fun onVideoTileSizeChanged(tileState: VideoTileState)
}
