/*
 * Records where each gesture starts on the x axis. Once the finger has moved sideways past the
 * touch slop, the refresh layout stops intercepting for the rest of that gesture, and the child
 * keeps the events.
 */
package com.solnotor.mywellness.v2.features.shared.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kotlin.math.abs

/**
 * A pull-to-refresh layout that leaves horizontal drags to its children (carousels inside the
 * page), and takes only the vertical ones.
 */
class VerticalSwipeRefreshLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SwipeRefreshLayout(context, attrs) {

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var startX = 0f
    /**
     * Reset on every ACTION_DOWN; once set, it stays true until the next one.
     */
    private var horizontalDrag = false

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                startX = event.x
                horizontalDrag = false
            }
            MotionEvent.ACTION_MOVE -> {
                // Example: with a slop of 24 px, a finger that starts at x = 100 and reaches x =
                // 130 marks the drag horizontal. Vertical travel is never compared, so a diagonal
                // drag past the slop is also left to the child.
                if (horizontalDrag || abs(event.x - startX) > touchSlop) {
                    horizontalDrag = true
                    return false
                }
            }
        }
        return super.onInterceptTouchEvent(event)
    }
}
