/*
 * Mutable body for opening a conversation: facilityId and channel start null, and the lists and
 * extData map start empty.
 */
package com.solnotor.mywellness.sdk.android.apis.model.messenger

/**
 * Body of the call that opens a conversation.
 */
class NewConversation {
    var facilityId: String? = null
    var channel: String? = null
    var userNames: List<String> = mutableListOf()
    var extData: Map<String, String> = mutableMapOf()
    var receiverIds: List<String> = mutableListOf()
}
