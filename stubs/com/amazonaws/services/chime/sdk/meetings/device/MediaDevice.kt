// Stand-in for the meeting SDK's audio device (the SDK is not served).
package com.amazonaws.services.chime.sdk.meetings.device

data class MediaDevice(val label: String, val type: MediaDeviceType)
