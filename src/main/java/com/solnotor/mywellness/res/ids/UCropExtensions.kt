/*
 * Extends UCrop.Options with chainable setup steps: setup applies the colors, then the maximum
 * result size, and returns the same Options.
 */
package com.solnotor.mywellness.res.ids

import com.yalantis.ucrop.UCrop

fun UCrop.Options.setColors(color: Int, widgetColor: Int): UCrop.Options {
    setToolbarColor(color)
    setStatusBarColor(color)
    setToolbarWidgetColor(widgetColor)
    setActiveWidgetColor(color)
    return this
}

fun UCrop.Options.setMaxSize(maxWidth: Int, maxHeight: Int?): UCrop.Options {
    // A null maxHeight gives a square bound, so setup's defaults give 200 by 200.
    withMaxResultSize(maxWidth, maxHeight ?: maxWidth)
    return this
}

fun UCrop.Options.setup(color: Int, widgetColor: Int, maxWidth: Int = 200, maxHeight: Int? = null): UCrop.Options {
    setColors(color, widgetColor)
    setMaxSize(maxWidth, maxHeight)
    return this
}
