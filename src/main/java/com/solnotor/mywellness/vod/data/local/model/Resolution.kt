/*
 * Pairs a resolution label with its URL; "1280x720" gives width 1280.
 */
package com.solnotor.mywellness.vod.data.local.model

data class Resolution(
    var resolution: String,
    var fullUrl: String
) {
    val width: Int
        get() {
            return resolution.split("x").firstOrNull()?.toIntOrNull() ?: 0
        }
}
