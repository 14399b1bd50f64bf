/*
 * Converts facility and user-profile models into CalendarEventRecord objects by copying each
 * source field into a fixed target field. The GeoFacility version returns null unless both id and
 * name are non-blank, and turns missing strings into empty text and missing feature flags into
 * false. The UserProfile version always builds a record. Both set endDate to the current time when
 * the mapping runs, so two calls give different endDate values.
 */
package com.solnotor.mywellness.booking

import com.solnotor.mywellness.api.model.GeoFacility
import com.solnotor.mywellness.v2.data.calendar.local.event.CalendarEventRecord
import com.solnotor.mywellness.v2.data.user.local.model.UserProfile
import java.util.Calendar

fun GeoFacility.toCalendarEventFacility(): CalendarEventRecord? {

    // The nested lets act as a guard: a null or blank id or name falls through to the final
    // return, so an id of "12" with a name of "  " gives null.
    id?.takeIf { it.isNotBlank() }?.let { facilityId ->
        name?.takeIf { it.isNotBlank() }?.let { facilityName ->
            return CalendarEventRecord().also {
                it.id = facilityId
                it.facilityName = facilityName
                // From here on each nullable string falls back to empty text, so these record
                // fields never receive null from this mapping.
                it.bookingUrl = url ?: ""
                it.staffId = chainFacilityId ?: ""
                it.calendarName = chainName ?: ""
                it.location = address ?: ""
                it.title = city ?: ""
                it.description = zipCode ?: ""
                it.notes = stateProvince ?: ""
                it.color = website ?: ""
                it.status = email ?: ""
                it.type = phoneNumber ?: ""
                it.category = logoUrl ?: ""
                // Missing feature booleans default to false.
                it.flag1 = hasSelf ?: false
                it.flag2 = chain ?: false
                it.flag3 = hasTrainingWizard ?: false
                it.flag4 = hasAspirationModule ?: false
                it.flag5 = hasChallenges ?: false
                it.flag6 = hasCommunicator ?: false
                it.flag7 = hasPrescribe ?: false
                it.flag8 = hasCoach ?: false
                it.latitude = latitude
                it.longitude = longitude
                // endDate holds the moment of conversion, not any value taken from the facility.
                it.endDate = Calendar.getInstance().time
            }
        }
    }

    // Reached only when id or name is null or blank.
    return null
}

/**
 * Unlike the GeoFacility mapping this never returns null and copies profile fields straight across,
 * so every target field holds whatever the matching profile field holds.
 */
fun UserProfile.toCalendarEventFacility(): CalendarEventRecord {
    return CalendarEventRecord().also {
        it.id = salutation
        it.facilityName = zipCode
        it.bookingUrl = email
        it.staffId = street
        it.calendarName = remarks
        it.location = city
        it.title = middleName
        it.description = lastName
        it.notes = nameSuffix
        it.color = gender
        it.status = language
        it.type = timeZone
        it.category = facilityCode
        it.flag1 = termsAccepted
        it.flag2 = active
        it.flag3 = newsletter
        it.flag4 = emailVerified
        it.flag5 = smsEnabled
        it.flag6 = pushEnabled
        it.flag7 = locationEnabled
        it.flag8 = primary
        // As in the GeoFacility mapping, endDate records the time of conversion.
        it.endDate = Calendar.getInstance().time
    }
}
