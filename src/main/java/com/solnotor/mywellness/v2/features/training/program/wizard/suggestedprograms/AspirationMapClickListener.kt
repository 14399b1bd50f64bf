/*
 * Opens AspirationMapActivity for a single AspirationSummary on click, started from the given
 * SuggestedProgramsActivity with an intent built from the text view's context; the clicked view
 * passed to onClick is not used.
 */
package com.solnotor.mywellness.v2.features.training.program.wizard.suggestedprograms

import android.view.View
import com.solnotor.mywellness.aspiration.model.AspirationSummary
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView
import com.solnotor.mywellness.v2.features.training.program.wizard.suggestedprograms.aspirations.AspirationMapActivity

internal class AspirationMapClickListener(
    private val textView: MyWellnessTextView,
    private val summary: AspirationSummary,
    private val activity: SuggestedProgramsActivity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.startActivity(
            AspirationMapActivity.createIntent(
                textView.context,
                summary
            )
        )
    }
}
