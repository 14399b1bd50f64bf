/*
 * Handles the decline button of the review prompt by logging a tappedOnReview analytics event with
 * choice 0.
 */
package com.solnotor.mywellness.v2.features.shared

import com.afollestad.materialdialogs.MaterialDialog
import com.solnotor.mywellness.analytics.AnalyticsHelper

class NotNowChoiceHandler: (MaterialDialog) -> Unit {

    override fun invoke(d: MaterialDialog) {
        AnalyticsHelper.requireInstance.logEventWithCounts("tappedOnReview",
            mapOf("choice" to 0))
    }
}
