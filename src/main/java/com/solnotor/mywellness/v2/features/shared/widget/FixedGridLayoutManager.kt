package com.solnotor.mywellness.v2.features.shared.widget

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Lays items out in a grid of a fixed number of columns, row after row, every cell a square as
 * tall as the tallest kind of item; the grid scrolls both horizontally and vertically, so wide grids stay at full size.
 */
class FixedGridLayoutManager : RecyclerView.LayoutManager() {

    private var columnCount = 1
    private var cellWidth = 0
    private var cellHeight = 0
    private var offsetX = 0
    private var offsetY = 0

    fun setColumnCount(count: Int) {
        columnCount = maxOf(1, count)
        requestLayout()
    }

    private val unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)

    private val rowCount: Int get() = (itemCount + columnCount - 1) / columnCount

    private val horizontalSpace: Int get() = width - paddingLeft - paddingRight

    private val verticalSpace: Int get() = height - paddingTop - paddingBottom

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams =
        RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    override fun canScrollHorizontally(): Boolean = true

    override fun canScrollVertically(): Boolean = true

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        if (itemCount == 0) {
            removeAndRecycleAllViews(recycler)
            return
        }
        detachAndScrapAttachedViews(recycler)
        // Cells are squares as tall as the tallest kind of item at its own size, one of each view
        // type measured.
        val measuredTypes = HashSet<Int>()
        var side = 0
        for (position in 0 until itemCount) {
            val view = recycler.getViewForPosition(position)
            if (measuredTypes.add(getItemViewType(view))) {
                addView(view)
                view.measure(unspecified, unspecified)
                side = maxOf(side, view.measuredHeight)
                detachAndScrapView(view, recycler)
            } else {
                recycler.recycleView(view)
            }
        }
        cellWidth = side
        cellHeight = side
        offsetX = offsetX.coerceIn(0, maxOffsetX())
        offsetY = offsetY.coerceIn(0, maxOffsetY())
        fill(recycler)
    }

    private fun maxOffsetX(): Int = maxOf(0, columnCount * cellWidth - horizontalSpace)

    private fun maxOffsetY(): Int = maxOf(0, rowCount * cellHeight - verticalSpace)

    /** Lays out the cells that show in the window at the current offsets, recycling the rest. */
    private fun fill(recycler: RecyclerView.Recycler) {
        detachAndScrapAttachedViews(recycler)
        if (cellWidth > 0 && cellHeight > 0) {
            val firstColumn = offsetX / cellWidth
            val lastColumn = minOf(columnCount - 1, (offsetX + horizontalSpace) / cellWidth)
            val firstRow = offsetY / cellHeight
            val lastRow = minOf(rowCount - 1, (offsetY + verticalSpace) / cellHeight)
            for (row in firstRow..lastRow) {
                for (column in firstColumn..lastColumn) {
                    val position = row * columnCount + column
                    if (position >= itemCount) break
                    val view = recycler.getViewForPosition(position)
                    addView(view)
                    view.measure(
                        View.MeasureSpec.makeMeasureSpec(cellWidth, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(cellHeight, View.MeasureSpec.EXACTLY)
                    )
                    val left = paddingLeft + column * cellWidth - offsetX
                    val top = paddingTop + row * cellHeight - offsetY
                    layoutDecorated(view, left, top, left + cellWidth, top + cellHeight)
                }
            }
        }
        recycler.scrapList.toList().forEach { recycler.recycleView(it.itemView) }
    }

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        if (childCount == 0) return 0
        val target = (offsetX + dx).coerceIn(0, maxOffsetX())
        val consumed = target - offsetX
        offsetX = target
        fill(recycler)
        return consumed
    }

    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        if (childCount == 0) return 0
        val target = (offsetY + dy).coerceIn(0, maxOffsetY())
        val consumed = target - offsetY
        offsetY = target
        fill(recycler)
        return consumed
    }

    override fun computeHorizontalScrollOffset(state: RecyclerView.State): Int = offsetX

    override fun computeHorizontalScrollExtent(state: RecyclerView.State): Int = minOf(horizontalSpace, columnCount * cellWidth)

    override fun computeHorizontalScrollRange(state: RecyclerView.State): Int = columnCount * cellWidth

    override fun computeVerticalScrollOffset(state: RecyclerView.State): Int = offsetY

    override fun computeVerticalScrollExtent(state: RecyclerView.State): Int = minOf(verticalSpace, rowCount * cellHeight)

    override fun computeVerticalScrollRange(state: RecyclerView.State): Int = rowCount * cellHeight
}
