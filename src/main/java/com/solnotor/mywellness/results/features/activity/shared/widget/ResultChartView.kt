/*
 * Draws the chart of a result as a filled line with no point circles, coloured by the chosen
 * style. loadChartData converts each GpsPoint into a chart entry: distance on the x axis and
 * altitude on the y axis, in metric or imperial units. The style is only stored when it is set.
 * Its colour is read when the data is loaded, so setChartStyle must come before loadChartData.
 */
package com.solnotor.mywellness.results.features.activity.shared.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.solnotor.mywellness.data.workout.UnitSystem
import com.solnotor.mywellness.v2.data.user.local.activity.GpsPoint

/**
 * The line chart of a result. In the OUTDOOR style it draws the altitude profile of a track over
 * its distance (km and metres, or miles and feet with the imperial system).
 */
class ResultChartView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LineChart(context, attrs) {

    enum class ChartStyle {
        DEFAULT,
        PROGRAM,
        RESULT_WATT,
        RESULT_RPM,
        RESULT_HR,
        OUTDOOR
    }

    /**
     * Stays DEFAULT, and so draws in dark grey, until setChartStyle is called.
     */
    private var chartStyle = ChartStyle.DEFAULT

    fun setChartStyle(style: ChartStyle) {
        chartStyle = style
        // A new axis formatter is made on every call: OUTDOOR passes 1 and every other style
        // passes 0.
        xAxis.setValueFormatter(AxisLabelFormatter(if (style == ChartStyle.OUTDOOR) 1 else 0))
    }

    fun loadChartData(points: List<GpsPoint>, unitSystem: UnitSystem) {
        val metric = unitSystem == UnitSystem.Metric
        // Distance and altitude are treated as metres, divided by 1000 for km or 1609.344 for
        // miles, and altitude by 0.3048 for feet; e.g. 5000 m and 100 m become 5.0 km and 100 m,
        // or about 3.107 mi and 328.08 ft.
        val entries = points.map { point ->
            val distance = if (metric) point.distance / 1000.0 else point.distance / 1609.344
            val altitude = if (metric) point.altitude else point.altitude / 0.3048
            Entry(distance.toFloat(), altitude.toFloat())
        }
        val dataSet = LineDataSet(entries, "").apply {
            setDrawCircles(false)
            setDrawFilled(true)
            // Line and fill share the colour of the style that is current at this moment; a later
            // setChartStyle does not recolour data already loaded.
            color = lineColor()
            fillColor = lineColor()
        }
        // The whole data set is replaced rather than appended to, and invalidate asks the view to
        // redraw with it.
        data = LineData(dataSet)
        invalidate()
    }

    private fun lineColor(): Int = when (chartStyle) {
        ChartStyle.RESULT_HR -> Color.parseColor("#FFE53935")
        ChartStyle.RESULT_WATT -> Color.parseColor("#FFFB8C00")
        ChartStyle.RESULT_RPM -> Color.parseColor("#FF1E88E5")
        ChartStyle.OUTDOOR -> Color.parseColor("#FF43A047")
        else -> Color.DKGRAY
    }
}
