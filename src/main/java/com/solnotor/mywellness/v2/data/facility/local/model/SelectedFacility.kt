/*
 * Holds the chosen facility and its chain facility, and fakeId defaults to 1.
 */
package com.solnotor.mywellness.v2.data.facility.local.model

data class SelectedFacility(
    var fakeId : Int = 1,
    var facility : FacilityProfile? = null,
    var chainFacility : FacilityProfile? = null,
)
