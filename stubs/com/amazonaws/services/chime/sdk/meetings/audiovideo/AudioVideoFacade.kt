// Stand-in for the meeting SDK's audio/video facade (the SDK, a media engine, is not served): keeps the observers and the chosen device; no media flows.
package com.amazonaws.services.chime.sdk.meetings.audiovideo

import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.VideoRenderView
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.VideoTileObserver
import com.amazonaws.services.chime.sdk.meetings.device.DeviceChangeObserver
import com.amazonaws.services.chime.sdk.meetings.device.MediaDevice
import com.amazonaws.services.chime.sdk.meetings.device.MediaDeviceType
import com.amazonaws.services.chime.sdk.meetings.realtime.RealtimeObserver
import com.amazonaws.services.chime.sdk.meetings.realtime.datamessage.DataMessageObserver
import com.amazonaws.services.chime.sdk.meetings.session.MeetingSessionStatus
import com.amazonaws.services.chime.sdk.meetings.session.MeetingSessionStatusCode

class AudioVideoFacade {
    val audioVideoObservers = mutableSetOf<AudioVideoObserver>()
    val realtimeObservers = mutableSetOf<RealtimeObserver>()
    val videoTileObservers = mutableSetOf<VideoTileObserver>()
    val deviceChangeObservers = mutableSetOf<DeviceChangeObserver>()
    val dataMessageObservers = mutableMapOf<String, MutableSet<DataMessageObserver>>()

    var started = false
        private set
    var remoteVideoStarted = false
        private set
    var activeAudioDevice: MediaDevice? = null
        private set
    /** The view each video tile is bound to, by tile id. */
    val boundVideoViews = mutableMapOf<Int, VideoRenderView>()

    fun addAudioVideoObserver(observer: AudioVideoObserver) { audioVideoObservers.add(observer) }
    fun removeAudioVideoObserver(observer: AudioVideoObserver) { audioVideoObservers.remove(observer) }
    fun addRealtimeObserver(observer: RealtimeObserver) { realtimeObservers.add(observer) }
    fun removeRealtimeObserver(observer: RealtimeObserver) { realtimeObservers.remove(observer) }
    fun addVideoTileObserver(observer: VideoTileObserver) { videoTileObservers.add(observer) }
    fun removeVideoTileObserver(observer: VideoTileObserver) { videoTileObservers.remove(observer) }
    fun addDeviceChangeObserver(observer: DeviceChangeObserver) { deviceChangeObservers.add(observer) }
    fun removeDeviceChangeObserver(observer: DeviceChangeObserver) { deviceChangeObservers.remove(observer) }

    fun addRealtimeDataMessageObserver(topic: String, observer: DataMessageObserver) {
        dataMessageObservers.getOrPut(topic) { mutableSetOf() }.add(observer)
    }

    fun removeRealtimeDataMessageObserverFromTopic(topic: String) { dataMessageObservers.remove(topic) }

    /**
     * Here start only sets the flag and tells observers at once, on the caller's thread, that
     * audio started. The SDK instead connects to the meeting and reports progress later through
     * its observer callbacks.
     */
    fun start() {
        started = true
        audioVideoObservers.toList().forEach { it.onAudioSessionStarted(false) }
    }

    fun stop() {
        if (!started) return
        started = false
        audioVideoObservers.toList().forEach { it.onAudioSessionStopped(MeetingSessionStatus(MeetingSessionStatusCode.OK)) }
    }

    fun startRemoteVideo() { remoteVideoStarted = true }
    fun stopRemoteVideo() { remoteVideoStarted = false }

    /** The device has only its built-in speaker here. */
    fun listAudioDevices(): List<MediaDevice> = listOf(MediaDevice("Speaker", MediaDeviceType.AUDIO_BUILTIN_SPEAKER))

    fun chooseAudioDevice(mediaDevice: MediaDevice) { activeAudioDevice = mediaDevice }

    /** True while the local microphone is muted. */
    var localMuted = false
        private set
    /** True while the local camera sends video. */
    var localVideoStarted = false
        private set
    /** The remote video tiles paused by the app, by tile id. */
    val pausedRemoteVideoTiles = mutableSetOf<Int>()

    /** Mutes the local microphone; false when the session is not started. */
    fun realtimeLocalMute(): Boolean {
        if (!started) return false
        localMuted = true
        return true
    }

    /** Unmutes the local microphone; false when the session is not started. */
    fun realtimeLocalUnmute(): Boolean {
        if (!started) return false
        localMuted = false
        return true
    }

    fun startLocalVideo() { localVideoStarted = true }
    fun stopLocalVideo() { localVideoStarted = false }

    fun pauseRemoteVideoTile(tileId: Int) { pausedRemoteVideoTiles.add(tileId) }
    fun resumeRemoteVideoTile(tileId: Int) { pausedRemoteVideoTiles.remove(tileId) }

    /**
     * Only records the view by tile id; unlike the SDK, nothing is ever rendered into it.
     */
    fun bindVideoView(videoView: VideoRenderView, tileId: Int) { boundVideoViews[tileId] = videoView }

    fun unbindVideoView(tileId: Int) { boundVideoViews.remove(tileId) }
}
