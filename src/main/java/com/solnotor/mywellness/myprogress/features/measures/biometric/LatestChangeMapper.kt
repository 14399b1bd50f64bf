package com.solnotor.mywellness.myprogress.features.measures.biometric

import com.solnotor.mywellness.myprogress.data.local.mapping.BiometricMeasure

// Change between the last two measures, paired with the first measure's display value
internal object LatestChangeMapper : (List<BiometricMeasure>?) -> Pair<Double, String?>? {

    /**
     * Returns null when the list is null or holds fewer than two measures, since a change needs
     * two values.
     */
    override operator fun invoke(measures: List<BiometricMeasure>?): Pair<Double, String?>? =
        measures?.takeIf { it.size > 1 }?.let {
            val first = it.first()
            val last = it.last()
            val current = last.value
            // The change is last minus second-to-last: values 70, 72, 71 give -1.0.
            val change = current - it[it.size - 2].value
            change to first.displayValue
        }

}
