/*
 * Logs the status code and message of a remote audio-track change that did not succeed; successful
 * results pass silently.
 */
package com.solnotor.mywellness.vod.features.player

import android.util.Log
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.common.api.ResultCallback

/**
 * Stateless object, so one shared instance can be given to every track-change request.
 */
object AudioTrackResultCallback : ResultCallback<RemoteMediaClient.MediaChannelResult> {
    override fun onResult(mediaChannelResult: RemoteMediaClient.MediaChannelResult) {
        if (!mediaChannelResult.status.isSuccess) {
            val statusCode = mediaChannelResult.status.statusCode
            Log.e("VodCastDelegate", "Failed changeAudioTrack with status code: $statusCode message: ${mediaChannelResult.status.statusMessage}")
        }
    }
}
