/*
 * Turns meeting data messages into manager listener callbacks. Each payload is decoded as UTF-8
 * JSON and its subtopic field is mapped: StartMeeting to onVideoStarted, StopMeeting to
 * onVideoStopped, and MuteAllAttendees to onReconnectFailed. Handling is launched on mainScope and
 * runs under stateMutex.
 */
package com.solnotor.mywellness.meet

import com.amazonaws.services.chime.sdk.meetings.realtime.datamessage.DataMessage
import com.amazonaws.services.chime.sdk.meetings.realtime.datamessage.DataMessageObserver
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import org.json.JSONObject

class RealtimeDataListener internal constructor(
    private val meetingManager: MeetingManager,
) : DataMessageObserver {

    override fun onDataMessageReceived(dataMessage: DataMessage) {
        meetingManager.mainScope.launch {
            meetingManager.stateMutex.withLock {
                try {
                    // A payload that is not valid JSON throws here and is caught below, so the
                    // message is logged and dropped and the exception does not escape the
                    // coroutine.
                    val json = JSONObject(String(dataMessage.data, Charsets.UTF_8))
                    meetingManager.log("realtimeDataMessageObserver => json $json")
                    // A missing or unknown subtopic falls through to the else branch, so the
                    // message has no effect beyond the log line above.
                    when (json.optString("subtopic")) {
                        "StartMeeting" ->
                            meetingManager.managerListeners.forEach { managerListener ->
                                managerListener.onVideoStarted()
                            }
                        "StopMeeting" ->
                            meetingManager.managerListeners.forEach { managerListener ->
                                managerListener.onVideoStopped()
                            }
                        "MuteAllAttendees" ->
                            meetingManager.managerListeners.forEach { managerListener ->
                                managerListener.onReconnectFailed()
                            }
                        else -> {
                            // No action
                        }
                    }
                } catch (exception: Exception) {
                    meetingManager.log("realtimeDataMessageObserver => error parsing data ${exception.message}")
                }
            }
        }
    }
}
