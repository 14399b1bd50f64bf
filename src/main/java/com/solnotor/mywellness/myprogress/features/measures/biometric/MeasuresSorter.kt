/*
 * Returns a new list of the measures in ascending date order. sortedWith is stable, so measures
 * with equal dates keep their input order.
 */
package com.solnotor.mywellness.myprogress.features.measures.biometric

import com.solnotor.mywellness.myprogress.data.local.mapping.BiometricMeasure

internal object MeasuresSorter : (List<BiometricMeasure>) -> List<BiometricMeasure> {

    override operator fun invoke(measures: List<BiometricMeasure>): List<BiometricMeasure> {
        val comparator = MeasureComparator()
        return measures.sortedWith(comparator)
    }

    class MeasureComparator : Comparator<BiometricMeasure> {

        override fun compare(
            o1: BiometricMeasure,
            o2: BiometricMeasure
        ): Int {
            // compareValues ranks a null date before any non-null date.
            return compareValues(o1.date, o2.date)
        }

    }

}
