// Stand-in for the meeting SDK's create-attendee response wrapper (the SDK is not served).
package com.amazonaws.services.chime.sdk.meetings.session

data class CreateAttendeeResponse(val Attendee: Attendee)
