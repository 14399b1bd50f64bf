package com.solnotor.mywellness.v2.features.training.program.wizard.suggestedprograms.aspirations

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.solnotor.mywellness.aspiration.model.AspirationSummary

/**
 * The user's aspiration map: one [AspirationView] an aspiration, in the order the summary gives.
 */
class AspirationMapView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    init {
        orientation = VERTICAL
    }

    fun setAspirationMap(summary: AspirationSummary) {
        removeAllViews()
        summary.aspirations.orEmpty().forEach { addView(it.getAspirationView(context)) }
    }
}
