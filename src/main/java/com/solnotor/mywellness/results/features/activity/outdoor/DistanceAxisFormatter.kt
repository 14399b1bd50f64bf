/*
 * Turns chart axis values, which it treats as meters, into text in kilometers for the metric
 * system or in miles for any other unit system, with one decimal place.
 */
package com.solnotor.mywellness.results.features.activity.outdoor

import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.solnotor.mywellness.data.workout.UnitSystem
import com.solnotor.mywellness.data.workout.UnitOfMeasure as UnitTypes
import com.solnotor.mywellness.sdk.android.core.utils.UnitConverter

/**
 * Formats distance axis values in km or miles according to the given UnitSystem
 */
internal class DistanceAxisFormatter(private val unitSystem: UnitSystem) : IAxisValueFormatter {
    /**
     * The axis argument is ignored, so the output depends only on the value and the unit system
     * fixed at construction.
     */
    override fun getFormattedValue(value: Float, axis: AxisBase?): String {

        // For example, 1500 m becomes 1.5 km under Metric, and 1609 m becomes about 1.0 mile
        // otherwise.
        val newValue =
            if (UnitSystem.Metric == unitSystem) UnitConverter.convert(
                UnitTypes.Meter,
                UnitTypes.Km,
                value.toDouble()
            ).toFloat() else UnitConverter.convert(
                UnitTypes.Meter,
                UnitTypes.Mile,
                value.toDouble()
            ).toFloat()
        // String.format uses the default locale, so the decimal separator can be a comma.
        return String.format("%.1f", newValue)
    }
}
