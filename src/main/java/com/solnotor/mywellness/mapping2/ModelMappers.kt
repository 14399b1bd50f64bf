/*
 * Converts network, workout and biometric models into the app's local entities, and converts a few
 * local types back into network or workout types. Every function is a stateless top-level
 * extension or helper, so they can be called in any order. Missing values are mostly replaced with
 * an empty string, 0, false or an _Undefined constant, so the stored entities carry few nulls.
 * Some converters call others: toCoach uses toFacilityItem and toClubType, toActivity and
 * toTrackingActivity use toPhysicalProperty, and toUserCounter builds PropertyMeasurement objects
 * before turning them into GenericPhysicalProperty. Several converters stamp lastUpdate with the
 * current time.
 */
package com.solnotor.mywellness.mapping2

import android.content.Context
import androidx.core.content.ContextCompat
import com.solnotor.mywellness.core.data.R
import com.solnotor.mywellness.biometrics.BiometricType
import com.solnotor.mywellness.biometrics.DescriptorCategory
import com.solnotor.mywellness.biometrics.DescriptorSubCategory
import com.solnotor.mywellness.biometrics.DetailedBiometricMeasurement
import com.solnotor.mywellness.challenge.model.RankingEntry
import com.solnotor.mywellness.data.workout.CustomerType as FacilityType
import com.solnotor.mywellness.data.workout.Gender
import com.solnotor.mywellness.data.workout.PropertyMeasurement
import com.solnotor.mywellness.data.workout.PropertyValue
import com.solnotor.mywellness.data.workout.UnitOfMeasure
import com.solnotor.mywellness.data.workout.UnitSystem
import com.solnotor.mywellness.data.workout.WorkoutMetricType
import com.solnotor.mywellness.api.model.Facility
import com.solnotor.mywellness.api.model.FacilityUserActions
import com.solnotor.mywellness.api.model.GeoFacility
import com.solnotor.mywellness.api.model.Language
import com.solnotor.mywellness.api.model.SocialProfile
import com.solnotor.mywellness.api.model.StaffMember
import com.solnotor.mywellness.api.model.TimeZoneInfo
import com.solnotor.mywellness.api.model.UserProfile
import com.solnotor.mywellness.contextutil.dateAtStartOfDay
import com.solnotor.mywellness.contextutil.getPartitionDate
import com.solnotor.mywellness.workout.model2.ActionCategory
import com.solnotor.mywellness.workout.model2.ActionPlanItem
import com.solnotor.mywellness.workout.model2.ActivityMode
import com.solnotor.mywellness.workout.model2.ActivityStatistics
import com.solnotor.mywellness.workout.model2.WorkoutItem
import com.solnotor.mywellness.workout.model2.HeartRateZone
import com.solnotor.mywellness.workout.model2.TrackingActivityResult
import com.solnotor.mywellness.sdk.android.core.utils.FormatUtils
import com.solnotor.mywellness.v2.data.user.local.model.BiometricMeasure
import com.solnotor.mywellness.v2.data.user.local.model.UserProfile as FacilityItem
import com.solnotor.mywellness.v2.data.user.local.model.LeaderboardEntry
import com.solnotor.mywellness.v2.data.user.local.model.UserActionPlan
import com.solnotor.mywellness.v2.data.user.local.model.UserCoach
import com.solnotor.mywellness.v2.data.user.local.model.UserCounter
import com.solnotor.mywellness.v2.data.user.local.model.UserFacilityActions
import com.solnotor.mywellness.v2.data.user.local.model.Language as UserLanguage
import com.solnotor.mywellness.v2.data.user.local.model.UserProfileEntity
import com.solnotor.mywellness.v2.data.user.local.model.TimeZone as UserTimeZone
import com.solnotor.mywellness.v2.data.user.local.activity.ActivityEntity
import com.solnotor.mywellness.v2.data.user.local.activity.HrZone
import com.solnotor.mywellness.v2.data.user.local.activity.TrackingActivity
import com.solnotor.mywellness.v2.data.user.local.physicalproperty.DisplayPhysicalProperty
import com.solnotor.mywellness.v2.data.user.local.physicalproperty.GenericPhysicalProperty
import java.util.Calendar
import java.util.Date

/**
 * Keeps the order and size of the input list; an empty list gives an empty list.
 */
fun List<WorkoutItem>.toActivities(): List<ActivityEntity> {
    return map { it.toActivity() }
}

/**
 * Each local val takes the name of the receiver property it reads, so later lines see the
 * defaulted local and not the nullable property; properties and analyticsId have no local of the
 * same name and are still read from the receiver.
 */
