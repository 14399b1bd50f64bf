package com.solnotor.mywellness.res.ids

import com.yalantis.ucrop.i

fun i.a.setColors(color: Int, widgetColor: Int): i.a {
    e(color)
    d(color)
    f(widgetColor)
    b(color)
    return this
}

/**
 * A null maxHeight reuses maxWidth, giving a square bound, e.g. 200 by 200.
 */
fun i.a.setMaxSize(maxWidth: Int, maxHeight: Int?): i.a {
    h(maxWidth, maxHeight ?: maxWidth)
    return this
}

/**
 * Defaults to a 200 by 200 maximum when no sizes are given.
 */
fun i.a.setup(color: Int, widgetColor: Int, maxWidth: Int = 200, maxHeight: Int? = null): i.a {
    setColors(color, widgetColor)
    setMaxSize(maxWidth, maxHeight)
    return this
}
