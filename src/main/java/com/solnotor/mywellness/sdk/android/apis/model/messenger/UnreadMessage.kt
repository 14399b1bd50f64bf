package com.solnotor.mywellness.sdk.android.apis.model.messenger

/**
 * The count of unread messages of one conversation.
 */
data class UnreadMessage(
    var conversationId: String = "",
    var count: Int = 0
)
