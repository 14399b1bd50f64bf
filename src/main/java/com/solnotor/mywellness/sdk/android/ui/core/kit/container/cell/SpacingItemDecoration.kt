package com.solnotor.mywellness.sdk.android.ui.core.kit.container.cell

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Custom ItemDecoration for adding spacing to items in a RecyclerView.
 */
class SpacingItemDecoration(
    private val orientation: Int,
    private val spacing: Int,
    private val edgeSpacing: Int
) : RecyclerView.ItemDecoration() {

    /**
     * Orientation is checked once here, so applyOffset can assume one of the two values.
     */
    init {
        if (orientation != RecyclerView.HORIZONTAL && orientation != RecyclerView.VERTICAL) {
            throw IllegalArgumentException("Invalid orientation. It should be either HORIZONTAL or VERTICAL")
        }
    }

    /**
     * Applies appropriate offset to the rect based on the orientation of the RecyclerView.
     */
    private fun applyOffset(outRect: Rect, offset: Int) {
        when (orientation) {
            // Space goes only after an item: on the right when horizontal, on the bottom when
            // vertical.
            RecyclerView.HORIZONTAL -> outRect.set(0, 0, offset, 0)
            RecyclerView.VERTICAL -> outRect.set(0, 0, 0, offset)
        }
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Position comes from getChildAdapterPosition; when it matches no case the item simply gets middle spacing.
        val itemPosition = parent.getChildAdapterPosition(view)

        if (edgeSpacing != 0) {
            // With edgeSpacing 16 and spacing 8 over three horizontal items: first gets 16 left
            // and 8 right, middle 8 right, last 16 right. A vertical list gets the same rule
            // on top and bottom.
            when (itemPosition) {
                // first item
                0 -> if (orientation == RecyclerView.HORIZONTAL) outRect.set(edgeSpacing, 0, spacing, 0) else outRect.set(0, edgeSpacing, 0, spacing)
                // last item
                parent.adapter!!.itemCount - 1 -> applyOffset(outRect, edgeSpacing)
                // middle items
                else -> applyOffset(outRect, spacing)
            }
        } else {
            // add space to all items, but will not add space to last item
            if (itemPosition != parent.adapter!!.itemCount - 1) {
                applyOffset(outRect, spacing)
            }
        }
    }
}
