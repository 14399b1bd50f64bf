/*
 * Defines a mutable facility record in which every field has a default value. It adds an expiry
 * check that counts a missing expiry as expired, and a mapper that turns UnitSystem into the
 * nested MeasurementSystem enum by name.
 */
package com.solnotor.mywellness.v2.data.facility.local.model

import com.solnotor.mywellness.data.workout.UnitSystem
import com.solnotor.mywellness.contextutil.addCalendarField
import java.util.Calendar
import java.util.Date

/**
 * Data container class that represents a single facility: set of information that relates
 * to a physical location.
 */
open class FacilityProfile(
    var id: String = "",
    var enabled: Boolean = false,
    var url: String = "",
    var chainFacilityId: String = "",
    var name: String = "",
    var facilityDescription: String = "",
    var address: String = "",
    var city: String = "",
    var zipCode: String = "",
    var stateProvince: String = "",
    var webSite: String = "",
    var sortIndex: Int = 0,
    var maxCapacity: Int = 0,
    var isoCountryName: String = "",
    var open: Boolean = false,
    var published: Boolean = false,
    var featured: Boolean = false,
    var bookable: Boolean = false,
    var latitude: Double = 0.0,
    var longitude: Double = 0.0,
    var reservable: Boolean = false,
    var domain: String = "",
    var logoUrl: String = "",
    var description: String = "",
    var imageUrl: String = "",
    var email: String = "",
    var phoneNumber: String = "",
    var timeZoneWindowsId: String = "",
    var utcOffset: Int = 0,
    var externalId: String = "",
    var slotMinutes: Int = 0,
    var slotCount: Int = 0,
    var companyName: String = "",
    var extendedData: Map<String, String> = mutableMapOf(),
    var selected: Boolean = false,
    var measurementSystem: MeasurementSystem = MeasurementSystem.Undefined,
    var expiryDate: Long? = null
) {
    /**
     * expiryDate holds epoch milliseconds. The comparison uses the date after addCalendarField
     * moves it one hour later, giving an hour of grace: with an expiry of 10:00, this returns
     * false at 10:30 and true at 11:30. A null expiry always counts as expired.
     */
    fun getIsExpired(): Boolean {
        return expiryDate?.let {
            val date = Date(it)
            date.addCalendarField(Calendar.HOUR_OF_DAY, 1)
            date.before(Calendar.getInstance().time)
        } ?: true
    }

    /**
     * Undefined is the default for new profiles and the fallback for any unmatched unit name.
     */
    enum class MeasurementSystem {
        Metric,
        UsStandard,
        Undefined
    }

    fun setMeasurementSystem(measure: UnitSystem) {
        // The match uses the constant's toString() text. If a UnitSystem constant is renamed, or
        // its toString() is overridden, that value silently maps to Undefined.
        measurementSystem = when (measure.toString()) {
            "Metric" -> MeasurementSystem.Metric
            "UsStandard" -> MeasurementSystem.UsStandard
            else -> MeasurementSystem.Undefined
        }
    }
}
