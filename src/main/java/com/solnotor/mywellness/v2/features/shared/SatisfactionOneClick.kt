/*
 * Click listener for the score 1 button: it logs satisfaction 1, then runs the feedback action.
 */
package com.solnotor.mywellness.v2.features.shared

import android.view.View

class SatisfactionOneClick(private val action: RatingFeedbackAction) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        SatisfactionTracker(1)
        action()
    }

}
