/*
 * Returns the first descriptor, in list order, that matchesSingleBiometric accepts for the
 * biometric given at construction, or null when none matches.
 */
package com.solnotor.mywellness.myprogress.features.measures.biometric

import com.solnotor.mywellness.myprogress.data.local.mapping.MeasurementDescriptor

internal class MeasureFinder(private val biometric: String) : (List<MeasurementDescriptor>) -> MeasurementDescriptor? {

    override operator fun invoke(biometrics: List<MeasurementDescriptor>): MeasurementDescriptor? =
        biometrics.firstOrNull { it.matchesSingleBiometric(biometric) }

}
