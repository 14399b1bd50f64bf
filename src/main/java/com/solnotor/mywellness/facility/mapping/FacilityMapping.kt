/*
 * Converts remote API models into app-side objects: a geo search result into a Facility, and
 * facility details, staff, users, visits, physical activities and calendar events into local
 * models. Each mapper creates an empty target and copies fields one by one. Most local mappers
 * replace a missing value with an empty string, zero, 0.0 or false, so the stored objects seldom
 * hold nulls. toFacilityStaff calls toFacilityUser for the nested user, and both list mappers call
 * their single-item mapper once per element.
 */
package com.solnotor.mywellness.facility.mapping

import com.solnotor.mywellness.api.model.CalendarEventItem
import com.solnotor.mywellness.api.model.Facility
import com.solnotor.mywellness.api.model.GeoFacility
import com.solnotor.mywellness.api.model.FacilityDetails
import com.solnotor.mywellness.api.model.StaffProfile
import com.solnotor.mywellness.api.model.UserDetails
import com.solnotor.mywellness.api.model.VisitRecord
import com.solnotor.mywellness.data.workout.CustomerType
import com.solnotor.mywellness.data.workout.Gender
import com.solnotor.mywellness.data.workout.UnitSystem
import com.solnotor.mywellness.v2.data.facility.local.model.FacilityProfile
import com.solnotor.mywellness.v2.data.facility.local.model.FacilityStaff
import com.solnotor.mywellness.v2.data.facility.local.model.FacilityUser
import com.solnotor.mywellness.v2.data.facility.local.model.FacilityVisitLog
import com.solnotor.mywellness.v2.data.facility.local.model.FeaturedClass
import com.solnotor.mywellness.v2.data.facility.local.model.Wod
import com.solnotor.mywellness.workout.model2.PhysicalActivity
import java.util.Calendar

/**
 * [GeoFacility] to [Facility] mapping extension.
 *
 * @return the mapped [Facility]
 */
fun GeoFacility.toFacilityItem(): Facility {
    // Nullable values pass through unchanged here, unlike the local mappers below; some fields are
    // written through setter methods and others through properties.
    val facility = Facility()
    facility.id = this.id
    facility.iso2CountryName = this.iso2CountryName
    facility.url = this.url
    facility.name = this.name
    facility.companyName = this.companyName
    facility.address = this.address
    facility.setBillingCompanyFacilityId(this.billingCompanyFacilityId)
    facility.chainFacilityId = this.chainFacilityId
    facility.city = this.city
    facility.zipCode = this.zipCode
    facility.stateProvince = this.stateProvince
    facility.website = this.website
    facility.email = this.email
    facility.languageId = this.languageId
    facility.phoneNumber = this.phoneNumber
    facility.chainName = this.chainName
    facility.setChain(this.chain)
    facility.setUsingSalesForce(this.usingSalesForce)
    facility.setUsingBaan(this.usingBaan)
    facility.setDirectors(this.directors)
    facility.setLastUpdateDate(this.lastUpdateDate)
    facility.setCustomerLogicalId(this.customerLogicalId)
    facility.setEndUserSsoConnectorClass(this.endUserSsoConnectorClass)
    facility.virtual = this.virtual
    facility.setHasWellnessSystem(this.hasWellnessSystem)
    facility.setMyTrainer(this.myTrainer)
    facility.setSfdcAccountId(this.sfdcAccountId)
    facility.logoUrl = this.logoUrl
    facility.hasSelf = this.hasSelf
    facility.hasSelfBasic = this.hasSelfBasic
    facility.hasTrainingWizard = this.hasTrainingWizard
    facility.hasAspirationModule = this.hasAspirationModule
    facility.hasChallenges = this.hasChallenges
    facility.hasCommunicator = this.hasCommunicator
    facility.hasPrescribe = this.hasPrescribe
    facility.hasCoach = this.hasCoach
    facility.setDemo(this.demo)
    // A facility with no type becomes a PrivateClub, so facilityType is never left null.
    facility.facilityType = this.facilityType ?: CustomerType.PrivateClub

    return facility
}

/**
 * [FacilityDetails] to local [FacilityProfile] mapping extension.
 *
 * @return the mapped [FacilityProfile]
 */