@Suppress("LocalVariableName")
fun WorkoutItem.toActivity(): ActivityEntity {
    val activityId = id
    val externalId = idCr
    val position = position
    val partitionDate = partitionDate
    val performedOn = performedOn
    // Types are matched by their string names, so a null itemType becomes the text "null" and
    // falls to Undefined, as does any ActivityMode without a branch here, such as a new constant.
    val coreType = when (itemType.toString()) {
        ActivityMode.GpsRunning.toString() -> ActivityEntity.ActivityType.GpsRunning
        ActivityMode.GpsCycling.toString() -> ActivityEntity.ActivityType.GpsCycling
        ActivityMode.Workout.toString() -> ActivityEntity.ActivityType.Workout
        ActivityMode.Exercise.toString() -> ActivityEntity.ActivityType.Exercise
        ActivityMode.Lifestyle.toString() -> ActivityEntity.ActivityType.Lifestyle
        ActivityMode.HRWorkout.toString() -> ActivityEntity.ActivityType.HRWorkout
        ActivityMode.SkillAthleticsClass.toString() -> ActivityEntity.ActivityType.SkillAthleticsClass
        else -> ActivityEntity.ActivityType.Undefined
    }
    val name = name ?: ""
    val description = description ?: ""
    val pictureUrl = pictureUrl ?: ""
    val squaredPictureUrl = squaredPictureUrl ?: ""
    val stripedPictureUrl = stripedPictureUrl ?: ""

    // Missing text fields are stored as empty strings and missing properties as an empty list, so
    // readers of ActivityEntity never see null for them.
    val activityBean = ActivityEntity(
        id = activityId,
        idCr = externalId,
        position = position,
        partitionDate = partitionDate,
        performedOn = performedOn,
        type = coreType,
        name = name,
        description = description,
        pictureUrl = pictureUrl,
        squaredPictureUrl = squaredPictureUrl,
        stripedPictureUrl = stripedPictureUrl,
        physicalProperty = properties?.map { it.toPhysicalProperty() } ?: emptyList(),
        analyticsId = analyticsId ?: ""
    )
    return activityBean
}

/**
 * Each nullable field gets a default, and the enum fields are stored as their string names.
 */
@Suppress("LocalVariableName")
fun DetailedBiometricMeasurement.toBiometricMeasure(): BiometricMeasure {
    val id = userMeasurementId ?: ""
    val codeCr = measureDescriptorId ?: ""
    // A missing measuredOn is replaced by the current time, taken separately from lastUpdate
    // below, so the two can differ by a few milliseconds.
    val timestamp = measuredOn ?: Date()
    val value = storedValue ?: 0.0
    // this. is required because the local named value already holds storedValue. Traced through
    // the constructor, the entity's value field gets the receiver's value and its displayValue
    // field gets the receiver's displayValue, even though the locals carry other names.
    val displayValue = this.value ?: 0.0
    val measurementUnit = this.displayValue ?: ""
    val unitOfMeasure = unitOfMeasure ?: ""
    val descriptorId = biometricDescriptorId ?: ""
    val name = name ?: ""
    // A missing type, category or subCategory is stored as the string form of the matching
    // _Undefined constant; the later toString() calls on these strings return them unchanged.
    val type = type?.toString() ?: BiometricType._Undefined.toString()
    val category = category?.toString() ?: DescriptorCategory._Undefined.toString()
    val subCategory = subCategory?.toString() ?: DescriptorSubCategory._Undefined.toString()
    val isCalculated = calculated ?: false
    val lastUpdate = Date()

    val biometricMeasure = BiometricMeasure(
        userMeasurementId = id,
        measureDescriptorId = codeCr,
        measuredOn = timestamp,
        storedValue = value,
        value = displayValue,
        displayValue = measurementUnit,
        unitOfMeasure = unitOfMeasure,
        biometricDescriptorId = descriptorId,
        name = name,
        type = type.toString(),
        category = category.toString(),
        subCategory = subCategory.toString(),
        calculated = isCalculated,
        lastUpdate = lastUpdate
    )

    return biometricMeasure
}

/**
 * Text fields default to an empty string. facilityItem is left untouched when coachFacility is
 * null. When coachFacility is present but has no id or name, toFacilityItem returns null and
 * facilityItem is set to null.
 */
@Suppress("LocalVariableName")
fun StaffMember.toCoach(): UserCoach {
    val coach = UserCoach()
    coach.staffId = staffId ?: ""
    coach.facilityId = facilityId ?: ""
    coach.userId = userId ?: ""
    coach.firstName = firstName ?: ""
    coach.lastName = lastName ?: ""
    coach.email = email ?: ""
    coach.pictureUrl = pictureUrl ?: ""
    coach.thumbPictureUrl = thumbPictureUrl ?: ""
    coach.displayFullName = displayFullName ?: ""

    coachFacility?.let { coach.facilityItem = it.toFacilityItem() }

    // Marks when this local copy was built, not when the coach was changed on the server.
    coach.lastUpdate = Calendar.getInstance().time

    return coach
}

