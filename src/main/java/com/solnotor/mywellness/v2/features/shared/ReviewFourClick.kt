/*
 * Click listener for the score 4 button: it logs satisfaction 4, then runs the review action.
 */
package com.solnotor.mywellness.v2.features.shared

import android.view.View

class ReviewFourClick(private val action: RatingReviewAction) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        SatisfactionTracker(4)
        action()
    }

}
