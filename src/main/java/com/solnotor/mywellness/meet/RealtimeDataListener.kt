package com.solnotor.mywellness.meet

import g.b.a.a.a.a.d.d.a
import g.b.a.a.a.a.d.d.b
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import org.json.JSONObject

class RealtimeDataListener internal constructor(
    private val meetingManager: MeetingManager,
) : b {

    /**
     * Each message is handled in its own coroutine on the main scope, under stateMutex, so it is
     * serialized with the other state changes.
     */
    override fun a(dataMessage: a) {
        meetingManager.mainScope.launch {
            meetingManager.stateMutex.withLock {
                try {
                    // The payload bytes are decoded as UTF-8 JSON; any decoding or parsing
                    // exception is caught and logged below, and no listener is notified for that
                    // message.
                    val json = JSONObject(String(dataMessage.a(), Charsets.UTF_8))
                    meetingManager.log("realtimeDataMessageObserver => json $json")
                    // optString yields an empty string when "subtopic" is absent, which falls to
                    // the no-action branch.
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
