package com.solnotor.mywellness.sdk.android.apis.model.mywellness

import com.solnotor.mywellness.api.model.UserDetails

/**
 * A member's access card looked up by barcode: the user it belongs to, the session token and the
 * card's PIN when one is set.
 */
data class AccessCard(
    val userInfo: UserDetails? = null,
    val token: String? = null,
    val pin: String? = null
)
