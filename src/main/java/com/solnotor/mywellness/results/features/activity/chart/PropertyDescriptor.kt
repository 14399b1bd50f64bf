/*
 * Pairs a metric with its unit, describing one value slot of each DataPoint.
 */
package com.solnotor.mywellness.results.features.activity.chart

import com.solnotor.mywellness.data.workout.UnitOfMeasure
import com.solnotor.mywellness.data.workout.WorkoutMetricType

data class PropertyDescriptor(
    val physicalPropertyTypes: WorkoutMetricType,
    val measurementSystemTypes: UnitOfMeasure
)
