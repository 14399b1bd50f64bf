/*
 * Gives each item half the spacing on each inner side, so two neighbours together make one full
 * spacing; includeEdge decides the outer sides of the first and last items.
 */
package com.solnotor.mywellness.view.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Puts [spacing] between the items of a list: between columns when [horizontal], between rows when
 * [vertical]. With includeEdge the same spacing also goes before the first item and after the last.
 */
class SpacingDecoration(
    private val spacing: Int,
    private val horizontal: Boolean,
    private val vertical: Boolean
) : RecyclerView.ItemDecoration() {

    /**
     * Read on every getItemOffsets call, so a change applies from the next time offsets are
     * computed.
     */
    private var includeEdge = false

    fun setIncludeEdge(includeEdge: Boolean) {
        this.includeEdge = includeEdge
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val first = position == 0
        // Uses the state's item count, so a single item is both first and last.
        val last = position == state.itemCount - 1
        if (horizontal) {
            // For an odd spacing the halves differ: spacing 9 gives 4 before and 5 after, so
            // adjacent items still add up to 9.
            outRect.left = if (first && !includeEdge) 0 else if (first) spacing else spacing / 2
            outRect.right = if (last && !includeEdge) 0 else if (last) spacing else spacing - spacing / 2
        }
        if (vertical) {
            outRect.top = if (first && !includeEdge) 0 else if (first) spacing else spacing / 2
            outRect.bottom = if (last && !includeEdge) 0 else if (last) spacing else spacing - spacing / 2
        }
    }
}
