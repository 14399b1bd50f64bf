package com.solnotor.mywellness.sdk.android.apis.client.cms.model

/**
 * Signed cookies that open a protected video url, by cookie name.
 */
data class SignedCookie(
    val cookies: Map<String, String>? = null,
)
