/*
 * Runs for scores 1 to 3: the shared dismiss action first records the rating as shown and closes
 * the dialog, then UserRatingActivity opens.
 */
package com.solnotor.mywellness.v2.features.shared

import androidx.fragment.app.FragmentActivity
import com.afollestad.materialdialogs.MaterialDialog
import com.solnotor.mywellness.facility.FacilityState
import com.solnotor.mywellness.v2.features.user.feedback.rating.UserRatingActivity

class RatingFeedbackAction(private val dismissAction: RatingDismissAction,
                               dialog: MaterialDialog,
                               tracker: UserRatingTracker,
                               private val activity: FragmentActivity) : () -> Unit {


    override fun invoke() {
        dismissAction()
        // When FacilityState reports a selection, the flow ends after dismissing and no screen
        // opens.
        if(!FacilityState.isSelected()){
            val intent = UserRatingActivity.createIntent(activity)
            activity.startActivity(intent)
        }
    }
}
