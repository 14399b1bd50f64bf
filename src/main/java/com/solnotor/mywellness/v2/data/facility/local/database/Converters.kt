/*
 * Turns FacilityProfile and FacilityUser objects into Gson JSON strings and back, and maps
 * MeasurementSystem values to and from strings. Each method builds a new Gson instance, so the
 * methods share no state. jsonToProfile throws on bad JSON, while stringToEnum throws on unknown
 * names.
 */
package com.solnotor.mywellness.v2.data.facility.local.database

import app.converter.GsonConverters
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.solnotor.mywellness.v2.data.facility.local.model.FacilityProfile
import com.solnotor.mywellness.v2.data.facility.local.model.FacilityProfile.MeasurementSystem
import com.solnotor.mywellness.v2.data.facility.local.model.FacilityUser

internal class Converters : GsonConverters() {

    fun profileToJson(value: FacilityProfile): String {
        return Gson().toJson(value)
    }

    fun userToJson(value : FacilityUser): String {
        return Gson().toJson(value)
    }

    /**
     * A null value stays null. stringToEnum can read the result back only if the enum's toString
     * returns the exact constant name.
     */
    fun enumToString(value: MeasurementSystem?): String? {
        return value?.toString()
    }

    fun jsonToProfile(value: String): FacilityProfile {
        val jsonType = object : TypeToken<FacilityProfile>() {}.type
        return Gson().fromJson(value, jsonType)
    }

    /**
     * Malformed JSON becomes null here, while jsonToProfile lets the Gson exception propagate.
     */
    fun jsonToUser(value: String): FacilityUser? {
        val jsonType = object : TypeToken<FacilityUser>() {}.type
        return try {
            Gson().fromJson(value, jsonType)
        } catch (e: Exception) {
            null
        }
    }

    fun stringToEnum(value: String?): MeasurementSystem? {
        return when {
            // Null, empty or whitespace-only text gives null. Any other text must match a constant
            // name exactly, including its case, or enumValueOf throws IllegalArgumentException.
            value.isNullOrBlank() -> null
            else -> enumValueOf<MeasurementSystem>(value)
        }
    }
}
