/*
 * Builds a horizontal-style progress bar and lets callers tint its filled part and its unfilled
 * track with one color each.
 */
package com.solnotor.mywellness.v2.features.shared.widget

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.widget.ProgressBar

/**
 * A horizontal progress bar whose done part takes the selected color and the rest the unselected
 * color.
 */
class ProgressIndicator @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ProgressBar(context, attrs, android.R.attr.progressBarStyleHorizontal) {

    fun setSelectedColor(color: Int) {
        // ColorStateList.valueOf gives the same color in every state, so pressed or disabled
        // states do not change the tint.
        progressTintList = ColorStateList.valueOf(color)
    }

    fun setUnselectedColor(color: Int) {
        progressBackgroundTintList = ColorStateList.valueOf(color)
    }
}
