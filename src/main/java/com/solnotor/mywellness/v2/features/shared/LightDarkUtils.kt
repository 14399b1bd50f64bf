package com.solnotor.mywellness.v2.features.shared

import android.app.Activity
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.graphics.ColorUtils
import com.solnotor.mywellness.v2.utils.exercisetype.getPrimaryColor

/**
 * Picks light or dark foreground colours for what sits on a coloured header: the header's own
 * background colour when it has one, else the app's primary colour.
 */
class LightDarkUtils @JvmOverloads constructor(private val activity: Activity, private val header: View? = null) {

    private val backgroundColor: Int
        get() = (header?.background as? ColorDrawable)?.color ?: activity.getPrimaryColor()

    /** Dark backgrounds (luminance below one half) take white content, light ones black. */
    val foregroundColor: Int
        get() = if (ColorUtils.calculateLuminance(backgroundColor) < 0.5) 0xFFFFFFFF.toInt() else 0xFF000000.toInt()

    fun tintToolbar(toolbar: Toolbar) {
        val color = foregroundColor
        toolbar.setTitleTextColor(color)
        toolbar.navigationIcon?.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
        toolbar.overflowIcon?.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
    }
}
