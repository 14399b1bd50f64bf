// Stand-in for the meeting SDK's data message observer (the SDK is not served).
package com.amazonaws.services.chime.sdk.meetings.realtime.datamessage

interface DataMessageObserver {
    fun onDataMessageReceived(dataMessage: DataMessage)
}
