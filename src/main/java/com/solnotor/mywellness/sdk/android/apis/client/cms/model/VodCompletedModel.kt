package com.solnotor.mywellness.sdk.android.apis.client.cms.model

/**
 * A VOD the current user completed; dates are "yyyy-MM-dd" strings.
 */
data class VodCompletedModel(
    val vodId: String? = null,
    val completedOnUtc: String? = null,
    val startedOnUtc: String? = null,
    val userBehaviour: String? = null,
)