fun FacilityDetails.toFacilityPublicProfile(): FacilityProfile {
    // Every nullable source field gets a default here: empty string for text, 0 for numbers, 0.0
    // for coordinates and false for flags.
    val facilityProfile = FacilityProfile()
    facilityProfile.id = this.facilityId ?: ""
    facilityProfile.enabled = this.isChain ?: false
    facilityProfile.url = this.url ?: ""
    facilityProfile.chainFacilityId = this.chainFacilityId ?: ""
    facilityProfile.name = this.name ?: ""
    facilityProfile.facilityDescription = this.facilityDescription ?: ""
    facilityProfile.address = this.address ?: ""
    facilityProfile.city = this.city ?: ""
    facilityProfile.zipCode = this.zipCode ?: ""
    facilityProfile.stateProvince = this.stateProvince ?: ""
    facilityProfile.webSite = this.webSite ?: ""
    facilityProfile.sortIndex = this.languageId ?: 0
    facilityProfile.maxCapacity = this.countryId ?: 0
    facilityProfile.isoCountryName = this.isoCountryName ?: ""
    facilityProfile.open = this.hasTrainingWizard ?: false
    facilityProfile.published = this.hasChallenges ?: false
    facilityProfile.featured = this.hasCoach ?: false
    facilityProfile.bookable = this.hasSelf ?: false
    facilityProfile.latitude = this.latitude ?: 0.0
    facilityProfile.longitude = this.longitude ?: 0.0
    facilityProfile.reservable = this.hasPrivateAccount ?: false
    facilityProfile.domain = this.domain ?: ""
    facilityProfile.logoUrl = this.logoUrl ?: ""
    facilityProfile.description = this.description ?: ""
    facilityProfile.imageUrl = this.imageUrl ?: ""
    facilityProfile.email = this.email ?: ""
    facilityProfile.phoneNumber = this.phoneNumber ?: ""
    facilityProfile.timeZoneWindowsId = this.timeZoneWindowsId ?: ""
    facilityProfile.utcOffset = this.timeZoneId ?: 0
    facilityProfile.externalId = this.externalId ?: ""
    facilityProfile.companyName = this.companyName ?: ""
    facilityProfile.slotMinutes = this.calendarEventViewPastEventsInDays ?: 0
    facilityProfile.slotCount = this.calendarEventViewFutureEventsInDays ?: 0
    facilityProfile.selected = this.doNotJoinUsers ?: false
    // extendedData is copied only when it is present and has at least one entry; otherwise the
    // profile keeps whatever value FacilityProfile starts with.
    if (this.extendedData != null && this.extendedData?.isNotEmpty() == true) {
        facilityProfile.extendedData = this.extendedData
    }
    // A missing measurement system is stored as UnitSystem._Undefined rather than null.
    facilityProfile.setMeasurementSystem(
        this.measurementSystem ?: UnitSystem._Undefined)
    // expiryDate is the moment of mapping in epoch milliseconds, not a value from the server, so
    // each new mapping resets it.
    facilityProfile.expiryDate = Calendar.getInstance().timeInMillis

    return facilityProfile
}

/**
 * [StaffProfile] to local [FacilityStaff] mapping extension.
 *
 * @return the mapped [FacilityStaff]
 */
fun StaffProfile.toFacilityStaff(): FacilityStaff {
    val facilityStaff = FacilityStaff()
    facilityStaff.id = this.id ?: ""
    facilityStaff.userId = this.userId ?: ""
    // The nested user is mapped with toFacilityUser only when present; a missing user stays null
    // instead of becoming an empty FacilityUser.
    facilityStaff.user = this.user?.toFacilityUser()
    facilityStaff.description = this.description ?: ""
    facilityStaff.facilityId = this.facilityId ?: ""
    facilityStaff.mainPicture = this.mainPicture ?: ""
    facilityStaff.payOff = this.payOff ?: ""

    return facilityStaff
}

/**
 * [UserDetails] to local [FacilityUser] mapping extension.
 *
 * @return the mapped [FacilityUser]
 */
