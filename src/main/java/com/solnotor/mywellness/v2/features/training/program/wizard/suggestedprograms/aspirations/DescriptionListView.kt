package com.solnotor.mywellness.v2.features.training.program.wizard.suggestedprograms.aspirations

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.solnotor.mywellness.aspiration.model.AspirationSummary

/**
 * The descriptions of the user's main and secondary aspirations, one [DescriptionView] each.
 */
class DescriptionListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    init {
        orientation = VERTICAL
    }

    fun setAspirationMap(summary: AspirationSummary) {
        removeAllViews()
        summary.masterAspirations().filterNotNull().forEach { addView(it.getDescriptionView(context)) }
    }
}
