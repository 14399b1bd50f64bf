/*
 * Holds custom settings for a facility: an info URL that defaults to an empty string, and an
 * optional array of picture strings. equals and hashCode are overridden so that arrays are
 * compared by content.
 */
package com.solnotor.mywellness.sdk.android.apis.model.exrp.facility

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FacilityCustomSettings(

    @Json(name = "facilityInfoUrl")
    var facilityInfoUrl: String = "",

    @Json(name = "promotionalPictures")
    var promotionalPictures: Array<String>? = null
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FacilityCustomSettings) return false
        if (facilityInfoUrl != other.facilityInfoUrl) return false
        // Pictures are compared by content, not by array identity.
        if (promotionalPictures != null) {
            if (other.promotionalPictures == null) return false
            if (!promotionalPictures!!.contentEquals(other.promotionalPictures!!)) return false
        } else if (other.promotionalPictures != null) return false
        return true
    }

    /**
     * Mixes the URL hash with the array's content hash, using 0 for null, so that instances equal
     * under equals always hash alike.
     */
    override fun hashCode(): Int {
        var result = facilityInfoUrl.hashCode()
        result = 31 * result + (promotionalPictures?.contentHashCode() ?: 0)
        return result
    }
}
