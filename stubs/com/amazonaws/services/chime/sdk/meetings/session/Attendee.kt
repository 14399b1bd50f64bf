// Stand-in for the meeting SDK's attendee description (the SDK is not served).
package com.amazonaws.services.chime.sdk.meetings.session

data class Attendee(val AttendeeId: String, val ExternalUserId: String, val JoinToken: String)
