/*
 * Adapts a GeoFacility into a map cluster item. Its coordinates give the marker position, and a
 * null name or address becomes an empty title or snippet.
 */
package com.solnotor.mywellness.v2.features.facility.locator.widget

import com.google.android.gms.maps.model.LatLng
import com.solnotor.mywellness.api.model.GeoFacility

class FacilityClusterItem(val facility: GeoFacility, index : Int) : ClusterItem {

    override fun getPosition(): LatLng {
        return LatLng(facility.latitude, facility.longitude)
    }

    override fun getSnippet() : String? {
        return facility.address ?: ""
    }

    override fun getTitle(): String {
        return facility.name ?: ""
    }
}
