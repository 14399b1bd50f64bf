/*
 * Formats chart axis labels as whole numbers, so 12.6 becomes "13", except that a zeroMode of 0
 * turns the 0 label into an empty string.
 */
package com.solnotor.mywellness.results.features.activity.shared.widget

import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.IAxisValueFormatter

class AxisLabelFormatter(zeroMode: Int) : IAxisValueFormatter {
    private val zeroMode: Int

    init {
        this.zeroMode = zeroMode
    }

    override fun getFormattedValue(value: Float, axis: AxisBase?): String {
        return if (this.zeroMode == 0 && value == 0f) {
            ""
        } else String.format("%.0f", value)
    }
}
