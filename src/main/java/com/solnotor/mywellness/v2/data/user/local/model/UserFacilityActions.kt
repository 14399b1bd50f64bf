/*
 * Pairs a facility id with a list of action strings, both defaulting to empty.
 */
package com.solnotor.mywellness.v2.data.user.local.model

data class UserFacilityActions(
    val facilityId: String = "",
    val actions: List<String> = emptyList(),
)