/**
 * Builds one plan entry for a single day. The local id joins the server id and the partition date
 * of that day, so the same action on two days gives two distinct ids. A null server id makes the
 * !! below throw a NullPointerException.
 */
@Suppress("LocalVariableName")
fun ActionPlanItem.toDailyUserActionPlan(date: Date): UserActionPlan {
    val bean = UserActionPlan()
    bean.id = "${id}_${getPartitionDate(date)}"
    bean.serverId = id!!
    // Matched by string name; a null actionType becomes "null" and lands in UNDEFINED.
    bean.type = when (actionType.toString()) {
        ActionCategory.Movement.toString() -> UserActionPlan.ActionPlanType.Movement
        ActionCategory.Nutrition.toString() -> UserActionPlan.ActionPlanType.Nutrition
        ActionCategory.Social.toString() -> UserActionPlan.ActionPlanType.Social
        else -> UserActionPlan.ActionPlanType.UNDEFINED
    }
    bean.name = actionName ?: ""
    bean.notes = actionNotes ?: ""
    // Stored truncated to the start of the day, so the time of day passed in is dropped.
    bean.date = dateAtStartOfDay(date)

    // Both sides are truncated to the start of the day, so a day entry at 18:00 matches a
    // requested date at 09:00 of the same day. The first match wins. A day with a null date throws
    // if the search reaches it. If no day matches, hasToDo and timesDone keep the UserActionPlan
    // defaults.
    days.find { dateAtStartOfDay(date) == dateAtStartOfDay(it.date!!) }?.also {
        // A matched day without the flag counts as still having actions to do.
        bean.hasToDo = it.userHasToDoActions ?: true
        bean.timesDone = it.timesDone ?: 0
    }

    bean.lastUpdate = Calendar.getInstance().time

    return bean
}

// Facilities without an id or a name are skipped
@Suppress("LocalVariableName")
fun Facility.toFacilityItem(): FacilityItem? {
    // Blank counts as missing, so a name made only of spaces also returns null; callers must
    // handle the null result.
    if (id.isNullOrBlank() || name.isNullOrBlank()) return null

    val facility = FacilityItem()
    facility.id = id
    facility.iso2CountryName = iso2CountryName ?: ""
    facility.url = url ?: ""
    facility.name = name
    facility.companyName = companyName ?: ""
    facility.chainFacilityId = chainFacilityId ?: ""
    facility.address = address ?: ""
    facility.city = city ?: ""
    facility.zipCode = zipCode ?: ""
    facility.stateProvince = stateProvince ?: ""
    facility.website = website ?: ""
    facility.email = email ?: ""
    facility.languageId = languageId ?: 0
    facility.phoneNumber = phoneNumber ?: ""
    facility.chainName = chainName ?: ""
    facility.isChain = isChain ?: false
    facility.dotNotJoinUsers = doNotJoinUsers ?: false
    facility.virtual = virtual ?: false
    facility.logoUrl = logoUrl ?: ""
    facility.hasSelf = hasSelf ?: false
    facility.hasSelfBasic = hasSelfBasic ?: false
    facility.hasTrainingWizard = hasTrainingWizard ?: false
    facility.hasAspirationModule = hasAspirationModule ?: false
    facility.hasChallenges = hasChallenges ?: false
    facility.hasCommunicator = hasCommunicator ?: false
    facility.hasPrescribe = hasPrescribe ?: false
    facility.hasCoach = hasCoach ?: false
    facility.isDemo = isDemo ?: false
    facility.lastUpdate = Calendar.getInstance().time
    // Unknown or missing facility types become PrivateClub through toClubType.
    facility.facilityType = toClubType(facilityType)

    return facility
}

// Unknown or missing types fall back to PrivateClub
fun toClubType(facilityType: FacilityType?): FacilityItem.ClubType {
    // Compares string names, so a null facilityType and FacilityType.PrivateClub itself both reach
    // the else branch and give PrivateClub.
    return when (facilityType?.toString()) {
        FacilityType.Private.toString() -> FacilityItem.ClubType.Private
        FacilityType.HomeEquipmentReseller.toString() -> FacilityItem.ClubType.HomeEquipmentReseller
        FacilityType.SchoolAndUniversity.toString() -> FacilityItem.ClubType.SchoolAndUniversity
        FacilityType.MilitaryUniformService.toString() -> FacilityItem.ClubType.MilitaryUniformService
        FacilityType.PublicAuthority.toString() -> FacilityItem.ClubType.PublicAuthority
        FacilityType.HotelAndResort.toString() -> FacilityItem.ClubType.HotelAndResort
        FacilityType.CorporateClub.toString() -> FacilityItem.ClubType.CorporateClub
        FacilityType.SportClubAndAssociation.toString() -> FacilityItem.ClubType.SportClubAndAssociation
        FacilityType.Spa.toString() -> FacilityItem.ClubType.Spa
        FacilityType.MedicalAndHealth.toString() -> FacilityItem.ClubType.MedicalAndHealth
        FacilityType.Residential.toString() -> FacilityItem.ClubType.Residential
        FacilityType.Cruise.toString() -> FacilityItem.ClubType.Cruise
        FacilityType.ManagementCompanyAndContract.toString() -> FacilityItem.ClubType.ManagementCompanyAndContract
        FacilityType.LeisureClub.toString() -> FacilityItem.ClubType.LeisureClub
        FacilityType.BoutiqueFitnessStudio.toString() -> FacilityItem.ClubType.BoutiqueFitnessStudio
        FacilityType.TGEmployeeAndAgent.toString() -> FacilityItem.ClubType.TGEmployeeAndAgent
        FacilityType.LeasingCompany.toString() -> FacilityItem.ClubType.LeasingCompany
        FacilityType.OutdoorPlace.toString() -> FacilityItem.ClubType.OutdoorPlace
        else -> FacilityItem.ClubType.PrivateClub
    }
}

