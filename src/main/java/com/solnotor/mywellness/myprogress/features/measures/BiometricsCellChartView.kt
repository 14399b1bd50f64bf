/*
 * Fills a small, non-interactive line chart from one BiometricDescriptor's points. Circle colours
 * mark whether each point is in its ideal range, and a single point gets a horizontal reference
 * line. Axes, labels, legend and description are hidden before redrawing.
 */
package com.solnotor.mywellness.myprogress.features.measures

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.solnotor.mywellness.myprogress.data.local.mapping.BiometricDescriptor
import com.solnotor.mywellness.myprogress.features.measures.widget.BiometricBaseChartView
import com.solnotor.mywellness.ui.R

class BiometricsCellChartView : BiometricBaseChartView {

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr)

    fun setupBiometricCellChart(item: BiometricDescriptor) {
        val primaryColor = ContextCompat.getColor(context, R.color.progressPrimaryColor)
        val holeColor = ContextCompat.getColor(context, R.color.materialWhite)

        // With no points the chart data is null, and the transparent empty no-data text below
        // leaves the cell blank.
        val lineData = if (item.data().isEmpty()) null else LineData(
            LineDataSet(item.data(), null).apply {
                setLineWidth(1f)
                circleRadius = 4f
                circleHoleRadius = 1.5f
                color = primaryColor
                // One point draws no segment, so a limit line at its y shows a level. For example,
                // a single point at 72.5 gives a line at 72.5.
                if (item.data().size == 1) {
                    val line = LimitLine(item.data().first().y)
                    line.lineColor = primaryColor
                    line.lineWidth = 1f
                    // Existing limit lines are cleared on every call, so a repeat call on the same
                    // view never keeps a stale line.
                    axisLeft.removeAllLimitLines()
                    axisLeft.addLimitLine(line)
                    axisLeft.setDrawLimitLinesBehindData(true)
                } else {
                    axisLeft.removeAllLimitLines()
                }
                // Colours follow the point order. With a range covering 70 to 80, a point at 72
                // gets the ideal colour and 85 the not-ideal colour.
                item.idealRange?.let { idealRange ->
                    setCircleColors(item.data().map {
                        if (idealRange.contains(it.y)) {
                            ContextCompat.getColor(context, R.color.progressIdealColor)
                        } else {
                            ContextCompat.getColor(context, R.color.progressNotIdealColor)
                        }
                    })
                } ?: run {
                    // Without an ideal range, every circle uses the primary colour.
                    setCircleColor(ContextCompat.getColor(context, R.color.progressPrimaryColor))
                }
                setCircleColorHole(holeColor)
                setDrawValues(false)
            }
        )

        data = lineData

        // config
        axisLeft.apply {
            setDrawAxisLine(false)
            // Grid lines are hidden while the left axis still scales the data.
            gridColor = android.graphics.Color.TRANSPARENT
            setDrawLabels(false)
        }

        xAxis.apply {
            isEnabled = false
        }

        axisRight.apply {
            isEnabled = false
        }

        description.apply {
            isEnabled = false
        }

        legend.apply {
            isEnabled = false
        }

        setNoDataTextColor(android.graphics.Color.TRANSPARENT)
        setNoDataText("")

        // The chart ignores taps, drags and zoom gestures.
        setTouchEnabled(false)
        invalidate()
    }
}
