package com.solnotor.mywellness.v2.utils.exercisetype

import android.app.Activity
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.Menu
import android.view.View
import android.view.WindowManager
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils

/**
 * Retrieve a Drawable object from the resources and set a tint to it.
 *
 * @param drawableId A drawable resource ID.
 * @param colorId A color resource ID.
 * @return The drawable with the tint attached.
 */
fun Activity.getTintedDrawable(@DrawableRes drawableId: Int, @ColorRes colorId: Int): Drawable {
    // Throws a NullPointerException when the resource resolves to no drawable. The tint is set on
    // the drawable returned here, not on a fresh mutated copy.
    return getDrawable(drawableId)!!.apply {
        setTint(ContextCompat.getColor(this@getTintedDrawable, colorId))
    }
}

/**
 * Return the [Activity] simple class name.
 */
fun Activity.getSimpleClassName() = javaClass.simpleName


/**
 * Sets the status bar color and picks icon contrast from the color's luminance; the layout flags
 * let content draw behind the status bar.
 */
fun Activity.applyStatusBarColor(@ColorInt color: Int) {
    // Light status bar colors get dark status bar icons
    val isColorLight = ColorUtils.calculateLuminance(color) > 0.5
    window.apply {
        addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        statusBarColor = color
        // The light status bar flag exists only from API 23 (M), so older versions always keep
        // light icons, even on a light color.
        decorView.systemUiVisibility = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && isColorLight) {
            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        } else {
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        }
    }
}


/**
 * Tint the menu icons with the given color.
 *
 * @param colorInt The color value which should be used to tint the menu icons.
 */
fun Menu.tintMenuIcons(@ColorInt colorInt: Int) {
    for (index in 0 until this.size()) {
        val item = this.getItem(index)
        // Throws when an item has no icon, since the icon is dereferenced without a null check.
        item.icon!!.setTint(colorInt)
    }
}
