/*
 * Stateless conversions. Km/h is m/s times 3.6, so 5 m/s gives 18 km/h. Pace is 60 divided by the
 * speed, so 12 km/h gives 5 minutes per km.
 */
package com.solnotor.mywellness.common.base.metrics

/**
 * Speed and pace conversions for the outdoor results: metres per second to km/h, and a speed
 * (km/h or mph) to the pace in minutes per km (or mile).
 */
object SpeedConverter {

    fun toKmPerHour(metersPerSecond: Double): Double = metersPerSecond * 3.6

    /**
     * A standstill has no pace: 0 is given back for it.
     */
    fun toMinutesPerUnit(unitsPerHour: Double): Double =
        if (unitsPerHour > 0.0) 60.0 / unitsPerHour else 0.0
}
