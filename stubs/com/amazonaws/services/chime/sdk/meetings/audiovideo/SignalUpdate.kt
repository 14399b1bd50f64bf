// Stand-in for the meeting SDK's per-attendee signal update (the SDK is not served).
package com.amazonaws.services.chime.sdk.meetings.audiovideo

data class SignalUpdate(val attendeeInfo: AttendeeInfo, val signalStrength: SignalStrength)
