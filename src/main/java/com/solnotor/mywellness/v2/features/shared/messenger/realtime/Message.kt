package com.solnotor.mywellness.v2.features.shared.messenger.realtime

import java.util.Date

/**
 * A chat message as the realtime hub sends and receives it, with the local state of its delivery.
 */
data class Message(
    var id: String = "",
    var text: String = "",
    var conversationId: String = "",
    var senderId: String = "",
    var sentOn: Date? = null,
    var attachments: MutableList<Attachment>? = null,
    var status: Status = Status.Sending,
    /** Set on messages made on this device, so their later states find the same bubble. */
    var localId: String = ""
) {
    enum class Status { Sending, Sent, Received, Failed }

    /** A file sent with the message; progress is the upload's percentage while it goes up. */
    data class Attachment(
        var type: String = "",
        var url: String = "",
        var previewUrl: String? = null,
        var size: Int = 0,
        var width: Int = 0,
        var height: Int = 0,
        var progress: Int = 0
    )
}
