package com.solnotor.mywellness.sdk.android.apis.model

/**
 * Envelope of the cloud services' JSON replies: the payload in data, failures in errors, and a
 * refreshed token with its lifetime.
 */
data class BaseResponse<T>(
    val data: T? = null,
    val errors: List<ErrorResponse>? = null,
    val token: String? = null,
    val expireIn: Long? = null,
    val version: String? = null
)
