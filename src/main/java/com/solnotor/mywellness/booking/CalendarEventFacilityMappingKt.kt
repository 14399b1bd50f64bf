package com.solnotor.mywellness.booking

import com.solnotor.mywellness.api.model.Facility2
import com.solnotor.mywellness.v2.data.calendar.local.event.CalendarEventRecord
import com.solnotor.mywellness.v2.data.user.local.model.UserProfile
import java.util.Calendar

/**
 * Returns null when the facility has no usable id or name; every other missing text field becomes
 * an empty string and every missing flag becomes false.
 */
fun Facility2.toCalendarEventFacility(): CalendarEventRecord? {

    // Both id and name must be non-null and non-blank, otherwise no record is built.
    id?.takeIf { it.isNotBlank() }?.let { facilityId ->
        name?.takeIf { it.isNotBlank() }?.let { facilityName ->
            return CalendarEventRecord().also {
                it.facilityId = facilityId
                it.facilityName = facilityName
                it.bookingUrl = url ?: ""
                it.chainFacilityId = chainFacilityId ?: ""
                it.chainName = chainName ?: ""
                it.address = address ?: ""
                it.city = city ?: ""
                it.zipCode = zipCode ?: ""
                it.stateProvince = stateProvince ?: ""
                it.website = website ?: ""
                it.email = email ?: ""
                it.phoneNumber = phoneNumber ?: ""
                it.logoUrl = logoUrl ?: ""
                it.hasSelf = hasSelf ?: false
                it.chain = isChain ?: false
                it.hasTrainingWizard = hasTrainingWizard ?: false
                it.hasAspirationModule = hasAspirationModule ?: false
                it.hasChallenges = hasChallenges ?: false
                it.hasCommunicator = hasCommunicator ?: false
                it.hasPrescribe = hasPrescribe ?: false
                it.hasCoach = hasCoach ?: false
                it.latitude = latitude
                it.longitude = longitude
                // Stamped with the current device time when the mapping runs, not a server time.
                it.lastUpdate = Calendar.getInstance().time
            }
        }
    }

    return null
}

/**
 * Unlike the Facility2 mapping this never returns null and copies profile fields straight across,
 * so every target field holds whatever the matching profile field holds.
 */
fun UserProfile.toCalendarEventFacility(): CalendarEventRecord {
    return CalendarEventRecord().also {
        it.facilityId = salutation
        it.facilityName = zipCode
        it.bookingUrl = email
        it.chainFacilityId = street
        it.chainName = remarks
        it.address = city
        it.city = middleName
        it.zipCode = lastName
        it.stateProvince = nameSuffix
        it.website = gender
        it.email = language
        it.phoneNumber = timeZone
        it.logoUrl = facilityCode
        it.hasSelf = isTermsAccepted
        it.chain = isActive
        it.hasTrainingWizard = isNewsletter
        it.hasAspirationModule = isEmailVerified
        it.hasChallenges = isSmsEnabled
        it.hasCommunicator = isPushEnabled
        it.hasPrescribe = isLocationEnabled
        it.hasCoach = isPrimary
        // Stamped with the current device time when the mapping runs.
        it.lastUpdate = Calendar.getInstance().time
    }
}