/**
 * The when has no else branch, so adding a ClubType constant stops compilation until it is mapped
 * here. For every constant, toClubType(x.toFacilityTypes()) returns x again, with PrivateClub
 * coming back through the else branch.
 */
fun FacilityItem.ClubType.toFacilityTypes(): FacilityType {
    return when (this) {
        FacilityItem.ClubType.PrivateClub -> FacilityType.PrivateClub
        FacilityItem.ClubType.Private -> FacilityType.Private
        FacilityItem.ClubType.HomeEquipmentReseller -> FacilityType.HomeEquipmentReseller
        FacilityItem.ClubType.SchoolAndUniversity -> FacilityType.SchoolAndUniversity
        FacilityItem.ClubType.MilitaryUniformService -> FacilityType.MilitaryUniformService
        FacilityItem.ClubType.PublicAuthority -> FacilityType.PublicAuthority
        FacilityItem.ClubType.HotelAndResort -> FacilityType.HotelAndResort
        FacilityItem.ClubType.CorporateClub -> FacilityType.CorporateClub
        FacilityItem.ClubType.SportClubAndAssociation -> FacilityType.SportClubAndAssociation
        FacilityItem.ClubType.Spa -> FacilityType.Spa
        FacilityItem.ClubType.MedicalAndHealth -> FacilityType.MedicalAndHealth
        FacilityItem.ClubType.Residential -> FacilityType.Residential
        FacilityItem.ClubType.Cruise -> FacilityType.Cruise
        FacilityItem.ClubType.ManagementCompanyAndContract -> FacilityType.ManagementCompanyAndContract
        FacilityItem.ClubType.LeisureClub -> FacilityType.LeisureClub
        FacilityItem.ClubType.BoutiqueFitnessStudio -> FacilityType.BoutiqueFitnessStudio
        FacilityItem.ClubType.TGEmployeeAndAgent -> FacilityType.TGEmployeeAndAgent
        FacilityItem.ClubType.LeasingCompany -> FacilityType.LeasingCompany
        FacilityItem.ClubType.OutdoorPlace -> FacilityType.OutdoorPlace
    }
}

/**
 * The measurement takes displayValue rather than value. The setters are called as separate
 * statements, and their return values are ignored.
 */
fun PropertyValue.toGenericPhysicalProperty(): PropertyMeasurement {
    val propertyMeasurement = PropertyMeasurement()
    propertyMeasurement.setName(physicalProperty)
    propertyMeasurement.setUnitOfMeasure(unitOfMeasure)
    propertyMeasurement.setValue(displayValue)
    return propertyMeasurement
}

/**
 * The setters are chained, and the chain's result is returned as the PropertyMeasurement.
 * setAdditionalWeight is always false here.
 */
fun GenericPhysicalProperty.toGenericPhysicalProperty(): PropertyMeasurement {
    return PropertyMeasurement()
        .setValue(value)
        .setUnitOfMeasure(unitOfMeasure)
        .setName(physicalProperty)
        .setAdditionalWeight(false)
}

/**
 * A missing name or unit is stored as the string of the matching _Undefined constant, and a
 * missing value is stored as 0.0. The arguments are positional in the order name, value, unit.
 */
fun PropertyMeasurement.toGenericPhysicalProperty(): GenericPhysicalProperty {
    return GenericPhysicalProperty(
        name?.toString() ?: WorkoutMetricType._Undefined.toString(),
        value ?: 0.0,
        unitOfMeasure?.toString() ?: UnitOfMeasure._Undefined.toString()
    )
}

/**
 * Copies every field through the GeoFacility setters with no defaults, since FacilityItem fields
 * are already defaulted by toFacilityItem.
 */
