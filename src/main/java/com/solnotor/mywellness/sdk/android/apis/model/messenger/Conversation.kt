package com.solnotor.mywellness.sdk.android.apis.model.messenger

/**
 * A conversation of the messenger service, with its participants and last message.
 */
data class Conversation(
    var id: String = "",
    var title: String? = null,
    var description: String? = null,
    var pictureUrl: String? = null,
    var author: User? = null,
    var users: List<User> = emptyList(),
    var lastMessage: Message? = null,
    var type: String? = null,
    var extData: Map<String, Any?>? = null,
    var unreadMessageCount: Int = 0,
    var facilityId: String = ""
)
