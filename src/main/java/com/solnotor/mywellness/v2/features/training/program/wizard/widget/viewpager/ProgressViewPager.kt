package com.solnotor.mywellness.v2.features.training.program.wizard.widget.viewpager

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 * A pager that moves forward as the user progresses: swipes are allowed only in the given
 * direction, so with LEFT the user can go back to an answered page but not skip ahead.
 */
class ProgressViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewPager(context, attrs), PagerSwipe {

    private var direction = PagerSwipe.PagerDirection.ALL
    private var downX = 0f

    override fun setDirection(direction: PagerSwipe.PagerDirection) {
        this.direction = direction
    }

    /**
     * Moves to the next page with a smooth scroll.
     * @return false on the last page
     */
    fun moveToNext(): Boolean = next(true)

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean =
        isSwipeAllowed(ev) && super.onInterceptTouchEvent(ev)

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean =
        isSwipeAllowed(ev) && super.onTouchEvent(ev)

    private fun isSwipeAllowed(ev: MotionEvent): Boolean {
        if (direction == PagerSwipe.PagerDirection.ALL) return true
        if (ev.action == MotionEvent.ACTION_DOWN) {
            downX = ev.x
            return true
        }
        if (ev.action == MotionEvent.ACTION_MOVE) {
            val dx = ev.x - downX
            // A finger moving right brings in the page on the left, and the other way round.
            return when (direction) {
                PagerSwipe.PagerDirection.LEFT -> dx > 0
                PagerSwipe.PagerDirection.RIGHT -> dx < 0
                else -> true
            }
        }
        return true
    }
}
