// Stand-in for the meeting SDK's session configuration (the SDK is not served).
package com.amazonaws.services.chime.sdk.meetings.session

class MeetingSessionConfiguration(
    val createMeetingResponse: CreateMeetingResponse,
    val createAttendeeResponse: CreateAttendeeResponse
) {
    val meetingId: String get() = createMeetingResponse.Meeting.MeetingId
}