fun FacilityItem.toGeoFacilityItem(): GeoFacility {
    val facility = GeoFacility()
    facility.setId(id)
    facility.setIso2CountryName(iso2CountryName)
    facility.setUrl(url)
    facility.setName(name)
    facility.setCompanyName(companyName)
    facility.setAddress(address)
    facility.setChainFacilityId(chainFacilityId)
    facility.setCity(city)
    facility.setZipCode(zipCode)
    facility.setStateProvince(stateProvince)
    facility.setWebsite(website)
    facility.setEmail(email)
    facility.setLanguageId(languageId)
    facility.setPhoneNumber(phoneNumber)
    facility.setChainName(chainName)
    facility.setChain(isChain)
    facility.setVirtual(virtual)
    facility.setLogoUrl(logoUrl)
    facility.setHasSelf(hasSelf)
    facility.setHasSelfBasic(hasSelfBasic)
    facility.setHasTrainingWizard(hasTrainingWizard)
    facility.setHasAspirationModule(hasAspirationModule)
    facility.setHasChallenges(hasChallenges)
    facility.setHasCommunicator(hasCommunicator)
    facility.setHasPrescribe(hasPrescribe)
    facility.setHasCoach(hasCoach)
    facility.setDemo(isDemo)
    // Gives the same result as toFacilityTypes for every listed constant, and PrivateClub reaches
    // else with the same outcome. Because of the else branch, a new ClubType would compile here
    // and be sent as PrivateClub.
    facility.setFacilityType(when (facilityType) {
        FacilityItem.ClubType.Private -> FacilityType.Private
        FacilityItem.ClubType.HomeEquipmentReseller -> FacilityType.HomeEquipmentReseller
        FacilityItem.ClubType.SchoolAndUniversity -> FacilityType.SchoolAndUniversity
        FacilityItem.ClubType.MilitaryUniformService -> FacilityType.MilitaryUniformService
        FacilityItem.ClubType.PublicAuthority -> FacilityType.PublicAuthority
        FacilityItem.ClubType.HotelAndResort -> FacilityType.HotelAndResort
        FacilityItem.ClubType.CorporateClub -> FacilityType.CorporateClub
        FacilityItem.ClubType.SportClubAndAssociation -> FacilityType.SportClubAndAssociation
        FacilityItem.ClubType.Spa -> FacilityType.Spa
        FacilityItem.ClubType.MedicalAndHealth -> FacilityType.MedicalAndHealth
        FacilityItem.ClubType.Residential -> FacilityType.Residential
        FacilityItem.ClubType.Cruise -> FacilityType.Cruise
        FacilityItem.ClubType.ManagementCompanyAndContract -> FacilityType.ManagementCompanyAndContract
        FacilityItem.ClubType.LeisureClub -> FacilityType.LeisureClub
        FacilityItem.ClubType.BoutiqueFitnessStudio -> FacilityType.BoutiqueFitnessStudio
        FacilityItem.ClubType.TGEmployeeAndAgent -> FacilityType.TGEmployeeAndAgent
        FacilityItem.ClubType.LeasingCompany -> FacilityType.LeasingCompany
        FacilityItem.ClubType.OutdoorPlace -> FacilityType.OutdoorPlace
        else -> FacilityType.PrivateClub
    })
    return facility
}

/**
 * Copies the zone fields as they are, with no defaults, because HrZone already holds defaulted
 * values.
 */
fun HrZone.toHrZone(): HeartRateZone {
    return HeartRateZone()
        .setSecondsInZone(secondsInZone)
        .setColor(color)
        .setName(name)
        .setUpperBound(upperBound)
        .setLowerBound(lowerBound)
}

/**
 * Nulls become 0.0 or an empty string. activityId links each stored zone to the activity it
 * belongs to.
 */
fun HeartRateZone.toHrZone(activityId: String): HrZone {
    return HrZone(
        secondsInZone = secondsInZone ?: 0.0,
        name = name ?: "",
        color = color ?: "",
        upperBound = upperBound ?: 0.0,
        lowerBound = lowerBound ?: 0.0,
        activityId = activityId
    )
}

/**
 * Keeps the order of the zones; an empty list gives an empty list.
 */
fun List<HrZone>.toHrZones(): List<HeartRateZone> {
    return map { it.toHrZone() }
}

// Colors the first five zones from blue to red; the first zone always starts at 0
@Suppress("LocalVariableName")
fun List<HeartRateZone>.toHrZones(activityId: String, context: Context): List<HrZone> {
    val hrZones = map { it.toHrZone(activityId) }

    if (hrZones.size > 5) {
        val z5 = hrZones[4]
        z5.color = FormatUtils.toHexColor(ContextCompat.getColor(context, R.color.hr_band_red))
    }
    if (hrZones.size > 4) {
        val z4 = hrZones[3]
        z4.color = FormatUtils.toHexColor(ContextCompat.getColor(context, R.color.hr_band_orange))
    }
    if (hrZones.size > 3) {
        val z3 = hrZones[2]
        z3.color = FormatUtils.toHexColor(ContextCompat.getColor(context, R.color.hr_band_yellow))
    }
    if (hrZones.size > 2) {
        val z2 = hrZones[1]
        z2.color = FormatUtils.toHexColor(ContextCompat.getColor(context, R.color.hr_band_green))
    }
    if (hrZones.size > 1) {
        val z1 = hrZones[0]
        z1.color = FormatUtils.toHexColor(ContextCompat.getColor(context, R.color.hr_band_blue))
        // Only the first zone's lower bound is reset; all other bounds keep their source values.
        z1.lowerBound = 0.0
    }

    return hrZones
}

