/*
 * Turns a list of GPS samples into evenly spaced chart points for AsyncChartLoader, whose load
 * runs resample on a background thread. Type 0 places points at steps along the samples' distance
 * values, and type 1 at steps along their timestamps. For each position, both find the first
 * sample that reaches it and derive speed, pace capped at 12 and altitude from that sample and the
 * one before it. An empty list fails before any point is built.
 */
package com.solnotor.mywellness.results.features.activity.chart

import android.util.Log
import com.solnotor.mywellness.data.workout.UnitOfMeasure
import com.solnotor.mywellness.data.workout.WorkoutMetricType
import com.solnotor.mywellness.metrics.UnitConverter
import com.solnotor.mywellness.v2.data.user.local.activity.GpsPoint

class ChartResampler : AsyncChartLoader<List<GpsPoint>>() {

    // Returns the first index from startIndex whose distance reaches target, or -1
    private fun findIndexForTime(list: List<GpsPoint>, startIndex: Int, target: Int): Int {
        var index = startIndex
        var foundIndex = -1
        var checkedIndex = index
        // The scan only moves forward from startIndex, so callers pass back the last match and the
        // search stays linear. A target already met at startIndex returns startIndex.
        while (foundIndex == -1) {
            if (list[index].distance >= target) {
                foundIndex = index
            } else {
                index++
                if (checkedIndex >= list.size) {
                    break
                }
                checkedIndex = index
            }
        }
        return foundIndex
    }

    // Returns the first index from startIndex whose timestamp reaches target, or -1
    private fun findIndexForDistance(list: List<GpsPoint>, startIndex: Int, target: Int): Int {
        var index = startIndex
        var foundIndex = -1
        var checkedIndex = index
        while (foundIndex == -1) {
            if (list[index].timestamp >= target) {
                foundIndex = index
            } else {
                index++
                if (checkedIndex >= list.size) {
                    break
                }
                checkedIndex = index
            }
        }
        return foundIndex
    }

    private fun resampleByTime(list: List<GpsPoint>): ChartDataResult {
        val resampleType = 0
        val propertyDescriptors = ArrayList<PropertyDescriptor>()
        propertyDescriptors.add(PropertyDescriptor(WorkoutMetricType.Speed, UnitOfMeasure.Km_h))
        propertyDescriptors.add(PropertyDescriptor(WorkoutMetricType.Pace, UnitOfMeasure.MinKm))
        propertyDescriptors.add(PropertyDescriptor(WorkoutMetricType.Altitude, UnitOfMeasure.Meter))
        // The step keeps the chart near 1800 points: a last distance of 9000 gives step 5, so
        // positions advance by 5 up to 9000, while below 1800 every whole unit gets a point.
        val step = if (list[list.size - 1].distance < 1800) {
            1
        } else {
            (list.last().distance.toDouble() / 1800.0).toInt()
        }
        var position = 0
        var index = 0
        try {
            // Each skipped sample advances position by one step. With step 1 and distances 0, 0,
            // 3, this stops at index 2 with position 2, and index is left at 1 or more so that
            // list[index - 1] stays in range.
            var skippedPosition = position
            var skippedIndex = index
            // Skip the first sample and any leading samples without distance
            while (skippedPosition == 0 || list[skippedIndex].distance <= 0) {
                skippedPosition += step
                skippedIndex++
                position = skippedPosition
                index = skippedIndex
            }
        } catch (e: IndexOutOfBoundsException) {
            Log.e("MyWellnessApp", "Resample error", e)
        }
        ArrayList<DataPoint>().let {
            while (true) {
                if (!(position.toDouble() <= list.last().distance))
                    break

                // The stored x is the target position, not the matched sample's distance. When a
                // step is shorter than the gap between samples, several positions match the same
                // index and repeat its values.
                index = findIndexForTime(list, index, position)
                val previous = list[index - 1]
                val next = list[index]
                val dt = next.timestamp.toDouble()
                val distance = next.distance
                val altitude = next.altitude

                // Speed uses only the matched sample and its predecessor: the distance change over
                // the timestamp change, passed to toKmPerHour.
                val kPerH = UnitConverter.toKmPerHour((distance - previous.distance) / (dt - previous.timestamp))
                var minPerKm = UnitConverter.toMinutesPerUnit(kPerH)
                if (minPerKm > 12) {
                    minPerKm = 12.0
                }

                // Value order must match propertyDescriptors: 0 speed, 1 pace, 2 altitude.
                val resampledValues = ArrayList<Double>(3)
                resampledValues.add(0, kPerH)
                resampledValues.add(1, minPerKm)
                resampledValues.add(2, altitude)

                it.add(DataPoint(position.toDouble(), resampledValues))

                position += step
            }
            return ChartDataResult(resampleType, propertyDescriptors, it)
        }
    }

    private fun resampleByDistance(list: List<GpsPoint>): ChartDataResult {
        val resampleType = 1
        val propertyDescriptors = ArrayList<PropertyDescriptor>()
        propertyDescriptors.add(PropertyDescriptor(WorkoutMetricType.Speed, UnitOfMeasure.Km_h))
        propertyDescriptors.add(PropertyDescriptor(WorkoutMetricType.Pace, UnitOfMeasure.MinKm))
        propertyDescriptors.add(PropertyDescriptor(WorkoutMetricType.Altitude, UnitOfMeasure.Meter))
        // Same sizing on the final timestamp: 7200 gives step 4.
        val step = if (list.last().timestamp < 1800) {
            1
        } else {
            (list.last().timestamp / 1800).toInt()
        }
        var position = 0
        var index = 0
        // Skip the first sample and any leading samples without distance
        while (index < list.size && (position == 0 || list[index].distance <= 0)) {
            position += step
            index++
        }
        ArrayList<DataPoint>().let {
            // Both loops here are bounded by list.size, so a list with no positive distance yields
            // an empty result without an exception.
            while (index < list.size && position <= list.last().timestamp) {
                index = findIndexForDistance(list, index, position)
                val previous = list[index - 1]
                val next = list[index]
                val altitude = next.altitude
                val distance = next.distance
                val dt = next.timestamp.toDouble()

                val kPerH = UnitConverter.toKmPerHour((distance - previous.distance) / (dt - previous.timestamp))
                var minPerKm = UnitConverter.toMinutesPerUnit(kPerH)
                if (minPerKm > 12) {
                    minPerKm = 12.0
                }
                val resampledValues = ArrayList<Double>(3)
                resampledValues.add(0, kPerH)
                resampledValues.add(1, minPerKm)
                resampledValues.add(2, altitude)

                it.add(DataPoint(position.toDouble(), resampledValues))
                position += step
            }
            return ChartDataResult(resampleType, propertyDescriptors, it)
        }
    }

    /**
     * This runs on the loader's background thread, so any other type throws there and the listener
     * is never called.
     */
    override fun resample(resampleType: Int, inputData: List<GpsPoint>): ChartDataResult {
        return when (resampleType) {
            0 -> this.resampleByTime(inputData)
            1 -> this.resampleByDistance(inputData)
            else -> throw IllegalArgumentException("ResampleType undefined, value: $resampleType")
        }
    }
}
