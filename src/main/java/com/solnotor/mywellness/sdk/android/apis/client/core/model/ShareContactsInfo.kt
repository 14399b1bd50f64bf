package com.solnotor.mywellness.sdk.android.apis.client.core.model

/**
 * Body of the share-contacts call: whether the user shares contact details with the facility, and
 * the details shared. The token identifies the user's session.
 */
data class ShareContactsInfo(
    val shareContacts: Boolean,
    val token: String,
    val facilityId: String?,
    val email: String?,
    val phoneNumber: String?,
    val notes: String?
)