/**
 * A null id makes the !! throw a NullPointerException. The constructor arguments are positional,
 * so their order must match UserLanguage's parameter order. name is passed without a fallback.
 */
fun Language.toLanguage(): UserLanguage {
    val languageId = id
    val iSO6391Code = name
    val englishName = nativeName ?: ""
    val originalName = twoLetterIsoLanguageName ?: ""
    val iSO3166CountryCode = defaultCulture ?: ""
    val rfc5545LanguageId = localizedContentColumnName ?: ""

    val languageBean = UserLanguage(
        languageId!!,
        iSO6391Code,
        englishName,
        originalName,
        iSO3166CountryCode,
        rfc5545LanguageId
    )

    return languageBean
}

/**
 * A missing position becomes -1 and a missing counter becomes 0.0. gender is stored as its string
 * name, or as an empty string when missing.
 */
fun RankingEntry.toLeaderboardItem(): LeaderboardEntry {
    return LeaderboardEntry(
        position = pos ?: -1,
        userId = userId ?: "",
        score = counter ?: 0.0,
        nickname = nickName ?: "",
        imageUrl = picture ?: "",
        gender = gender?.toString() ?: "",
        counterStr = counterStr ?: "",
        unitOfMeasure = unitOfMeasure ?: ""
    )
}

/**
 * A null list gives an empty list. Otherwise entries keep their order, one output per input, in a
 * new list.
 */
@Suppress("LocalVariableName")
fun toLeaderboardItems(list: List<RankingEntry>?): List<LeaderboardEntry> {
    if (list == null) return emptyList()

    val leaderboardItems = ArrayList<LeaderboardEntry>()
    for (entry in list) {
        leaderboardItems.add(entry.toLeaderboardItem())
    }
    return leaderboardItems
}

/**
 * physicalProperty and unitOfMeasure are stored as their string names. Number fields default to
 * 0.0 and text fields to an empty string.
 */
fun PropertyValue.toPhysicalProperty(): DisplayPhysicalProperty {
    return DisplayPhysicalProperty(
        name = name ?: "",
        value = value ?: 0.0,
        physicalProperty = physicalProperty.toString(),
        displayName = displayName ?: "",
        displayValue = displayValue ?: 0.0,
        unitOfMeasure = unitOfMeasure.toString(),
        unitOfMeasureShortString = unitOfMeasureShortString ?: ""
    )
}

/**
 * A null timeZoneId makes the !! throw a NullPointerException. The constructor arguments are
 * positional, so their order must match UserTimeZone. windowsId and baseUtcOffset are passed
 * without a fallback.
 */
@Suppress("LocalVariableName")
fun TimeZoneInfo.toTimeZone(): UserTimeZone {
    val timeZoneId = timeZoneId
    val iSO3166CountryCode = name ?: ""
    val rfc5545TimeZoneId = windowsId
    val windowsTimeZoneId = baseUtcOffset

    return UserTimeZone(timeZoneId!!, iSO3166CountryCode, rfc5545TimeZoneId, windowsTimeZoneId)
}

/**
 * Besides the fallbacks named inside, nullable values such as polyline, hrSamples and userComment
 * are passed through unchanged. physicalProperties is empty when either
 * displayPerformedPhysicalActivityData or its data is null.
 */
fun TrackingActivityResult.toTrackingActivity(id: String): TrackingActivity {
    // Every occurrence of "png" in the picture URL is replaced, not just the extension. For
    // example, ".../png/a.png" becomes ".../jpg/a.jpg". Lists and maps fall back to empty, and
    // zones are tied to the given id, under which the activity is also looked up.
    return TrackingActivity(
        idCr = id,
        position = position,
        equipmentName = equipmentName,
        move = move,
        calories = calories,
        performedPhysicalActivityId = id,
        isWorkoutResult = isWorkoutResult,
        lastUpdate = lastUpdateOn,
        extData = extData ?: emptyMap(),
        readOnly = readOnly,
        userComment = userComment,
        postMessage = postMessage,
        multimediaUrl = multimediaUrl,
        physicalProperties = displayPerformedPhysicalActivityData?.data?.map { it.toPhysicalProperty() } ?: emptyList(),
        path = path ?: emptyList(),
        polyLine = polyline,
        hrSamples = hrSamples,
        hrZones = hrZones?.map { it.toHrZone(id) } ?: emptyList(),
        powerZones = powerZones ?: emptyList(),
        laps = laps ?: emptyList(),
        physicalActivityId = physicalActivityId,
        trackingActivityType = trackingActivityType,
        activityCategory = activityCategory,
        distanceType = distanceType,
        name = name,
        // the jpg variant of the picture is stored
        pictureUrl = pictureUrl?.replace("png", "jpg"),
        thumbPictureUrl = thumbPictureUrl,
        performedDate = performedDate,
        duration = duration,
        distance = distance,
        mwKeyPrecision = mwKeyPrecision,
        isFromWellnessSystem = isFromWellnessSystem
    )
}

