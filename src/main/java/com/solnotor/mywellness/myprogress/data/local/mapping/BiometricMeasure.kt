/*
 * Records one biometric value taken at a date, in a unit, with an optional measurement id and
 * flags for deletion and modification. It can be built directly, from a trend MeasurementValue, or
 * from a BiometricMeasurement. For height descriptors in feet or inches, the display text is
 * parsed into an AmericanHeight and the value is replaced by the total in feet. Measures are
 * ordered by value after conversion into the other measure's unit.
 */
package com.solnotor.mywellness.myprogress.data.local.mapping

import com.solnotor.mywellness.biometrics.BiometricMeasurement
import com.solnotor.mywellness.biometrics.MeasurementValue
import com.solnotor.mywellness.data.workout.UnitOfMeasure
import com.solnotor.mywellness.sdk.android.core.utils.UnitConverter
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class BiometricMeasure(val descriptor: BiometricDescriptor, val date: Date, value: Double, private val unit: UnitOfMeasure, val id: String = "") : Comparable<BiometricMeasure> {

    /**
     * Apart from the constructor, only parseDisplayValue changes the value, which it does for
     * heights.
     */
    var value: Double = value
        private set

    var americanHeight: AmericanHeight? = null
        private set
    var displayValue: String = ""
        private set

    var canDelete: Boolean = false
        private set
    var canModify: Boolean = false
        private set

    constructor(trendItem: MeasurementValue, descriptor: BiometricDescriptor) : this(descriptor, trendItem.measuredOn, trendItem.value, descriptor.unit) {
        // displayValue holds the descriptor's unit string, not the trend item's display text.
        displayValue = descriptor.unitString
        if (descriptor.isHeightMeasure()) {
            parseDisplayValue(trendItem.displayValue)
        }
    }

    /**
     * When measuredOn is null, dayAsString is parsed as day/month/year in the default locale. A
     * string that does not match throws ParseException.
     */
    @Throws(ParseException::class)
    constructor(point: BiometricMeasurement, descriptor: BiometricDescriptor) : this(
        descriptor,
        point.measuredOn ?: SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).parse(point.dayAsString)!!,
        point.value,
        descriptor.unit,
        point.userMeasurementId
    ) {
        canDelete = point.canDelete
        canModify = point.canModify
        displayValue = descriptor.unitString
        if (descriptor.isHeightMeasure()) {
            parseDisplayValue(point.displayValue)
        }
    }

    // Reads feet and inches from the first and third space-separated tokens.
    fun parseDisplayValue(displayValue: String) {
        // For example, "5 ft 10 in" gives feet 5 and inches 10, so value becomes 5 plus 10 inches
        // converted to feet, about 5.83. If a token is not numeric, value and americanHeight stay
        // as they were. A numeric first token followed by fewer than three tokens throws
        // IndexOutOfBoundsException.
        val split = displayValue.split(" ")

        split[0].toDoubleOrNull()?.let { feet ->
            split[2].toDoubleOrNull()?.let { inches ->
                val amHeight = AmericanHeight(feet, inches)
                value = amHeight.feet + UnitConverter.convert(UnitOfMeasure.Inches, UnitOfMeasure.Feet, amHeight.inches)
                americanHeight = amHeight
            }
        }
    }

    /**
     * Converts this value into the other measure's unit before comparing. For example, 1 foot
     * against 12 inches compares 12 with 12 and returns 0.
     */
    override fun compareTo(other: BiometricMeasure): Int {
        return UnitConverter.convert(unit, other.unit, value).compareTo(other.value)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BiometricMeasure) return false

        if (descriptor != other.descriptor) return false
        if (date != other.date) return false
        // Double.compareTo treats NaN as equal to itself, which keeps equals consistent with
        // Double.hashCode.
        if (value.compareTo(other.value) != 0) return false
        if (unit != other.unit) return false
        return id == other.id
    }

    override fun hashCode(): Int {
        var result = descriptor.hashCode()
        result = 31 * result + date.hashCode()
        result = 31 * result + value.hashCode()
        result = 31 * result + unit.hashCode()
        result = 31 * result + id.hashCode()
        return result
    }

    override fun toString(): String {
        return "BiometricMeasure(id='$id', value=$value, date=$date)"
    }

    /**
     * Holds the feet and inches parsed from a height's display text, kept next to the converted
     * total in feet.
     */
    class AmericanHeight(val feet: Double, val inches: Double) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AmericanHeight) return false

            if (feet.compareTo(other.feet) != 0) return false
            return inches.compareTo(other.inches) == 0
        }

        override fun hashCode(): Int {
            var result = feet.hashCode()
            result = 31 * result + inches.hashCode()
            return result
        }

        override fun toString(): String {
            return "AmericanHeight(feet=$feet, inches=$inches)"
        }
    }
}
