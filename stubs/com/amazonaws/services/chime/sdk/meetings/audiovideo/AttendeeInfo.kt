// Stand-in for the meeting SDK's attendee identity (the SDK is not served): the members the meeting code calls.
package com.amazonaws.services.chime.sdk.meetings.audiovideo

data class AttendeeInfo(val attendeeId: String, val externalUserId: String)