fun UserDetails.toFacilityUser(): FacilityUser {
    val user = FacilityUser()
    user.id = this.userId ?: ""
    user.firstName= this.firstName ?: ""
    user.lastName = this.lastName ?: ""
    user.nickName = this.nickName ?: ""
    // birthDate is copied as is and is the one field here with no default.
    user.birthDate = this.birthDate
    // Genders are compared by their text, so a source value whose toString equals that of Gender.F
    // maps to F, and every other value maps to M. For example, a source F gives F, but an unset or
    // unrecognised gender gives M.
    user.gender = if (this.gender.toString() == Gender.F.toString()) FacilityUser.Gender.F else FacilityUser.Gender.M
    user.email = this.email ?: ""
    user.phoneNumber = this.phoneNumber ?: ""
    user.mobilePhoneNumber = this.mobilePhoneNumber ?: ""
    user.pictureUrl = this.pictureUrl ?: ""
    user.thumbPictureUrl = this.thumbPictureUrl ?: ""

    return user
}

/**
 * [VisitRecord] to [FacilityVisitLog] mapping extension.
 *
 * @return the mapped [FacilityVisitLog]
 */
fun VisitRecord.toFacilityVisitLog(): FacilityVisitLog {
    val visitLog = FacilityVisitLog()
    visitLog.facilityId = this.facilityId ?: ""
    visitLog.chainFacilityId = this.chainFacilityId ?: ""
    visitLog.facilityName = this.facilityName ?: ""
    // Check-in and check-out dates are copied unchanged, while a missing partitionDate becomes 0.
    visitLog.checkInDate = this.checkInDate
    visitLog.checkOutDate = this.checkOutDate
    visitLog.partitionDate = this.partitionDate ?: 0
    // lastUpdate records when this object was mapped, as a Date, and has no source field.
    visitLog.lastUpdate = Calendar.getInstance().time

    return visitLog
}

/**
 * [PhysicalActivity] to [FeaturedClass] mapping extension.
 *
 * @return the mapped [FeaturedClass]
 */
fun PhysicalActivity.toFeaturedClass(facilityId: String) : FeaturedClass {
    val featuredClass = FeaturedClass()
    featuredClass.physicalActivityId = this.physicalActivityId ?: ""
    featuredClass.name = this.name ?: ""
    featuredClass.pictureUrl = this.pictureUrl ?: ""
    featuredClass.videoUrl = this.videoUrl ?: ""
    featuredClass.isSuggested = this.suggested ?: false
    // facilityId comes from the caller rather than the activity, so every class built in one list
    // call shares the same facility.
    featuredClass.facilityId = facilityId
    featuredClass.lastUpdate = Calendar.getInstance().time

    return featuredClass
}

/**
 * [PhysicalActivity] list to [FeaturedClass] list mapping extension.
 *
 * @return the mapped [FeaturedClass] list
 */
fun List<PhysicalActivity>.toFeaturedClass(facilityId: String) : List<FeaturedClass> {
    // Output order and size match the input, one FeaturedClass per activity, and an empty list
    // maps to an empty list. Each item takes its own timestamp, so lastUpdate values may differ
    // slightly within one list.
    val list = mutableListOf<FeaturedClass>()
    this.forEach { physicalActivity ->
        list.add(physicalActivity.toFeaturedClass(facilityId))
    }
    return list
}

/**
 * [CalendarEventItem] to [Wod] mapping extension.
 *
 * @return the mapped [Wod]
 */
fun CalendarEventItem.toWod() : Wod {
    val wod = Wod()
    wod.id = this.id ?: ""
    wod.name = this.name ?: ""
    wod.partitionDate = this.partitionDate ?: 0
    // Missing start and end dates become 0 rather than null, so a Wod with unknown times carries 0
    // in both fields.
    wod.startDate = this.startDate ?: 0
    wod.endDate = this.endDate ?: 0
    wod.eventTypeId = this.eventTypeId ?: ""
    wod.facilityName = this.facilityName ?: ""
    wod.facilityId = this.facilityId ?: ""
    wod.chainId = this.chainId ?: ""
    wod.pictureUrl = this.pictureUrl ?: ""
    wod.instructions = this.instructions ?: ""
    wod.performedActivityId = this.performedActivityId ?: ""
    wod.idCr = this.idCr ?: 0
    // Like the other local mappers, this stamps the mapping time instead of a server time.
    wod.lastUpdate = Calendar.getInstance().time

    return wod
}

/**
 * [CalendarEventItem] list to [Wod] list mapping extension.
 *
 * @return the mapped [Wod] list
 */
fun List<CalendarEventItem>.toWod() : List<Wod> {
    // Output keeps the input order with one Wod per event, and an empty input gives an empty list.
    val list = mutableListOf<Wod>()
    this.forEach { calendarEvent2 ->
        list.add(calendarEvent2.toWod())
    }
    return list
}
