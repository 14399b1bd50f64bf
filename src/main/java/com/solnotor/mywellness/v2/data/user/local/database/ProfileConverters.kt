/*
 * Converts the profile database's enum and object fields to and from strings so Room can keep them
 * in text columns. Room calls a to-method when reading a column and the matching from-method when
 * writing one, choosing each pair by its parameter and return types. Enum pairs write toString()
 * and read back with valueOf, with null or blank text read as null. Object and list pairs make a
 * new Gson on every call, and the list pairs use TypeToken subclasses to keep the element type.
 */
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
    class SampleSeriesTypeToken : TypeToken<SampleSeries>()
    /**
     * A null column goes straight to Gson, which returns null for null text; the text "null" that
     * fromSampleSeries writes for a null series also reads back as null.
     */
    @TypeConverter
    fun toSampleSeries(s: String?): SampleSeries? = Gson().fromJson(s, SampleSeriesTypeToken().type)

    /**
     * Subclassing TypeToken keeps the full generic type, List<LeaderboardEntry>, at runtime. A
     * plain class literal would lose the element type to erasure, and Gson would then build
     * generic maps instead of entries.
     */
    class LeaderboardEntryListTypeToken : TypeToken<List<LeaderboardEntry>>()
    @TypeConverter
    fun toLeaderboardEntryList(s: String?): List<LeaderboardEntry>? = Gson().fromJson(s, LeaderboardEntryListTypeToken().type)

    /**
     * The list parameter is non-null, so an empty list is stored as "[]" rather than as SQL NULL;
     * the other list writers below do the same.
     */
    @TypeConverter
    fun fromLeaderboardEntryList(list: List<LeaderboardEntry>): String = Gson().toJson(list)

    private class TrackPointListTypeToken : TypeToken<List<TrackPoint>>()
    @TypeConverter
    fun toTrackPointList(s: String?): List<TrackPoint>? = Gson().fromJson(s, TrackPointListTypeToken().type)

    @TypeConverter
    fun fromTrackPointList(list: List<TrackPoint>): String = Gson().toJson(list)

    private class HrZoneListTypeToken : TypeToken<List<HrZone>>()
    @TypeConverter
    fun toHrZoneList(s: String?): List<HrZone>? = Gson().fromJson(s, HrZoneListTypeToken().type)

    @TypeConverter
    fun fromHrZoneList(list: List<HrZone>): String = Gson().toJson(list)

    private class DisplayPhysicalPropertyListTypeToken : TypeToken<List<DisplayPhysicalProperty>>()
    @TypeConverter
    fun toDisplayPhysicalPropertyList(s: String?): List<DisplayPhysicalProperty>? = Gson().fromJson(s, DisplayPhysicalPropertyListTypeToken().type)

    @TypeConverter
    fun fromDisplayPhysicalPropertyList(list: List<DisplayPhysicalProperty>): String = Gson().toJson(list)

    /**
     * With Any as the element type, Gson reads values back in its generic forms (maps, lists,
     * strings, Doubles, booleans), not as the classes that were written, so the integer 3 comes
     * back as 3.0.
     */
    private class ObjectListTypeToken : TypeToken<List<Any>>()
    @TypeConverter
    fun toObjectList(s: String?): List<Any>? = Gson().fromJson(s, ObjectListTypeToken().type)

    @TypeConverter
    fun fromObjectList(list: List<Any>): String = Gson().toJson(list)

    @TypeConverter
    fun toActivityCategory(s: String?): ActivityCategory? {
        // valueOf matches the exact constant name and throws IllegalArgumentException for any
        // other non-blank text, so a bad stored value fails the read instead of becoming null.
        return if (s.isNullOrBlank()) null else ActivityCategory.valueOf(s)
    }

    @TypeConverter
    fun fromActivityCategory(value: ActivityCategory?): String? {
        // This round-trips only while the enum's toString() returns the constant name, because the
        // reading side uses valueOf.
        return value?.toString()
    }

    @TypeConverter
    fun toActivityType(s: String?): ActivityEntity.ActivityType? {
        return if (s.isNullOrBlank()) null else ActivityEntity.ActivityType.valueOf(s)
    }

    @TypeConverter
    fun fromActivityType(value: ActivityEntity.ActivityType?): String? {
        return value?.toString()
    }

    @TypeConverter
    fun toSportType(s: String?): SportType? {
        return if (s.isNullOrBlank()) null else SportType.valueOf(s)
    }

    @TypeConverter
    fun fromSportType(type: SportType?): String? {
        return type?.toString()
    }

    @TypeConverter
    fun toClubType(s: String?): UserProfile.ClubType? {
        return if (s.isNullOrBlank()) null else UserProfile.ClubType.valueOf(s)
    }

    @TypeConverter
    fun fromClubType(type: UserProfile.ClubType?): String? {
        return type?.toString()
    }

    @TypeConverter
    fun toGender(s: String?): Gender? {
        return if (s.isNullOrBlank()) null else Gender.valueOf(s)
    }

    @TypeConverter
    fun fromGender(type: Gender?): String? {
        return type?.toString()
    }

    @TypeConverter
    fun toPropertyMeasurement(s: String?): PropertyMeasurement? {
        // Blank text is turned into null before Gson sees it, so an empty column never reaches the
        // parser.
        return if (s.isNullOrBlank()) null else Gson().fromJson(s, PropertyMeasurement::class.java)
    }

    @TypeConverter
    fun fromPropertyMeasurement(value: PropertyMeasurement?): String? {
        // A null measurement is stored as SQL NULL, not as the text "null".
        return if (value == null) null else Gson().toJson(value)
    }

    @TypeConverter
    fun toGenericPhysicalProperty(s: String?): GenericPhysicalProperty? {
        return if (s.isNullOrBlank()) null else Gson().fromJson(s, GenericPhysicalProperty::class.java)
    }

    /**
     * The parameter is non-null, so this pair only writes present values, while reading still maps
     * a blank or null column to null.
     */
    @TypeConverter
    fun fromGenericPhysicalProperty(value: GenericPhysicalProperty): String {
        return Gson().toJson(value)
    }

    /**
     * Gson writes a null value as the four-character text "null", so a null series is stored as
     * that string rather than SQL NULL, and toSampleSeries reads it back as null.
     */
    @TypeConverter
    fun fromSampleSeries(value: SampleSeries?): String = Gson().toJson(value)

    @TypeConverter
    fun toUnitSystem(s: String?): UnitSystem? = if (s.isNullOrBlank()) null else UnitSystem.valueOf(s)

    @TypeConverter
    fun fromUnitSystem(status: UnitSystem?): String? = status?.toString()

    /**
     * Blank or null text gives null; any other text must match a constant name exactly, or valueOf
     * throws.
     */
    @TypeConverter
    fun toPrivacyLevel(s: String?): UserProfileEntity.PrivacyLevel? = if (s.isNullOrBlank()) null else UserProfileEntity.PrivacyLevel.valueOf(s)

    @TypeConverter
    fun fromPrivacyLevel(status: UserProfileEntity.PrivacyLevel?): String? = status?.toString()

    @TypeConverter
    fun toTrackingActivityType(s: String?): TrackingActivityType? = if (s.isNullOrBlank()) null else TrackingActivityType.valueOf(s)

    @TypeConverter
    fun fromTrackingActivityType(status: TrackingActivityType?): String? = status?.toString()

    @TypeConverter
    fun toActionPlanType(s: String?): UserActionPlan.ActionPlanType? = if (s.isNullOrBlank()) null else UserActionPlan.ActionPlanType.valueOf(s)

    @TypeConverter
    fun fromActionPlanType(status: UserActionPlan.ActionPlanType?): String? = status?.toString()
}