/**
 * Inside each initializer, the name on the right still reads the receiver's statistic, because the
 * local of that name is declared only when its initializer completes. A null statistic reaches
 * setValue as null and becomes 0.0 in toGenericPhysicalProperty. cyclingAvgSpeed is read without a
 * null check and multiplied by 3.6, so 5.0 m/s becomes 18.0 km/h.
 */
fun ActivityStatistics.toUserCounter(): UserCounter {
    val move = PropertyMeasurement()
        .setValue(move?.toDouble())
        .setName(WorkoutMetricType.Move)
        .setUnitOfMeasure(UnitOfMeasure.Move)
        .toGenericPhysicalProperty()

    val calories = PropertyMeasurement()
        .setValue(calories?.toDouble())
        .setName(WorkoutMetricType.Calories)
        .setUnitOfMeasure(UnitOfMeasure.Kcal)
        .toGenericPhysicalProperty()

    val workoutTime = PropertyMeasurement()
        .setValue(workoutTime?.toDouble())
        .setName(WorkoutMetricType.Duration)
        .setUnitOfMeasure(UnitOfMeasure.Sec)
        .toGenericPhysicalProperty()

    val workoutMove = PropertyMeasurement()
        .setValue(workoutMove?.toDouble())
        .setName(WorkoutMetricType.Move)
        .setUnitOfMeasure(UnitOfMeasure.Move)
        .toGenericPhysicalProperty()

    val cyclingTime = PropertyMeasurement()
        .setValue(cyclingTime?.toDouble())
        .setName(WorkoutMetricType.Duration)
        .setUnitOfMeasure(UnitOfMeasure.Sec)
        .toGenericPhysicalProperty()

    val cyclingDistance = PropertyMeasurement()
        .setValue(cyclingDistance?.toDouble())
        .setName(WorkoutMetricType.HDistance)
        .setUnitOfMeasure(UnitOfMeasure.Meter)
        .toGenericPhysicalProperty()

    // m/s to km/h
    val cyclingAvgSpeed = PropertyMeasurement()
        .setValue(cyclingAvgSpeed * 3.6)
        .setName(WorkoutMetricType.AvgSpeed)
        .setUnitOfMeasure(UnitOfMeasure.Km_h)
        .toGenericPhysicalProperty()

    val runningTime = PropertyMeasurement()
        .setValue(runningTime?.toDouble())
        .setName(WorkoutMetricType.Duration)
        .setUnitOfMeasure(UnitOfMeasure.Sec)
        .toGenericPhysicalProperty()

    val runningDistance = PropertyMeasurement()
        .setValue(runningDistance?.toDouble())
        .setName(WorkoutMetricType.HDistance)
        .setUnitOfMeasure(UnitOfMeasure.Meter)
        .toGenericPhysicalProperty()

    // runningPace is stored unconverted, and its value is labelled in minutes per kilometre.
    val runningPace = PropertyMeasurement()
        .setValue(runningPace)
        .setName(WorkoutMetricType.Pace)
        .setUnitOfMeasure(UnitOfMeasure.MinKm)
        .toGenericPhysicalProperty()

    val steps = PropertyMeasurement()
        .setValue(steps?.toDouble())
        .setName(WorkoutMetricType.FootSteps)
        .setUnitOfMeasure(UnitOfMeasure.Number)
        .toGenericPhysicalProperty()

    // The local runningPace fills the entity's runningAvgPace field.
    return UserCounter(
        move = move,
        calories = calories,
        workoutTime = workoutTime,
        workoutMove = workoutMove,
        cyclingTime = cyclingTime,
        cyclingDistance = cyclingDistance,
        cyclingAvgSpeed = cyclingAvgSpeed,
        runningTime = runningTime,
        runningDistance = runningDistance,
        runningAvgPace = runningPace,
        steps = steps
    )
}

/**
 * A missing facilityId becomes an empty string and a missing action list becomes an empty list;
 * the second argument is positional.
 */
fun FacilityUserActions.toUserFacilityActions(): UserFacilityActions {
    return UserFacilityActions(facilityId = facilityId ?: "",
        facilitiesUserActions ?: emptyList()
    )
}

