// Stand-in for the meeting SDK's video pause states (the SDK is not served).
package com.amazonaws.services.chime.sdk.meetings.audiovideo.video

enum class VideoPauseState {
    Unpaused,
    PausedByUserRequest,
    PausedForPoorConnection
}
