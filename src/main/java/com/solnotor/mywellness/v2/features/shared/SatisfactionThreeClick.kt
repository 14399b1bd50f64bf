/*
 * Click listener for the score 3 button: it logs satisfaction 3, then runs the feedback action.
 */
package com.solnotor.mywellness.v2.features.shared

import android.view.View

class SatisfactionThreeClick(private val action: RatingFeedbackAction) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        SatisfactionTracker(3)
        action()
    }

}
