package com.solnotor.mywellness.v2.data.facility.local.model

import com.solnotor.mywellness.api.model.FacilityUser

/**
 * Pairs a facility user's data with its facility id and user id; all three are required.
 */
data class FacilityWebViewData(val facilityUserData: FacilityUser, val facilityId: String, val userId: String)
