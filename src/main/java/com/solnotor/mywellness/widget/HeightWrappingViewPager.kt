/*
 * Gives the pager the height of its tallest child whenever the parent does not fix the height. It
 * does this by measuring every child with no height limit, then passing ViewPager an exact height.
 */
package com.solnotor.mywellness.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager

/**
 * A pager as tall as its tallest page, for pagers laid out with wrap_content.
 */
class HeightWrappingViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewPager(context, attrs) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var heightSpec = heightMeasureSpec
        // An EXACTLY spec leaves the parent's height as it is. Children of 120 and 300 px give an
        // exact 300 px spec, and no children give 0.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            var height = 0
            for (i in 0 until childCount) {
                val child = getChildAt(i)
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
                height = maxOf(height, child.measuredHeight)
            }
            heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
        }
        super.onMeasure(widthMeasureSpec, heightSpec)
    }

    override fun addView(child: View?, index: Int, params: android.view.ViewGroup.LayoutParams?) {
        // Each added page can change the tallest height, so a new layout pass measures again.
        super.addView(child, index, params)
        requestLayout()
    }
}
