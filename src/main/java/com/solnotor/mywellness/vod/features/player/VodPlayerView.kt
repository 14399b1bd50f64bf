package com.solnotor.mywellness.vod.features.player

interface VodPlayerView {
    fun hideControls()

    /**
     * Set if in loading state.
     */
    fun setLoading(loading: Boolean)

    /**
     * Separate from setLoading, so loading and playing state are set independently.
     */
    fun setPlaying(playing: Boolean)
}
