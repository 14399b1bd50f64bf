/*
 * Adds vertical room around each RecyclerView row through getItemOffsets, setting only the top and
 * bottom of the offset rect. Every row gets the spacing, so with both flags on and a spacing of
 * 8px, neighbouring rows sit 16px apart.
 */
package com.solnotor.mywellness.view.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Puts [spacing] above every row when [top] and below every row when [bottom]; while not
 * [isEnabled] the rows get no spacing.
 */
class SpacingItemDecoration(
    private val spacing: Int,
    private val top: Boolean,
    private val bottom: Boolean
) : RecyclerView.ItemDecoration() {

    var isEnabled = true

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (!isEnabled) return
        if (top) outRect.top = spacing
        if (bottom) outRect.bottom = spacing
    }
}
