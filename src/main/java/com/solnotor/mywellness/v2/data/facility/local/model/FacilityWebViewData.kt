package com.solnotor.mywellness.v2.data.facility.local.model

import com.solnotor.mywellness.core.common.api.model.Facility

/**
 * Pairs a facility with its facility id and user id; all three are required.
 */
data class FacilityWebViewData(val facility: Facility, val facilityId: String, val userId: String)
