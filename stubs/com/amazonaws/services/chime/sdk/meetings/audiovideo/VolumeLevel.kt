// Stand-in for the meeting SDK's volume levels (the SDK is not served).
package com.amazonaws.services.chime.sdk.meetings.audiovideo

enum class VolumeLevel(val value: Int) {
    Muted(-1),
    NotSpeaking(0),
    Low(1),
    Medium(2),
    High(3)
}