/**
 * Merges the core profile with the key-value map from SocialProfile. A null userId makes the !!
 * throw. Fields that are missing from the profile map or are null in the profile get defaults.
 */
@Suppress("LocalVariableName")
fun UserProfile.toUserProfile(userExtendedProfileData: SocialProfile): UserProfileEntity {
    val userId = userId!!
    val firstName = firstName ?: ""
    val lastName = lastName ?: ""
    val nickName = nickName ?: ""
    val email = profileEmail ?: ""
    val dateOfBirth = birthDate
    val countryCode = isoCountryCode ?: ""
    val timezoneId = timeZoneId ?: 0
    val gender = gender ?: Gender._Undefined
    val unitSystem = measurementSystem ?: UnitSystem._Undefined

    // A missing weight stays null, with no measurement created; a present value is labelled as
    // kilograms. height below works the same way in centimetres.
    val weight = weight?.let {
        PropertyMeasurement()
            .setValue(it)
            .setUnitOfMeasure(UnitOfMeasure.Kg)
            .setName(WorkoutMetricType.UserWeight)
    }
    val height = height?.let {
        PropertyMeasurement()
            .setValue(it)
            .setUnitOfMeasure(UnitOfMeasure.Cm)
            .setName(WorkoutMetricType.UserHeight)
    }
    val imgUrl = pictureUrl ?: ""

    val profileDict = userExtendedProfileData.profile
    // Only the presence of the key matters, so a stored value of "false" still gives true.
    val isJoinChallenge = profileDict.containsKey("mwc_join_expo_challenge")
    // If the key is absent, the value is true. If the key is present, only a case-insensitive
    // "true" gives true, so "1" or "no" gives false.
    val sendMails = !profileDict.containsKey("mwc_marketing_activities") || profileDict["mwc_marketing_activities"].toBoolean()
    val bluetoothShareId = profileDict["mwc_btleadvertiseid"] ?: ""
    val nfcShareId = profileDict["mwc_nfcadvertiseid"] ?: ""
    // A missing key gives false, because a null string converts to false.
    val sHealthEnabled = profileDict["mwc_shealth"].toBoolean()
    val googleFitEnabled = profileDict["mwc_googlefit"].toBoolean()
    val coachNotificationsEnabled = profileDict["mwc_pushnotification_coaches"].toBoolean()
    // A missing age defaults to 16.
    val age = age ?: 16
    val userColor = profileDict["mwc_user_color"] ?: ""
    val dateOfSubscription = createdOn
    val phoneNumber = phoneNumber ?: ""
    // A non-numeric value gives null, so "1" gives 1 and "yes" gives null.
    val zwfConnected = profileDict["zwf_connected"]?.toIntOrNull()
    val languageId = languageId ?: 0
    val hrBand = profileDict["mwc_bthrband"] ?: ""
    val hrBandName = profileDict["mwc_bthrband_name"] ?: ""
    val headPhones = profileDict["mwc_headphones"] ?: ""
    val headPhonesName = profileDict["mwc_headphones_name"] ?: ""
    val privacyLevel = profileDict["mwc_privacy_visibility"]
    // Only an exact match with PRIVATE's value gives PRIVATE. Any other value, or a missing key,
    // gives PUBLIC.
    val privacy = when (privacyLevel) {
        UserProfileEntity.PrivacyLevel.PRIVATE.value -> UserProfileEntity.PrivacyLevel.PRIVATE
        else -> UserProfileEntity.PrivacyLevel.PUBLIC
    }

    // lastUpdate is the time of conversion. city and address come from the profile itself, not
    // from the map, and default to an empty string.
    return UserProfileEntity(
        id = userId,
        firstName = firstName,
        lastName = lastName,
        nickName = nickName,
        email = email,
        birthDate = dateOfBirth,
        country = countryCode,
        timeZoneId = timezoneId,
        gender = gender,
        measurementSystem = unitSystem,
        weight = weight,
        height = height,
        pictureUrl = imgUrl,
        mwcJoinExpoChallenge = isJoinChallenge,
        marketingActivities = sendMails,
        btleAdvertiseId = bluetoothShareId,
        nfcAdvertiseId = nfcShareId,
        sHealth = sHealthEnabled,
        googleFit = googleFitEnabled,
        age = age,
        color = userColor,
        createdOn = dateOfSubscription,
        phoneNumber = phoneNumber,
        pushNotificationCoaches = coachNotificationsEnabled,
        zwfConnected = zwfConnected,
        languageId = languageId,
        hrLastConnectedMAC = hrBand,
        hrLastConnectedName = hrBandName,
        headphonesLastConnectedMAC = headPhones,
        headphonesLastConnectedName = headPhonesName,
        privacy = privacy,
        lastUpdate = Calendar.getInstance().time,
        city = city ?: "",
        address = address1 ?: ""
    )
}
