/*
 * Lets the controls move local playback to a position in milliseconds.
 */
package com.solnotor.mywellness.vod.features.player

/** A player that plays the video on this device and can be moved to a position. */
interface VodPlayer {
    fun seekTo(position: Long)
}
