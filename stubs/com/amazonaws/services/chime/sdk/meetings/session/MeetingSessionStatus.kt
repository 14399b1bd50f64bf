// Stand-in for the meeting SDK's session status (the SDK is not served).
package com.amazonaws.services.chime.sdk.meetings.session

data class MeetingSessionStatus(val statusCode: MeetingSessionStatusCode?)
