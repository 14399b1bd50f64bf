// Stand-in for the meeting SDK's video tile state (the SDK is not served): the members the meeting code reads.
package com.amazonaws.services.chime.sdk.meetings.audiovideo.video

data class VideoTileState(
    val tileId: Int,
    val attendeeId: String,
    var videoStreamContentWidth: Int,
    var videoStreamContentHeight: Int,
    var pauseState: VideoPauseState,
    val isLocalTile: Boolean
)
