/*
 * Seeks when run, using either the given position or savedPosition.
 */
package com.solnotor.mywellness.vod.features.player

class SeekRunnable(private val handler: Any, private val player: VodPlayer, private val position: Long) : Runnable {
    override fun run() {
        // The handler must be a VodPlayerActivity.PlaybackHandler, or this cast throws
        // ClassCastException.
        with(handler as VodPlayerActivity.PlaybackHandler) {
            with(player) {
                // A position of 0 means "resume from the saved position"
                val rPosition = if (position == 0L) {
                    savedPosition
                } else {
                    position
                }
                // For example, position 5000 seeks to 5000.
                seekTo(rPosition)
            }
        }
    }
}
