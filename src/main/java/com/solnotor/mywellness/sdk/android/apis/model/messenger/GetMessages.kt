package com.solnotor.mywellness.sdk.android.apis.model.messenger

/**
 * One page of a conversation's messages: its bounds and the conversation's message count.
 */
data class GetMessages(
    var from: Int = 0,
    var to: Int = 0,
    var totalCount: Int = 0,
    var messages: List<Message> = emptyList()
)
