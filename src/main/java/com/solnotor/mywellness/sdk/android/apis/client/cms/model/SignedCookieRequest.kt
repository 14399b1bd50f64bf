package com.solnotor.mywellness.sdk.android.apis.client.cms.model

/**
 * Body of a signed cookies request: the url (payload) the cookies must open.
 */
data class SignedCookieRequest(
    val payload: String,
)
