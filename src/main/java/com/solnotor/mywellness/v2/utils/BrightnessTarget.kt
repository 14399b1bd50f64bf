/*
 * Once Picasso reports that an image has loaded into the given ImageView, the dominant colour is
 * taken from its bitmap with Palette, off the calling thread. The subclass then learns whether
 * that colour's luminance is below 0.5. A missing palette or swatch reports false. A load error
 * reports nothing.
 */
package com.solnotor.mywellness.v2.utils

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import androidx.core.graphics.ColorUtils
import androidx.palette.graphics.Palette
import com.squareup.picasso.Callback

abstract class BrightnessTarget(private val imageView: ImageView) : Callback {

    private fun analyzeBitmap(bitmap: Bitmap) {
        Palette.from(bitmap).generate { palette ->
            if (palette != null) {
                val domColor = palette.dominantSwatch
                if (domColor != null) {
                    // A luminance below 0.5, such as 0.0 for pure black, passes true.
                    onBrightnessResult(ColorUtils.calculateLuminance(domColor.rgb) < 0.5)
                } else {
                    onBrightnessResult(false)
                }
            } else {
                onBrightnessResult(false)
            }
        }
    }

    override fun onSuccess() {
        // The cast throws if the loaded drawable is not a BitmapDrawable.
        val bitmap = (imageView.drawable as BitmapDrawable).bitmap
        analyzeBitmap(bitmap)
    }

    override fun onError() {
    }

    abstract fun onBrightnessResult(isBright: Boolean)

}
