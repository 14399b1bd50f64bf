/*
 * Click listener for the score 5 button: it logs satisfaction 5, then runs the review action.
 */
package com.solnotor.mywellness.v2.features.shared

import android.view.View

class ReviewFiveClick(private val action: RatingReviewAction) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        SatisfactionTracker(5)
        action()
    }
}
