/*
 * Extension helpers for views, drawables, menu items, colors and linear layouts, each independent
 * of the others. Some set sizes in dp or as a percent of screen width, and some look up resources.
 * Others change visibility or rotation, or tint drawables and menu icons. The sizing helpers
 * mutate the existing layoutParams, so the view must already have them, and they do not request a
 * new layout themselves.
 */
package com.solnotor.mywellness.contextutil

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import kotlin.math.roundToInt

inline fun View.heightDp(dp: Int){
    // applyDimension scales dp by the display density and toInt truncates, so 10dp at density 2.75
    // gives 27.5 and then 27.
    this.layoutParams.height =  TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, dp.toFloat() , this.resources.displayMetrics).toInt()
}

inline fun View.widthDp(dp: Int){
    this.layoutParams.width =  TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, dp.toFloat() , this.resources.displayMetrics).toInt()
}

inline fun View.widthPercent(percent: Int){
    // Multiplying before the integer division keeps precision, so 25 percent of 1080 is 27000 /
    // 100 = 270.
    this.layoutParams.width = percent * context.screenWidth() / 100
}

fun View.getColor(colorRes: Int): Int = ContextCompat.getColor(context, colorRes)

fun View.getWidthFromPercent(percent: Int) = percent * this.context.screenWidth() / 100

fun View.getDimen(dimenRes: Int): Int = resources.getDimensionPixelSize(dimenRes)

/**
 * Convert dp to px
 */
fun View.asDp(dp: Int): Int{
    val density = resources.displayMetrics.density
    // Adding 0.5 before truncating rounds positive results to the nearest pixel, so 10dp at
    // density 2.75 gives 28 where heightDp gives 27.
    return (dp.toFloat() * density + 0.5f).toInt()
}

fun View.gone() {
    // The check skips the setter when the view is already gone; invisible and visible below follow
    // the same pattern.
    if (visibility != View.GONE) {
        visibility = View.GONE
    }
}

fun View.invisible() {
    if (visibility != View.INVISIBLE) {
        visibility = View.INVISIBLE
    }
}

fun View.visible() {
    if (visibility != View.VISIBLE) {
        visibility = View.VISIBLE
    }
}

/**
 * Toggles between View.GONE and View.VISIBLE on the View
 */
fun View.toggle() {
    // INVISIBLE counts as not visible here, so an invisible view becomes VISIBLE.
    visibility = if (visibility == View.VISIBLE) View.GONE else View.VISIBLE
}

fun View.setVisible(show: Boolean) {
    visibility = if (show) View.VISIBLE else View.GONE
}

fun View.toggleRotation(angleInDegrees: Float) {
    // Any non-zero rotation animates back to 0, and only a rotation of exactly 0 goes to the given
    // angle.
    animate().rotation(if (rotation != 0f) 0f else angleInDegrees).start()
}

fun Drawable.getDrawable(color: Int): Drawable {
    // The tint is applied to the wrapped drawable, and that wrapper is returned from inside apply.
    DrawableCompat.wrap(this).apply {
        DrawableCompat.setTint(this, color)
        return this
    }
}

fun MenuItem.changeMenuColorIcon(color: Int) {
    // Items without an icon are left unchanged.
    this.icon?.let {
        this.icon = it.getDrawable(color)
    }
}

/**
 * Changes Color while keeping pre-existing alpha
 */
fun Int.withAlpha(alpha: Float): Int {
    // The factor scales the existing alpha rather than replacing it: 0.5 on alpha 200 gives 100.
    val alphaAsInt = (alpha * Color.alpha(this)).roundToInt()
    return Color.argb(
        alphaAsInt,
        Color.red(this),
        Color.green(this),
        Color.blue(this)
    )
}

fun LinearLayout.totalWeight(weight: Int) {
    weightSum = weight.toFloat()
}

fun View.hide() = gone()

fun View.show() = visible()
