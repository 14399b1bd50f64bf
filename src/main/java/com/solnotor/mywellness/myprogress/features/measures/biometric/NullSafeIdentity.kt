/*
 * Returns its descriptor argument unchanged, null included, as an androidx Function that does no
 * transformation.
 */
package com.solnotor.mywellness.myprogress.features.measures.biometric

import androidx.arch.core.util.Function
import com.solnotor.mywellness.myprogress.data.local.mapping.MeasurementDescriptor

internal object NullSafeIdentity : Function<MeasurementDescriptor?, MeasurementDescriptor?> {
    override fun apply(e: MeasurementDescriptor?): MeasurementDescriptor? = e
}
