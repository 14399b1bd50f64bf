/*
 * Keeps one running position estimate and its variance. The first fix seeds them; each later fix
 * first grows the variance by elapsed time times speed squared, then pulls the estimate toward the
 * fix by a gain from both variances.
 */
package app.location.geo

import android.location.Location

/**
 * Smooths GPS fixes: each fix is blended with the running estimate by their variances, the
 * estimate's variance growing with the time since the last fix.
 */
class KalmanFilter(private val metersPerSecond: Float = 3f) {

    private var timestamp: Long = 0
    private var latitude: Double = 0.0
    private var longitude: Double = 0.0
    /** Variance of the estimate in square metres; negative until the first fix. */
    private var variance: Float = -1f

    fun isFirstPoint(): Boolean = variance < 0

    /**
     * Returns a copy of the location with the filtered coordinates and accuracy.
     */
    fun filter(location: Location): Location {
        // Fixes without accuracy, or claiming under 1 m, count as 1 m, which keeps the variance
        // positive.
        val fixAccuracy = if (location.hasAccuracy() && location.accuracy > 1f) location.accuracy else 1f
        if (variance < 0) {
            timestamp = location.time
            latitude = location.latitude
            longitude = location.longitude
            variance = fixAccuracy * fixAccuracy
        } else {
            val elapsed = location.time - timestamp
            // Fixes with the same or an earlier time add no variance and leave the timestamp
            // unchanged.
            if (elapsed > 0) {
                // Time is in milliseconds: 2000 ms at 3 m/s adds 2000 × 9 / 1000 = 18 m².
                variance += elapsed * metersPerSecond * metersPerSecond / 1000f
                timestamp = location.time
            }
            // With variance 25 and a 5 m fix the gain is 0.5: the estimate moves halfway, variance
            // falls to 12.5 and reported accuracy to about 3.5 m.
            val gain = variance / (variance + fixAccuracy * fixAccuracy)
            latitude += gain * (location.latitude - latitude)
            longitude += gain * (location.longitude - longitude)
            variance *= (1 - gain)
        }
        // The copy keeps the fix's time, altitude and other fields.
        return Location(location).apply {
            latitude = this@KalmanFilter.latitude
            longitude = this@KalmanFilter.longitude
            accuracy = Math.sqrt(variance.toDouble()).toFloat()
        }
    }
}
