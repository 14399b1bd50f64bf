/*
 * Click listener for the score 2 button: it logs satisfaction 2, then runs the feedback action.
 */
package com.solnotor.mywellness.v2.features.shared

import android.view.View

class SatisfactionTwoClick(private val action: RatingFeedbackAction) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        SatisfactionTracker(2)
        action()
    }

}
