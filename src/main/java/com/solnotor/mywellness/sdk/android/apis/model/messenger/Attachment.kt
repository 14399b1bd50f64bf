package com.solnotor.mywellness.sdk.android.apis.model.messenger

/**
 * A file sent with a message: its kind, address, preview and size (and duration of a clip).
 */
data class Attachment(
    var type: String = "",
    var url: String = "",
    var previewUrl: String = "",
    var size: Int = 0,
    var width: Int = 0,
    var height: Int = 0,
    var duration: Int = 0
)
