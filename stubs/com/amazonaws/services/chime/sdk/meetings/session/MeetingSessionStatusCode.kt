// Stand-in for the meeting SDK's session status codes (the SDK is not served).
package com.amazonaws.services.chime.sdk.meetings.session

/**
 * Only a few of the SDK's status codes are defined here.
 */
enum class MeetingSessionStatusCode {
    OK,
    Left,
    AudioDisconnected,
    AudioCallEnded,
    ConnectionHealthReconnect,
    VideoAtCapacityViewOnly,
    VideoServiceFailed
}
