package com.solnotor.mywellness.myprogress.features.measures.widget

import android.content.Context
import android.util.AttributeSet
import com.github.mikephil.charting.charts.LineChart

/**
 * Line chart that the biometric charts (the list cells and the detail pages) draw on.
 */
open class BiometricBaseChartView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LineChart(context, attrs, defStyleAttr)
