/*
 * Room type converters that store BiometricCategory and descriptor lists as Gson JSON, and the two
 * enum types as text read back with valueOf. The enum pairs only round-trip while toString()
 * returns the constant's name.
 */
package com.solnotor.mywellness.myprogress.data.local.database

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.solnotor.mywellness.biometrics.DescriptorCategory
import com.solnotor.mywellness.data.workout.UnitOfMeasure
import com.solnotor.mywellness.myprogress.data.local.mapping.BiometricCategory
import com.solnotor.mywellness.myprogress.data.local.mapping.BiometricDescriptor

class Converters: BaseConverters() {
    @TypeConverter fun fromBiometricCategory(biometricCategory: BiometricCategory?): String = Gson().toJson(biometricCategory)

    @TypeConverter fun fromBiometricType(biometricType: DescriptorCategory?): String? = biometricType?.toString()

    /**
     * A null list is written as the JSON text "null".
     */
    @TypeConverter fun fromBiometricDescriptorList(biometrics: List<BiometricDescriptor>?): String = Gson().toJson(biometrics)

    @TypeConverter fun fromMeasurementStatus(measurementStatus: UnitOfMeasure?): String? = measurementStatus?.toString()

    /**
     * Reading null or the text "null" gives back null.
     */
    @TypeConverter fun toBiometricCategory(biometricCategoryString: String?): BiometricCategory? = Gson().fromJson(biometricCategoryString, BiometricCategory::class.java)

    /**
     * Null or blank text gives _Undefined. Any other text that names no constant makes valueOf
     * throw IllegalArgumentException.
     */
    @TypeConverter fun toBiometricType(biometricTypeString: String?): DescriptorCategory = if(biometricTypeString.isNullOrBlank()) DescriptorCategory._Undefined else DescriptorCategory.valueOf(biometricTypeString)

    /**
     * The anonymous TypeToken keeps the generic element type, so Gson builds BiometricDescriptor
     * items instead of generic maps.
     */
    @TypeConverter fun toBiometricDescriptorList(biometricDescriptorListString: String?): List<BiometricDescriptor> = Gson().fromJson(biometricDescriptorListString, object : TypeToken<List<BiometricDescriptor>>() {}.type)

    @TypeConverter fun toMeasurementStatus(measurementStatusString: String?): UnitOfMeasure = if(measurementStatusString.isNullOrBlank()) UnitOfMeasure._Undefined else UnitOfMeasure.valueOf(measurementStatusString)
}
