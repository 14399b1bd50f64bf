// Stand-in for the meeting SDK's real-time data message (the SDK is not served): the payload the meeting code reads.
package com.amazonaws.services.chime.sdk.meetings.realtime.datamessage

class DataMessage(
    val timestampMs: Long,
    val topic: String,
    val data: ByteArray,
    val senderAttendeeId: String,
    val senderExternalUserId: String
)
