// Stand-in for the meeting SDK's per-attendee volume update (the SDK is not served).
package com.amazonaws.services.chime.sdk.meetings.audiovideo

data class VolumeUpdate(val attendeeInfo: AttendeeInfo, val volumeLevel: VolumeLevel)
