// Stand-in for the meeting SDK's create-meeting response wrapper (the SDK is not served).
package com.amazonaws.services.chime.sdk.meetings.session

data class CreateMeetingResponse(val Meeting: Meeting)
