/*
 * Resample output: the type, per-value descriptors and the chart points.
 */
package com.solnotor.mywellness.results.features.activity.chart

data class ChartDataResult(
    val resampleType: Int,
    val propertyDescriptor: List<PropertyDescriptor>,
    val chartPoints: List<DataPoint>
)
