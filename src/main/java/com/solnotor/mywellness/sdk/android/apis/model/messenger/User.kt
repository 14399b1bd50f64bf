package com.solnotor.mywellness.sdk.android.apis.model.messenger

/**
 * A chat participant: the user (and staff id for a coach), name, e-mail and picture.
 */
data class User(
    var id: String = "",
    var staffId: String = "",
    var firstName: String = "",
    var lastName: String = "",
    var email: String = "",
    var pictureUrl: String? = null
)
