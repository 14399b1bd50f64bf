/*
 * Logs a tappedOnSatisfaction analytics event whose type field carries the chosen score, which
 * callers pass as 1 to 5.
 */
package com.solnotor.mywellness.v2.features.shared

import com.solnotor.mywellness.analytics.AnalyticsHelper

object SatisfactionTracker : (Int) -> Unit {
    override fun invoke(rate: Int) {
        val tracker = AnalyticsHelper.requireInstance
        val data = mapOf("type" to rate)
        tracker.logEventWithCounts("tappedOnSatisfaction", data)
    }

}
