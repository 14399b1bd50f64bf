/*
 * Draws one chart page from the values the view model hands over. The measures in the selected
 * date's interval are grouped by chart date, each group becomes one point, and the points go to
 * the inherited line chart as one data set. Calling showValues again replaces both the data and
 * the tap listener.
 */
package com.solnotor.mywellness.myprogress.features.measures.biometric

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.solnotor.mywellness.myprogress.features.measures.widget.BiometricBaseChartView
import com.solnotor.mywellness.ui.R
import java.util.Date

/**
 * The chart of one month (or year) of a biometric: each day's (or month's) value at its place in
 * the period; a tap on the chart calls back.
 */
class BiometricChartView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BiometricBaseChartView(context, attrs, defStyleAttr) {

    fun showValues(values: BiometricViewModel.ChartValues, selectedDate: Date, onClick: () -> Unit) {
        val period = values.period
        // Only measures in the same interval as selectedDate count; each chart date becomes one
        // point, with its y taken from the second value that getAverageMeasure returns for the
        // group.
        val entries = values.measures
            .filter { period.isSameInterval(it.date, selectedDate) }
            .groupBy { period.getChartDate(it.date) }
            .map { (date, measures) ->
                val (_, value) = period.getAverageMeasure(measures, true)
                Entry(period.getNegativeDistanceForLastEntryFromOrigin(date).toFloat(), value.toFloat())
            }
            .sortedBy { it.x }
        val color = ContextCompat.getColor(context, R.color.progressPrimaryColor)
        // With no points the data is set to null, so the chart shows its empty state. The sort
        // above is needed because the chart library's line data sets expect entries in increasing
        // x.
        data = if (entries.isEmpty()) null else LineData(LineDataSet(entries, null).apply {
            this.color = color
            setCircleColor(color)
            setDrawValues(false)
        })
        axisRight.isEnabled = false
        description.isEnabled = false
        legend.isEnabled = false
        setOnClickListener { onClick() }
        invalidate()
    }
}
