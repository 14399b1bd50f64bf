package com.solnotor.mywellness.v2.features.training.program.wizard.widget.indicator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager

/**
 * A row of short lines, one a page of the pager it follows; the lines up to the current page are
 * drawn in the selected colour, the others in the unselected one.
 */
class LinePageIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : View(context, attrs, defStyle), ViewPager.OnPageChangeListener {

    private var viewPager: ViewPager? = null
    private var currentPage = 0
    private val gap = 4 * resources.displayMetrics.density

    private val selectedPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = resolveAccent(context)
        strokeWidth = 3 * resources.displayMetrics.density
    }
    private val unselectedPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.LTGRAY
        strokeWidth = 3 * resources.displayMetrics.density
    }

    fun setViewPager(pager: ViewPager) {
        viewPager?.removeOnPageChangeListener(this)
        viewPager = pager
        pager.addOnPageChangeListener(this)
        currentPage = pager.currentItem
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val count = viewPager?.adapter?.count ?: 0
        if (count == 0) return
        val available = width - paddingLeft - paddingRight - gap * (count - 1)
        val lineWidth = available / count
        val y = height / 2f
        for (i in 0 until count) {
            val start = paddingLeft + i * (lineWidth + gap)
            canvas.drawLine(start, y, start + lineWidth, y, if (i <= currentPage) selectedPaint else unselectedPaint)
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageSelected(position: Int) {
        currentPage = position
        invalidate()
    }

    override fun onPageScrollStateChanged(state: Int) {}

    private fun resolveAccent(context: Context): Int {
        val value = android.util.TypedValue()
        return if (context.theme.resolveAttribute(android.R.attr.colorAccent, value, true)) value.data
        else Color.DKGRAY
    }
}
