/*
 * Shows a horizontal, determinate ProgressBar whose look comes from a ring drawable, so the
 * progress value is drawn as a ring and not as a bar.
 */
package com.solnotor.mywellness.results.features.widget.animation

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import com.solnotor.mywellness.southpacifichealthclub.results.R

/**
 * The determinate ring that sweeps once round the progress circle before the real progress is
 * drawn: a ProgressBar whose progress is an arc starting at the top.
 */
class SweepProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ProgressBar(context, attrs, android.R.attr.progressBarStyleHorizontal) {

    /**
     * Progress runs from 0 to 100 and starts empty, so callers set it as a percentage; the
     * drawable replaces the one given by the horizontal style.
     */
    init {
        isIndeterminate = false
        progressDrawable = ContextCompat.getDrawable(context, R.drawable.ring_progress_sweep_le)
        max = 100
        progress = 0
    }
}
