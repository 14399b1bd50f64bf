package com.solnotor.mywellness.v2.data.user.local.database

import androidx.room.TypeConverter
import app.converter.GsonConverters
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.solnotor.mywellness.data.workout.Gender
import com.solnotor.mywellness.data.workout.PropertyMeasurement
import com.solnotor.mywellness.data.workout.TrackPoint
import com.solnotor.mywellness.data.workout.UnitSystem
import com.solnotor.mywellness.workout.model2.ActivityCategory
import com.solnotor.mywellness.workout.model2.SampleSeries
import com.solnotor.mywellness.workout.model2.SportType
import com.solnotor.mywellness.workout.model2.TrackingActivityType
import com.solnotor.mywellness.v2.data.user.local.model.LeaderboardEntry
import com.solnotor.mywellness.v2.data.user.local.model.UserActionPlan
import com.solnotor.mywellness.v2.data.user.local.model.UserProfile
import com.solnotor.mywellness.v2.data.user.local.model.UserProfileEntity
import com.solnotor.mywellness.v2.data.user.local.activity.ActivityEntity
import com.solnotor.mywellness.v2.data.user.local.activity.HrZone
import com.solnotor.mywellness.v2.data.user.local.physicalproperty.DisplayPhysicalProperty
import com.solnotor.mywellness.v2.data.user.local.physicalproperty.GenericPhysicalProperty

// Room type converters: enums are stored by name, other values as Gson JSON.
class ProfileConverters : GsonConverters() {
    /**
     * The TypeToken subclass keeps the generic type at runtime, so Gson can rebuild a SampleSeries
     * instead of a raw map; a null string gives null back.
     */
    class ProfileTypeToken : TypeToken<SampleSeries>()
    @TypeConverter
    fun toProfileDetails(s: String?): SampleSeries? = Gson().fromJson(s, ProfileTypeToken().type)

    /**
     * Subclassing TypeToken keeps the element type List<LeaderboardEntry> after erasure; a plain
     * List type would make Gson return untyped maps.
     */
    class FacilityListTypeToken : TypeToken<List<LeaderboardEntry>>()
    @TypeConverter
    fun toFacilityList(s: String?): List<LeaderboardEntry>? = Gson().fromJson(s, FacilityListTypeToken().type)

    @TypeConverter
    fun fromFacilityList(list: List<LeaderboardEntry>): String = Gson().toJson(list)

    /**
     * Stored as a JSON array; an empty list is written as "[]" and reads back as an empty list,
     * not null.
     */
    private class UnitSystemListTypeToken : TypeToken<List<TrackPoint>>()
    @TypeConverter
    fun toProfileLanguageList(s: String?): List<TrackPoint>? = Gson().fromJson(s, UnitSystemListTypeToken().type)

    @TypeConverter
    fun fromProfileLanguageList(list: List<TrackPoint>): String = Gson().toJson(list)

    private class TileListTypeToken : TypeToken<List<HrZone>>()
    @TypeConverter
    fun toTileList(s: String?): List<HrZone>? = Gson().fromJson(s, TileListTypeToken().type)

    @TypeConverter
    fun fromTileList(list: List<HrZone>): String = Gson().toJson(list)

    private class LanguageItemListTypeToken : TypeToken<List<DisplayPhysicalProperty>>()
    @TypeConverter
    fun toLanguageItemList(s: String?): List<DisplayPhysicalProperty>? = Gson().fromJson(s, LanguageItemListTypeToken().type)

    @TypeConverter
    fun fromLanguageItemList(list: List<DisplayPhysicalProperty>): String = Gson().toJson(list)

    /**
     * Elements come back as Gson's generic forms: JSON objects as maps and all numbers as Double,
     * so an Int written here reads back as, for example, 3.0.
     */
    private class ObjectListTypeToken : TypeToken<List<Any>>()
    @TypeConverter
    fun toObjectList(s: String?): List<Any>? = Gson().fromJson(s, ObjectListTypeToken().type)

    @TypeConverter
    fun fromObjectList(list: List<Any>): String = Gson().toJson(list)

