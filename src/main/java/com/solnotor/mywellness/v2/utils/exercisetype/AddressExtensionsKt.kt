package com.solnotor.mywellness.v2.utils.exercisetype

import android.location.Location
import com.solnotor.mywellness.api.model.GeoFacility
import com.solnotor.mywellness.facility.FacilityUtils

/**
 * Only exact, case-sensitive equality counts, not substring matching.
 */
fun GeoFacility.containsText(text: String): Boolean = (name == text) || (address == text) || getFullAddress() == text

/**
 * Null parts are joined as the text "null", e.g. zip "20100", city "Milan", no province gives
 * "20100 Milan null".
 */
fun GeoFacility.getFullAddress(): String =
    listOf(zipCode, city, stateProvince)
        .joinToString(separator = " ")

/**
 * Calculates the distance from the given location.
 */
fun GeoFacility.getDistanceTo(location: Location): Float {
    return FacilityUtils.distanceFrom(location, this)
}

/**
 * @return Distance from location if location is not null or [Float.MAX_VALUE]
 */
fun GeoFacility.getDistanceOrMax(location: Location?): Float {
    // With no location the result is Float.MAX_VALUE, so such facilities sort after all measured
    // ones.
    return if (location != null) {
        getDistanceTo(location)
    } else {
        Float.MAX_VALUE
    }
}
