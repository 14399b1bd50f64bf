/*
 * Static wrappers around the view and context extension functions, callable from Java through
 * @JvmStatic; each one forwards its arguments, and the versions that take a nullable view do
 * nothing for null. Several names are aliases: show and visible, hide and gone, and the dpToPx,
 * cornerRadius and dimension functions each call the same extension.
 */
package com.solnotor.mywellness.contextutil

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat

/**
 * The view helpers of ViewUtils.kt for callers that name them through ViewUtils (and Java).
 */
object ViewUtils {

    @JvmStatic
    fun show(view: View?) {
        view?.visible()
    }

    @JvmStatic
    fun hide(view: View?) {
        view?.gone()
    }

    @JvmStatic
    fun visible(view: View?) {
        view?.visible()
    }

    @JvmStatic
    fun gone(view: View?) {
        view?.gone()
    }

    @JvmStatic
    fun setVisible(view: View?, show: Boolean) {
        view?.setVisible(show)
    }

    @JvmStatic
    fun setWidth(view: View, width: Int) {
        // A view that has no layoutParams gets a new ViewGroup.LayoutParams with WRAP_CONTENT
        // height. Otherwise only the width of the existing params changes. Either way the params
        // are assigned back, so the view is laid out again.
        view.layoutParams = (view.layoutParams ?: ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)).apply { this.width = width }
    }

    @JvmStatic
    fun setHeight(view: View, height: Int) {
        // This mirrors setWidth: a missing params object gets WRAP_CONTENT width.
        view.layoutParams = (view.layoutParams ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height)).apply { this.height = height }
    }

    /** Width as a percentage of the screen width. */
    @JvmStatic
    fun applyWidthPercent(view: View, percent: Int) {
        setWidth(view, view.getWidthFromPercent(percent))
    }

    /** A layout size: MATCH_PARENT and WRAP_CONTENT stay, other values are dp turned into pixels. */
    @JvmStatic
    fun resolveDimension(view: View, size: Int): Int =
        if (size == ViewGroup.LayoutParams.MATCH_PARENT || size == ViewGroup.LayoutParams.WRAP_CONTENT) size else view.asDp(size)

    /** The children a proportional container splits its width between. */
    @JvmStatic
    fun setChildCount(container: LinearLayout, count: Int) {
        container.totalWeight(count)
    }

    /**
     * The radius is given in dp and comes back in pixels, exactly as from dpToPx.
     */
    @JvmStatic
    fun cornerRadius(view: View, dp: Int): Int = view.asDp(dp)

    @JvmStatic
    fun dpToPx(view: View, dp: Int): Int = view.asDp(dp)

    @JvmStatic
    fun dimenPx(view: View, dimenRes: Int): Int = view.getDimen(dimenRes)

    @JvmStatic
    fun dimensionPixelSize(view: View, dimenRes: Int): Int = view.getDimen(dimenRes)

    @JvmStatic
    fun dimensionPixelSize(context: Context, dimenRes: Int): Int = context.getDimen(dimenRes)

    @JvmStatic
    fun getDimensionPixels(view: View, dimenRes: Int): Int = view.getDimen(dimenRes)

    @JvmStatic
    fun getDimensionPixels(context: Context, dimenRes: Int): Int = context.getDimen(dimenRes)

    @JvmStatic
    fun getColor(view: View, colorRes: Int): Int = view.getColor(colorRes)

    /**
     * This overload reads through ContextCompat directly, unlike the View overload, which uses an
     * extension.
     */
    @JvmStatic
    fun getColor(context: Context, colorRes: Int): Int = ContextCompat.getColor(context, colorRes)

    @JvmStatic
    fun withAlpha(color: Int, alpha: Float): Int = color.withAlpha(alpha)
}