    /**
     * Enum converters store the constant through toString() and read it with valueOf(). The two
     * match only while toString() returns the constant name. A null or blank column reads as null.
     * Any other unknown name throws IllegalArgumentException, so renaming a constant breaks rows
     * already stored.
     */
    @TypeConverter
    fun toProfileCategory(s: String?): ActivityCategory? {
        return if (s.isNullOrBlank()) null else ActivityCategory.valueOf(s)
    }

    @TypeConverter
    fun fromProfileCategory(value: ActivityCategory?): String? {
        return value?.toString()
    }

    @TypeConverter
    fun toFacilityTileType(s: String?): ActivityEntity.ActivityType? {
        return if (s.isNullOrBlank()) null else ActivityEntity.ActivityType.valueOf(s)
    }

    @TypeConverter
    fun fromFacilityTileType(value: ActivityEntity.ActivityType?): String? {
        return value?.toString()
    }

    @TypeConverter
    fun toProfileRole(s: String?): SportType? {
        return if (s.isNullOrBlank()) null else SportType.valueOf(s)
    }

    @TypeConverter
    fun fromProfileRole(type: SportType?): String? {
        return type?.toString()
    }

    @TypeConverter
    fun toProfileDimension(s: String?): UserProfile.ClubType? {
        return if (s.isNullOrBlank()) null else UserProfile.ClubType.valueOf(s)
    }

    @TypeConverter
    fun fromProfileDimension(type: UserProfile.ClubType?): String? {
        return type?.toString()
    }

    @TypeConverter
    fun toUnitSystem(s: String?): Gender? {
        return if (s.isNullOrBlank()) null else Gender.valueOf(s)
    }

    @TypeConverter
    fun fromUnitSystem(type: Gender?): String? {
        return type?.toString()
    }

    /**
     * Blank is handled before Gson, which would return null for an empty string in any case. The
     * null check keeps that result explicit.
     */
    @TypeConverter
    fun toProfileSettings(s: String?): PropertyMeasurement? {
        return if (s.isNullOrBlank()) null else Gson().fromJson(s, PropertyMeasurement::class.java)
    }

    @TypeConverter
    fun fromProfileSettings(value: PropertyMeasurement?): String? {
        return if (value == null) null else Gson().toJson(value)
    }

    @TypeConverter
    fun toProfileSetting(s: String?): GenericPhysicalProperty? {
        return if (s.isNullOrBlank()) null else Gson().fromJson(s, GenericPhysicalProperty::class.java)
    }

    /**
     * The parameter is non-null, so a null GenericPhysicalProperty cannot be written through this
     * converter. Reads still accept a null or blank column.
     */
    @TypeConverter
    fun fromProfileSetting(value: GenericPhysicalProperty): String {
        return Gson().toJson(value)
    }

    @TypeConverter
    fun fromProfileDetails(value: SampleSeries?): String = Gson().toJson(value)

    @TypeConverter
    fun toActionPlanStatus(s: String?): UnitSystem? = if (s.isNullOrBlank()) null else UnitSystem.valueOf(s)

    @TypeConverter
    fun fromActionPlanStatus(status: UnitSystem?): String? = status?.toString()

    @TypeConverter
    fun toUserProfileType(s: String?): UserProfileEntity.PrivacyLevel? = if (s.isNullOrBlank()) null else UserProfileEntity.PrivacyLevel.valueOf(s)

    @TypeConverter
    fun fromUserProfileType(status: UserProfileEntity.PrivacyLevel?): String? = status?.toString()

    @TypeConverter
    fun toProfileState(s: String?): TrackingActivityType? = if (s.isNullOrBlank()) null else TrackingActivityType.valueOf(s)

    @TypeConverter
    fun fromProfileState(status: TrackingActivityType?): String? = status?.toString()

    @TypeConverter
    fun toActionPlanType(s: String?): UserActionPlan.ActionPlanType? = if (s.isNullOrBlank()) null else UserActionPlan.ActionPlanType.valueOf(s)

    @TypeConverter
    fun fromActionPlanType(status: UserActionPlan.ActionPlanType?): String? = status?.toString()
}
