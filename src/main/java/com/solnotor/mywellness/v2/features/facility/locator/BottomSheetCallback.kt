/*
 * Tracks whether the user settles on the facility locator's map or its list by logging an
 * analytics event when the anchor sheet collapses or expands.
 */
package com.solnotor.mywellness.v2.features.facility.locator

import android.annotation.SuppressLint
import android.view.View
import com.solnotor.mywellness.analytics.AnalyticsHelper
import com.solnotor.mywellness.v2.features.facility.locator.widget.AnchorSheetBehavior

class BottomSheetCallback : AnchorSheetBehavior.AnchorSheetCallback() {
    @SuppressLint("SwitchIntDef")
    override fun onStateChanged(
        bottomSheet: View,
        newState: Int,
    ) {
        // Only these two states log an event; any other state falls through silently, which the
        // lint suppression above allows.
        when (newState) {
            // collapsed
            4 -> {
                AnalyticsHelper.getInstanceOrNull().logEvent("ClubMap")
            }
            // expanded
            3 -> {
                AnalyticsHelper.getInstanceOrNull().logEvent("ClubsList")
            }
        }
    }

    /**
     * Slide progress is ignored, so an event fires only when a state is reached.
     */
    override fun onSlide(
        bottomSheet: View,
        slideOffset: Float,
    ) {
    }
}
