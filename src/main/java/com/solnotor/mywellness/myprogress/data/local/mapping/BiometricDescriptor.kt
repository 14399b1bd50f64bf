/*
 * Describes one biometric: its id, name, unit, category, value limits, ideal range, and the
 * measures and trend measures recorded for it. The secondary constructors copy these fields from a
 * biometrics descriptor or from a detailed measurement, and take the matching BiometricCategory
 * from a list by type. Those constructors leave both measure lists empty. targetValue and
 * idealRange derive values from the stored ranges, and data turns the trend into chart entries. A
 * nested DiffUtil callback matches descriptors by id.
 */
package com.solnotor.mywellness.myprogress.data.local.mapping

import androidx.recyclerview.widget.DiffUtil
import com.github.mikephil.charting.data.Entry
import com.solnotor.mywellness.biometrics.BiometricDescriptor as Biometric
import com.solnotor.mywellness.biometrics.DetailedBiometricMeasurement
import com.solnotor.mywellness.data.workout.UnitOfMeasure

class BiometricDescriptor(
    var id: String = "",
    var name: String = "",
    var unit: UnitOfMeasure = UnitOfMeasure._Undefined,
    var category: BiometricCategory? = null,
    var increment: Double = 0.0,
    pictureUrl: String = "",
    var minValue: Double = 0.0,
    var maxValue: Double = 0.0,
    var idealMin: Double? = null,
    var idealMax: Double? = null,
    private val measures: List<BiometricMeasure> = listOf(),
    var trendMeasures: List<BiometricMeasure> = listOf()
) {
    // Points the picture URL at the /mwapp/ variant instead of /small/.
    var smallPictureUrl: String = pictureUrl.replace("/small/", "/mwapp/")
    /**
     * Set only by the secondary constructors, from the descriptor's unitOfMeasureString; the
     * primary constructor leaves it empty.
     */
    var unitString: String = ""

    /**
     * A null category list leaves category null. A list with no category of the biometric's type
     * makes first throw NoSuchElementException.
     */
    constructor(biometric: Biometric, categories: List<BiometricCategory>? = null) : this(
        biometric.biometricDescriptorId,
        biometric.name,
        biometric.descriptor.unitOfMeasure,
        categories?.first { it.type == biometric.category },
        biometric.descriptor.inc,
        biometric.smallPictureUrl,
        biometric.descriptor.min,
        biometric.descriptor.max,
        biometric.idealRange.min,
        biometric.idealRange.max,
    ) {
        unitString = biometric.descriptor.unitOfMeasureString
    }

    /**
     * Works like the other constructor, except the category list is required and must contain the
     * measurement's category type, or first throws NoSuchElementException.
     */
    constructor(measure: DetailedBiometricMeasurement, categories: List<BiometricCategory>) : this(
        measure.biometricDescriptorId,
        measure.name,
        measure.descriptor.unitOfMeasure,
        categories.first { it.type == measure.category },
        measure.descriptor.inc,
        measure.smallPictureUrl,
        measure.descriptor.min,
        measure.descriptor.max,
        measure.idealRange.min,
        measure.idealRange.max,
    ) {
        unitString = measure.descriptor.unitOfMeasureString
    }

    // Latest trend or measure value, else the middle of the ideal range, else the middle of the allowed range.
    val targetValue: Double
        get() {
            // The ideal midpoint needs both bounds. For example, with no measures, idealMin 18.5
            // and idealMax 25 give 21.75, while a missing idealMin falls through to (maxValue +
            // minValue) / 2.
            val value = trendMeasures.lastOrNull()?.value ?: measures.lastOrNull()?.value
                ?: idealMax?.let { max ->
                    idealMin?.let { min ->
                        (max + min) / 2
                    }
                }
            return value ?: ((maxValue + minValue) / 2)
        }

    /** The trend values as chart points, one step apart, oldest first. */
    fun data(): List<Entry> = trendMeasures.mapIndexed { index, measure -> Entry(index.toFloat(), measure.value.toFloat()) }

    /**
     * True only for this fixed descriptor id when the unit is feet or inches. BiometricMeasure
     * checks it to decide whether to parse display text into feet and inches.
     */
    fun isHeightMeasure(): Boolean = id == "4360af9c-70a4-4084-9d95-3e311be87ece" &&
        (unit == UnitOfMeasure.Feet || unit == UnitOfMeasure.Inches)

    /**
     * Null when either bound is missing or when both bounds are equal, so a zero-width ideal range
     * yields no range at all.
     */
    val idealRange: ClosedRange<Double>?
        get() = idealMin?.let { min ->
            idealMax?.let { max ->
                if (max == min) null
                else object : ClosedRange<Double> {
                    /**
                     * start is taken from idealMin and endInclusive from idealMax.
                     */
                    override val start: Double
                        get() = min
                    override val endInclusive: Double
                        get() = max
                }
            }
        }

    /**
     * Compares only id, name, unit and category, so descriptors that differ in limits, picture or
     * measures are still equal. hashCode uses the same four fields.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as BiometricDescriptor

        if (id != other.id) return false
        if (name != other.name) return false
        if (unit != other.unit) return false
        if (category != other.category) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + unit.hashCode()
        result = 31 * result + (category?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "BiometricDescriptor(id='$id', name='$name')"
    }

    /**
     * Note that the constructor takes the new list before the old one.
     */
    class BiometricDescriptorDiffCallback(
        private val new: List<BiometricDescriptor>,
        private val old: List<BiometricDescriptor>
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int = old.size

        override fun getNewListSize(): Int = new.size

        /**
         * Items are matched by id alone.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return old[oldItemPosition].id == new[newItemPosition].id
        }

        /**
         * Returning false marks every item matched by id as changed on each diff.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return false
        }
    }
}
