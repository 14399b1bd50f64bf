package com.solnotor.mywellness.results.features.widget.animation

import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RotateDrawable
import android.os.Build
import android.view.View
import android.widget.ProgressBar
import androidx.annotation.ColorInt
import androidx.core.view.ViewCompat

/**
 * The hidden GradientState class declared inside [GradientDrawable].
 */
fun GradientDrawable.getGradientState(): Class<*> =
        GradientDrawable::class.java.declaredClasses.find { it.simpleName == "GradientState" }
                ?: throw RuntimeException("GradientState not found in GradientDrawable.class")

/**
 * The current rotation sweep.
 */
fun RotateDrawable.getRotation(): Float {
    // The start angle counts as a magnitude, for example from -90 to 270 gives 90 + 270 = 360.
    val absStartAngle = Math.abs(this.fromDegrees)
    return absStartAngle + this.toDegrees
}


fun ProgressBar.setInnerRadiusSizeRes(innerRadiusRes: Int) {
    setInnerRadiusSize(context.resources.getDimension(innerRadiusRes).toInt())
}

/**
 * Set the inner radius of the arc drawable.
 * When the view is not laid out yet, this waits for the next layout
 * by registering an onLayoutChangeListener.
 */
fun ProgressBar.setInnerRadiusSize(innerRadiusSize: Int) {
    // Width is 0 before layout, so the radius is computed only once the view has a real size.
    if (ViewCompat.isLaidOut(this) && !this.isLayoutRequested) {
        val rotateDrawable = this.progressDrawable as RotateDrawable
        val gradientDrawable = rotateDrawable.drawable as GradientDrawable
        // Inner radius measured from the centre: width 200 and innerRadiusSize 20 give 100 - 20 =
        // 80. This can go negative when innerRadiusSize exceeds half the width.
        val radius = this.width / 2 - innerRadiusSize
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            gradientDrawable.innerRadius = radius
        else
            gradientDrawable.setReflectedInnerRadius(radius)

    } else {
        this.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                // Removed first so the radius is set only once, on the first layout, not on every
                // later size change.
                view.removeOnLayoutChangeListener(this)
                val rotateDrawable = progressDrawable as RotateDrawable
                val gradientDrawable = rotateDrawable.drawable as GradientDrawable
                val radius = width / 2 - innerRadiusSize
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                    gradientDrawable.innerRadius = radius
                else
                    gradientDrawable.setReflectedInnerRadius(radius)
            }
        })
    }
}

/**
 * Set the inner radius through reflection on the gradient state,
 * for API levels without [GradientDrawable.setInnerRadius].
 */
fun GradientDrawable.setReflectedInnerRadius(innerRadius: Int) {
    // Throws NoSuchFieldException when the platform's gradient state has no field with this name.
    val innerRadiusField = this.getGradientState().getDeclaredField("mInnerRadius")
    innerRadiusField.isAccessible = true
    // Writes into the shared constant state, so other drawables sharing that state also get the
    // new radius.
    innerRadiusField.setInt(this.constantState, innerRadius)
}

fun ProgressBar.setProgressColor(@ColorInt color: Int) {
    // Both drawables must be non-null here, or this throws.
    this.indeterminateDrawable.setTint(color)
    this.progressDrawable.setTint(color)
}

/**
 * Set the stroke of the arc drawable.
 */
fun RotateDrawable.setStroke(strokeWidth: Int, strokeColor: Int, dashWidth: Float, dashGap: Float) {
    val gradientDrawable = this.drawable as GradientDrawable
    gradientDrawable.setStroke(strokeWidth, strokeColor, dashWidth, dashGap)
}
