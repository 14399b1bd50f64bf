/*
 * Draws a bar one page wide under the pager and moves it as the pager reports scroll position and
 * offset, redrawing on each change.
 */
package com.solnotor.mywellness.sdk.android.core.widget.viewpagerindicator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager

/**
 * A line under the pager, as wide as one page's share, that follows the page being shown.
 */
class UnderlinePageIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs), ViewPager.OnPageChangeListener {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xFF1E88E5.toInt() }
    private var pager: ViewPager? = null
    private var position = 0
    private var offset = 0f

    fun setViewPager(viewPager: ViewPager) {
        // Detaches from any previous pager first, so only one pager drives the bar.
        pager?.removeOnPageChangeListener(this)
        pager = viewPager
        viewPager.addOnPageChangeListener(this)
        position = viewPager.currentItem
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val count = pager?.adapter?.count ?: 0
        // No pager, no adapter or zero pages draws nothing and avoids dividing by zero.
        if (count == 0) return
        // Example: width 300, no padding, 3 pages gives 100 per page; at position 1 with offset
        // 0.5 the bar runs from 150 to 250.
        val pageWidth = (width - paddingLeft - paddingRight) / count.toFloat()
        val left = paddingLeft + pageWidth * (position + offset)
        canvas.drawRect(left, paddingTop.toFloat(), left + pageWidth, (height - paddingBottom).toFloat(), paint)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        this.position = position
        offset = positionOffset
        invalidate()
    }

    override fun onPageSelected(position: Int) {
        this.position = position
        offset = 0f
        invalidate()
    }

    override fun onPageScrollStateChanged(state: Int) {
    }
}
