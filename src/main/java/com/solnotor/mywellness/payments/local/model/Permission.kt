/*
 * Pairs a name with the list of permission strings under it; both default to empty.
 */
package com.solnotor.mywellness.payments.local.model

data class Permission(
    var name: String = "",
    var permissions: List<String> = listOf()
)
