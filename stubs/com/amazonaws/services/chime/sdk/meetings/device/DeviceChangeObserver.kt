// Stand-in for the meeting SDK's audio device change observer (the SDK is not served).
package com.amazonaws.services.chime.sdk.meetings.device

interface DeviceChangeObserver {
    fun onAudioDeviceChanged(freshAudioDeviceList: List<MediaDevice>)
}
