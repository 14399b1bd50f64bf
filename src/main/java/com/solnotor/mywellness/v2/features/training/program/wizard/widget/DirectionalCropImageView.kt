package com.solnotor.mywellness.v2.features.training.program.wizard.widget

import android.content.Context
import android.graphics.Matrix
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * An image that fills its bounds like centerCrop, but keeps the top of the picture in view
 * instead of its centre (header pictures have their subject at the top).
 */
class DirectionalCropImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatImageView(context, attrs, defStyle) {

    init {
        scaleType = ScaleType.MATRIX
    }

    override fun setFrame(l: Int, t: Int, r: Int, b: Int): Boolean {
        val changed = super.setFrame(l, t, r, b)
        val d = drawable
        val width = r - l
        val height = b - t
        if (d != null && d.intrinsicWidth > 0 && d.intrinsicHeight > 0 && width > 0 && height > 0) {
            val scale = maxOf(width.toFloat() / d.intrinsicWidth, height.toFloat() / d.intrinsicHeight)
            val matrix = Matrix()
            matrix.setScale(scale, scale)
            // Centred across, anchored at the top.
            matrix.postTranslate((width - d.intrinsicWidth * scale) / 2f, 0f)
            imageMatrix = matrix
        }
        return changed
    }
}
