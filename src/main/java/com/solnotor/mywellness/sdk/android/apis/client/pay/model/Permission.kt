package com.solnotor.mywellness.sdk.android.apis.client.pay.model

/**
 * A named permission that a product grants, with the permission values it holds.
 */
data class Permission(
    val name: String = "",
    val permissions: List<String> = emptyList()
)
