/*
 * Holds a track's name, author, cover and URL as mutable fields.
 */
package com.solnotor.mywellness.vod.data.local.model

data class Song(
    var trackName: String,
    var author: String,
    var cover: String,
    var url: String
)
