/*
 * Closes the rating dialog after persisting, through the tracker, that the rating was shown, so
 * shouldShowRating returns false until counters are reset.
 */
package com.solnotor.mywellness.v2.features.shared

import androidx.fragment.app.FragmentActivity
import com.afollestad.materialdialogs.MaterialDialog

class RatingDismissAction(private val dialog: MaterialDialog,
                              private val tracker: UserRatingTracker,
                              activity: FragmentActivity) : () -> Unit {


    override fun invoke() {
        UserRatingTracker.markRatingShowed(tracker)
        dialog.dismiss()
    }
}
