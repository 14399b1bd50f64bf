/*
 * Runs for scores 4 and 5: it dismisses the rating dialog through the shared dismiss action, then
 * asks the tracker to show the review prompt.
 */
package com.solnotor.mywellness.v2.features.shared

import androidx.fragment.app.FragmentActivity
import com.afollestad.materialdialogs.MaterialDialog

class RatingReviewAction(private val dismissAction: RatingDismissAction,
                             dialog: MaterialDialog,
                             private val tracker: UserRatingTracker,
                             private val activity: FragmentActivity) : () -> Unit{


    override fun invoke() {
        dismissAction()
        tracker.showReviewPrompt(activity)
    }
}
