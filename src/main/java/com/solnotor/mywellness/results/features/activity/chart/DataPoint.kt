/*
 * One chart point: an x position and values in descriptor order.
 */
package com.solnotor.mywellness.results.features.activity.chart

data class DataPoint(
    val xPoint: Double,
    val values: List<Double>
)
